/*
 * Renders a service record's detail card as a Compose column: a header with description, date and
 * mileage, then labour cost, replaced parts, a total, the user comment and a status line. Each
 * optional section appears only when its value is positive or non-empty, and every amount is cut
 * to whole rubles by toInt.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.ServiceRecordEntity

@Composable
fun ServiceRecordDetailContent(
    service: ServiceRecordEntity,
    linkedParts: List<InstalledPartEntity>,
    total: Double
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        Text("ТО • ${service.description}", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        Text("${humanDate(service.dateEpochDay)} • ${service.mileage} км", style = MaterialTheme.typography.bodySmall)

        // A zero or negative labour cost hides this row entirely.
        if (service.cost > 0.0) {
            Text("Работы: ${service.cost.toInt()} ₽")
        }

        if (linkedParts.isNotEmpty()) {
            HorizontalDivider()
            Text("Заменено", fontWeight = FontWeight.SemiBold)

            linkedParts.forEach { part ->
                val partNumberText = if (part.partNumber.isBlank()) "" else " • ${part.partNumber}"
                // Line amount is price times quantity, truncated toward zero: 450.7 × 2 = 901.4
                // shows as 901 ₽.
                Text("• ${part.name}$partNumberText — ${(part.price * part.quantity).toInt()} ₽")
            }
        }

        // The total comes from the caller as given, not summed here, and is hidden when zero.
        if (total > 0.0) {
            HorizontalDivider()
            Text("Итого: ${total.toInt()} ₽", fontWeight = FontWeight.Bold)
        }

        // The auto-completion marker is internal and is not shown as part of the comment
        val cleanComment = service.comment
            .replace("[[AUTO_COMPLETED_MAINTENANCE]]", "")
            .trim()

        // A comment made only of the marker becomes empty after stripping and is not shown.
        if (cleanComment.isNotBlank()) {
            Text(cleanComment, style = MaterialTheme.typography.bodySmall)
        }

        // Checks the raw comment because the marker has already been removed from cleanComment.
        val isAutoCompleted = service.comment.contains("[[AUTO_COMPLETED_MAINTENANCE]]")

        // This status line is always shown: auto-completed records get a semibold confirmation,
        // others a prompt to open the record.
        Text(
            if (isAutoCompleted) {
                "✓ Выполненное ТО • запись зафиксирована"
            } else {
                "Нажмите, чтобы открыть запись"
            },
            style = MaterialTheme.typography.bodySmall,
            fontWeight = if (isAutoCompleted) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}
