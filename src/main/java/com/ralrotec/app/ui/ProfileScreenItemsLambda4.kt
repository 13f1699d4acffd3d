/*
 * Adds one clickable ElevatedCard per list element to a lazy list. Each card's click passes that
 * element's id to a caller-supplied callback, so navigation stays with the caller. The three
 * functions differ only in what a card shows: a vehicle with its location and mileage, a vehicle
 * title alone, or a schedule title. They must be called inside a lazy list's content block.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity

internal fun LazyListScope.ProfileScreenItemsLambda4(
    items: List<VehicleEntity>,
    onOpenVehicle: (String) -> Unit,
) {
    // Because no key is given, items are identified by their position in the list.
    items(items) { v ->
        ElevatedCard(onClick = { onOpenVehicle(v.id) }, modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(12.dp)) {
                // trim only strips the ends: year 2018, make "" and model "Civic" give "2018
                // Civic" with a double space inside.
                Text(
                    "${v.year} ${v.make} ${v.model}".trim(),
                    style = MaterialTheme.typography.titleSmall,
                )
                // The mileage suffix appears only above zero: 0 gives "City, State" and 12000
                // gives "City, State · 12000 km", with no digit grouping.
                Text(
                    "${v.city}, ${v.state}" + if (v.mileage > 0) " · ${v.mileage} km" else "",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * Same click behavior, but the card shows only the title, in the larger titleMedium style.
 */
internal fun LazyListScope.VehicleCardItems(
    items: List<VehicleEntity>,
    onOpenVehicle: (String) -> Unit,
) {
    items(items) { v ->
        ElevatedCard(onClick = { onOpenVehicle(v.id) }, modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(
                    "${v.year} ${v.make} ${v.model}".trim(),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
    }
}

internal fun LazyListScope.MaintenanceScheduleCardItems(
    items: List<MaintenanceScheduleEntity>,
    onOpenSchedule: (String) -> Unit,
) {
    items(items) { schedule ->
        ElevatedCard(onClick = { onOpenSchedule(schedule.id) }, modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(schedule.title, style = MaterialTheme.typography.titleSmall)
            }
        }
    }
}
