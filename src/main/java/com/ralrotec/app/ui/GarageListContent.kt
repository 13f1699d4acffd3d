/*
 * Supplies the garage list's rows to a LazyList: a header message card, an empty-garage card when
 * there are no vehicles, then one card per vehicle. Each card shows the car's name, mileage and
 * drivetrain, its most urgent maintenance schedule with what is left of it, and how many of its
 * diagnostics are active. The class is built with state holders and callbacks and is then invoked
 * with the LazyListScope. Because vehicles.value and diagnostics.value are read while the list is
 * built, changes to either state rebuild the rows. Each vehicle row collects its own schedule flow
 * from the view model.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.util._Collections
import coil.util._FileSystems
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.community.CommunityPhotoSupport
import kotlin.collections.emptyList

class GarageListContent(
    private val onAdd: () -> Unit,
    private val vehicles: State<List<VehicleEntity>>,
    private val showAdd: MutableState<Boolean>,
    private val onOpenVehicle: (VehicleEntity) -> Unit,
    private val vm: LancerViewModel,
    private val diagnostics: State<List<DiagnosticRecordEntity>>,
    private val today: Long,
) : (LazyListScope) -> Unit {

    override fun invoke(content: LazyListScope) {
content.item {
ServicesScreenMessageCard(
        onAdd = onAdd,
        vehicles = vehicles,
        showAdd = showAdd,
    )
}

// Shown only while the garage has no vehicles
if (vehicles.value.isEmpty()) {
    content.item {
        ElevatedCard(modifier = Modifier.fillMaxWidth()) { GarageScreenLambda.lambda29(this) }
    }
}

// Keying by vehicle id keeps each row's remembered flow, photo and click handler with the same car
// when the list reorders. The ids must be unique, because LazyList rejects duplicate keys.
content.items(
        vehicles.value,
        key = { it.id },
    ) { car ->
        val schedules by remember(car.id) {
            vm.carMaintenanceSchedules(car.id)
        }.collectAsState(initial = emptyList())
        // Counts this car's diagnostics whose status is exactly "active"; any other status is left
        // out of the warning.
        val activeDiagnostics = diagnostics.value.count {
            it.vehicleId == car.id && it.status == "active"
        }
        // Schedule with the lowest urgency score
        val nearestSchedule = schedules
            .minByOrNull { _FileSystems.`_access$GarageScreen$lambda$15$lambda$14$lambda$13$urgency`(car, today, it) }
        val context = LocalContext.current
        // The photo lookup runs once per car id. A null result drops the thumbnail, and the name
        // column then starts at the left edge.
        val carPhoto = remember(car.id) { _Collections.uri(context, car.id) }
        // Remembered so the card gets the same click object across recompositions; it is rebuilt
        // only when the callback or the car changes.
        val onClick = remember(onOpenVehicle, car) { VehicleEntityClick(onOpenVehicle, car) }

        ElevatedCard(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                modifier = Modifier.padding(18.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    if (carPhoto != null) {
                        PhotoThumbnail(
                            uri = carPhoto,
                            loadImage = CommunityPhotoSupport::load,
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .size(64.dp),
                            size = 64.dp,
                        )
                    }
                    Column(Modifier.weight(1f)) {
                        Text(
                            car.nickname ?: "${car.make} ${car.model}",
                            style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            "${car.make} ${car.model} • ${car.year}",
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Text(
                        "${car.mileage} км",
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                Text("${car.engine} • ${car.transmission} • ${car.drivetrain}")
                HorizontalDivider()
                if (nearestSchedule != null) {
                    // The triple gives the status label plus remaining km and days; either
                    // remainder may be null when the schedule does not track that dimension.
                    val (label, resourceKm, resourceDays) =
                        _FileSystems.`GarageScreen$lambda$15$lambda$14$lambda$13$statusFor`(car, today, nearestSchedule)
                    Text("Ближайшее ТО", fontWeight = FontWeight.SemiBold)
                    Text(nearestSchedule.title)
                    val resourceLines = buildList {
                        // A negative remainder means the schedule is overdue and is shown as its
                        // absolute value. For example, -250 reads as overdue by 250 km, and 400
                        // reads as 400 km left.
                        resourceKm?.let { add(if (it < 0) "просрочено на ${-it} км" else "осталось $it км") }
                        resourceDays?.let { add(if (it < 0) "просрочено на ${-it} дн." else "осталось $it дн.") }
                    }
                    Text(
                        label,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // When both remainders are null, no remainder line is shown and only the label
                    // appears.
                    if (resourceLines.isNotEmpty()) {
                        Text(
                            resourceLines.joinToString(" • "),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                } else {
                    Text(
                        "ТО: график не настроен",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                HorizontalDivider()
                Text(
                    if (activeDiagnostics > 0) {
                        "⚠ Активных диагностик: $activeDiagnostics"
                    } else {
                        "Диагностика: активных проблем нет"
                    },
                    fontWeight = if (activeDiagnostics > 0) {
                        FontWeight.SemiBold
                    } else {
                        FontWeight.Normal
                    },
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
    }
}
