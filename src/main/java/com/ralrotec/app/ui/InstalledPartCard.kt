/*
 * Draws one installed part as an elevated card with its name, optional brand and part number,
 * total, install date and mileage, quantity, any linked service and the comment. Clicks go through
 * InstalledPartRecordClick, which forwards to onRecordClick only when fixedByCompletedMaintenance
 * is false. The footer line tells the user which of the two cases applies.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.ServiceRecordEntity

@Composable
internal fun InstalledPartCard(
    record: InstalledPartEntity,
    linkedService: ServiceRecordEntity?,
    fixedByCompletedMaintenance: Boolean,
    itemTotal: Double,
    onRecordClick: (InstalledPartEntity) -> kotlin.Unit
) {
    // The card stays enabled either way: a fixed card still receives the click, but
    // InstalledPartRecordClick drops it.
    ElevatedCard(onClick = InstalledPartRecordClick(fixedByCompletedMaintenance, onRecordClick, record)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(record.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    // Drops a blank brand or part number before joining, and omits the line
                    // entirely when both are blank. For example, brand "X" with a blank part
                    // number gives just "X".
                    listOfNotNull(
                        record.brand.takeIf { it.isNotBlank() },
                        record.partNumber.takeIf { it.isNotBlank() }
                    ).takeIf { it.isNotEmpty() }?.let { Text(it.joinToString(" • "), style = MaterialTheme.typography.bodySmall) }
                }
                // toInt truncates toward zero, so a total of 1499.99 shows as 1499 ₽.
                Text("${itemTotal.toInt()} ₽", fontWeight = FontWeight.Bold)
            }
            Text("${record.installedDateEpochDay.humanDate()} • ${record.installedMileage} км")
            // Shows quantity only when it is above one; a quantity of one, zero or less shows no
            // line.
            if (record.quantity > 1) Text("Количество: ${record.quantity}")
            // The service block appears only when the caller passed a non-null linked record.
            linkedService?.let {
                HorizontalDivider()
                Text("Установлено при ТО", fontWeight = FontWeight.SemiBold)
                Text("${it.type}: ${it.description}")
                Text("${it.dateEpochDay.humanDate()} • ${it.mileage} км", style = MaterialTheme.typography.bodySmall)
            }
            if (record.comment.isNotBlank()) {
                HorizontalDivider()
                Text(record.comment, style = MaterialTheme.typography.bodySmall)
            }
            Text(
                if (fixedByCompletedMaintenance) "✓ Зафиксировано выполненным ТО" else "Нажмите, чтобы открыть деталь",
                fontWeight = if (fixedByCompletedMaintenance) FontWeight.SemiBold else FontWeight.Normal,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
