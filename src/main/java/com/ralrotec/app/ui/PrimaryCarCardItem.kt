/*
 * Draws the home-screen card for the primary vehicle, and tapping anywhere on it passes that
 * vehicle to onOpenVehicle. It shows the name, make, model, year, engine, transmission and
 * mileage, all in the colours the caller supplies. When a nearest maintenance schedule is given,
 * homeStatus turns today and that schedule into a status plus optional kilometres and days
 * remaining. Those values become short detail strings that NearestScheduleSummary shows inside a
 * tinted Surface. With no schedule, the card shows a single placeholder line instead.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity

@Composable
internal fun LazyItemScope.PrimaryCarCardItem(
    onOpenVehicle: (VehicleEntity) -> Unit,
    primaryCar: VehicleEntity,
    garageXSurface: Color,
    garageXAccent: Color,
    garageXText: Color,
    garageXMuted: Color,
    nearestSchedule: MaintenanceScheduleEntity?,
    garageXSurfaceAlt: Color,
    today: Long
) {
    // Keyed on both the callback and the car, so the same click lambda survives recomposition and
    // is rebuilt only when either one changes. Otherwise the card would get a fresh onClick on
    // every pass.
    val openClick = remember(onOpenVehicle, primaryCar) { { onOpenVehicle(primaryCar) } }

    Card(
        onClick = openClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(containerColor = garageXSurface)
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            Text(
                "МОЙ АВТОМОБИЛЬ",
                style = MaterialTheme.typography.labelMedium,
                color = garageXAccent,
                fontWeight = FontWeight.Bold
            )
            // A null nickname falls back to make and model, for example "Lada Vesta". The next
            // line repeats those with the year, so the pair still reads distinctly.
            Text(
                primaryCar.nickname ?: "${primaryCar.make} ${primaryCar.model}",
                style = MaterialTheme.typography.headlineSmall,
                color = garageXText,
                fontWeight = FontWeight.Bold
            )
            Text(
                "${primaryCar.make} ${primaryCar.model} • ${primaryCar.year}",
                color = garageXMuted
            )
            Text(
                "${primaryCar.engine} • ${primaryCar.transmission}",
                style = MaterialTheme.typography.bodyMedium,
                color = garageXMuted
            )
            HorizontalDivider(color = Color(0xFF303036))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text("Пробег", style = MaterialTheme.typography.labelMedium, color = garageXMuted)
                    Text(
                        "${primaryCar.mileage} км",
                        style = MaterialTheme.typography.titleLarge,
                        color = garageXText,
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(
                    "Открыть →",
                    style = MaterialTheme.typography.bodyMedium,
                    color = garageXAccent,
                    fontWeight = FontWeight.SemiBold
                )
            }

            if (nearestSchedule != null) {
                // Destructures homeStatus's result in order, giving status, kmLeft and daysLeft.
                // The two counts may each be null when that measure cannot be worked out.
                val (status, kmLeft, daysLeft) = primaryCar.homeStatus(
                    today,
                    nearestSchedule
                )

                // Remaining (or overdue) distance and time, whichever are known
                val details = buildList {
                    if (kmLeft != null) {
                        // Negative values mean overdue and are printed as positive numbers. For
                        // example, -350 becomes "просрочено на 350 км", while 0 still reads
                        // "осталось 0 км".
                        add(if (kmLeft < 0) "просрочено на ${-kmLeft} км" else "осталось $kmLeft км")
                    }
                    // Days are added after kilometres, so the list holds zero, one or two entries
                    // in that order. NearestScheduleSummary receives an empty list when both
                    // counts are null.
                    if (daysLeft != null) {
                        add(if (daysLeft < 0) "просрочено на ${-daysLeft} дн." else "осталось $daysLeft дн.")
                    }
                }
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    color = garageXSurfaceAlt,
                    content = { NearestScheduleSummary(
                        nearestSchedule, garageXText, details,
                        status, garageXMuted
                    ) }
                )
            } else {
                // Shown only when the caller found no schedule, so homeStatus is never called
                // without one.
                Text(
                    "ТО: график пока не настроен",
                    style = MaterialTheme.typography.bodySmall,
                    color = garageXMuted
                )
            }
        }
    }
}
