/*
 * Renders the card for the upcoming maintenance item. With no schedule it shows a placeholder.
 * Otherwise it shows the title, a status line and the remaining amounts from statusFor and
 * remainingText, plus the next due mileage and date built from the schedule's last service and its
 * intervals.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity

import java.time.LocalDate

@Composable
internal fun NearestCard(nearest: MaintenanceScheduleEntity?, car: VehicleEntity, today: Long) {
    ElevatedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Ближайшее обслуживание", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // A null schedule means no reminder is configured, so only the placeholder text
            // appears.
            if (nearest == null) {
                Text("Пока нет настроенных напоминаний.")
            } else {
                // status text, kilometres left, days left
                val (status, mileageLeft, daysLeft) = statusFor(car, today, nearest)
                Text(nearest.title, fontWeight = FontWeight.Bold)
                Text(status, fontWeight = FontWeight.SemiBold)
                val left = remainingText(mileageLeft, daysLeft)
                if (left.isNotBlank()) Text("Осталось: $left")
                // The due mileage is the last mileage plus the km interval, so 45000 + 15000 shows
                // 60000 км. A null interval drops this part.
                val nm = nearest.intervalKm?.let { nearest.lastMileage + it }
                // The day interval is added to the last service epoch day, so epoch day 19000 plus
                // 365 gives epoch day 19365.
                val nd = nearest.intervalDays?.let { LocalDate.ofEpochDay(nearest.lastDateEpochDay + it.toLong()) }
                val parts = buildList {
                    if (nm != null) add("$nm км")
                    if (nd != null) add(nd.humanDate(LocalDate.now()))
                }
                // The parts are joined with a bullet, and the line is hidden when neither interval
                // is set.
                if (parts.isNotEmpty()) Text("Следующее ТО: " + parts.joinToString(" • "))
            }
        }
    }
}
