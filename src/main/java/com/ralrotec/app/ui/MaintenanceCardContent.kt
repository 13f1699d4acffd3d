/*
 * Shows one maintenance schedule entry as three lines: a bold header, the entry title, and an
 * optional line with the remaining distance and time.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.MaintenanceScheduleEntity

@Composable
internal fun ColumnScope.MaintenanceCardContent(
    header: String,
    garageXAccent: Color,
    entity: MaintenanceScheduleEntity,
    garageXText: Color,
    garageXMuted: Color,
    remainingKm: Int?,
    remainingDays: Long?
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The header text uses garageXAccent as its text color.
        Text(header, color = garageXAccent, fontWeight = FontWeight.Bold)
        Text(entity.title, color = garageXText, style = MaterialTheme.typography.titleMedium)
        // A negative value means overdue, and its sign is flipped for display; zero counts as
        // "осталось 0". For example, remainingKm = -500 and remainingDays = 12 give "просрочено на
        // 500 км • осталось 12 дн.".
        val remaining = buildList {
            remainingKm?.let { add(if (it < 0) "просрочено на ${-it} км" else "осталось $it км") }
            remainingDays?.let { add(if (it < 0) "просрочено на ${-it} дн." else "осталось $it дн.") }
        }
        // When both values are null the list is empty and the third line is left out entirely.
        if (remaining.isNotEmpty()) {
            Text(remaining.joinToString(" • "), color = garageXMuted)
        }
    }
}
