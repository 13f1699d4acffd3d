/*
 * Renders one slot of the vehicle history screen, chosen by classId: a counter card, a list header
 * or a sparkline chart. Every counter shows only services.size, so the caller decides what each
 * slot counts by filtering the list before passing it in; this function does no filtering.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralrotec.app.obd.ObdParameters

// Слоты экрана истории: карточки со счётчиками, заголовок списка и графики
@Composable
fun VehicleHistorySlot(
    classId: Int,
    services: List<VehicleServiceRecord>
) {
    // Ids 0 to 5 pick fixed layouts, and any other id, including negative ones, falls through to
    // the else card, so an unknown id still renders a card.
    when (classId) {
        0 -> {
            Column(modifier = Modifier.padding(14.dp)) {
                Text("Обслуживание")
                // An empty list shows 0 rather than hiding the card.
                Text(services.size.toString(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                Text("записей", style = MaterialTheme.typography.bodySmall)
            }
        }
        // Unlike the cards, this header is a full-width row, with SpaceBetween pushing the count
        // to the right edge opposite the title.
        1 -> {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text("Подтверждённые случаи", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                Text(services.size.toString(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            }
        }
        2 -> {
            // The selector hands Sparkline each record's rpmAvg, and the title comes from the
            // shared ObdParameters definition.
            Sparkline(ObdParameters.rpm.title, services, ChartColors.Rpm, { it.rpmAvg }, null)
        }
        3 -> {
            // Same chart call, but it reads coolantEnd from each record.
            Sparkline(ObdParameters.coolant.title, services, ChartColors.Coolant, { it.coolantEnd }, null)
        }
        4 -> {
            Column(modifier = Modifier.padding(14.dp)) {
                Text("Активные")
                Text(services.size.toString(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                Text("проблем", style = MaterialTheme.typography.bodySmall)
            }
        }
        5 -> {
            Column(modifier = Modifier.padding(14.dp)) {
                Text("Решённые")
                Text(services.size.toString(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                Text("случаев", style = MaterialTheme.typography.bodySmall)
            }
        }
        else -> {
            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text("Установлено")
                Text(services.size.toString(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                Text("позиций", style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
