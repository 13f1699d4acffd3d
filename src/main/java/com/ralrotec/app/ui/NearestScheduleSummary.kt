/*
 * Shows a compact summary of the nearest maintenance schedule in two lines. The first line shows
 * the schedule's title in the main text colour at semi-bold weight. The second, smaller line uses
 * the muted colour and joins the status with the remaining strings.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.MaintenanceScheduleEntity

@Composable
fun NearestScheduleSummary(
    nearestSchedule: MaintenanceScheduleEntity,
    garageXText: Color,
    remaining: List<String>,
    status: String,
    garageXMuted: Color
) {
    // The 14dp padding and 3dp spacing keep the two text lines tight, and Alignment.Start
    // left-aligns both lines in the column.
    Column(
        modifier = Modifier.padding(14.dp), 
        verticalArrangement = Arrangement.spacedBy(3.dp), 
        horizontalAlignment = Alignment.Start, 
        content = {
            Text(
                "Ближайшее ТО • " + nearestSchedule.title,
                color = garageXText,
                fontWeight = FontWeight.SemiBold
            )
            val details = if (remaining.isNotEmpty()) {
                status + " • " + remaining.joinToString(" • ")
            } else {
                status
            }
            Text(
                details,
                color = garageXMuted,
                style = MaterialTheme.typography.bodySmall
            )
        }
    )
}
