/*
 * Renders the card body for one service record. It shows the type, description, linked directory
 * service, date, mileage and work cost, then the installed parts with totals, the visible comment,
 * and finally either a completion note or an add-part button. partsCost comes from the caller and
 * is not recomputed from linkedParts.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.service.ServiceDirectoryItem

class VehicleServiceRecordsServiceRecordContent(
    val record: ServiceRecordEntity,
    val linkedParts: ArrayList<InstalledPartEntity>,
    val partsCost: Double,
    val autoCompleted: Boolean,
    val onAddPart: (ServiceRecordEntity) -> Unit,
    val directoryServices: List<ServiceDirectoryItem>,
) {
    @Composable
    fun ColumnScope.invoke() {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
            Text(text = record.type, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Text(text = record.description)
            // A record with no serviceId, or one whose id matches no directory entry, shows no
            // service line.
            val linkedService = record.serviceId?.let { id -> directoryServices.firstOrNull { it.id == id.toLong() } }
            if (linkedService != null) {
                Text(text = "Сервис: ${linkedService.name}", color = MaterialTheme.colorScheme.primary)
            }
            Text(text = "Дата: ${humanDate(record.dateEpochDay)}")
            Text(text = "Пробег: ${record.mileage} км")
            // toInt truncates rather than rounds, so 1499.99 shows as 1499.
            Text(text = "Работы: ${record.cost.toInt()} ₽")
            if (linkedParts.isNotEmpty()) {
                HorizontalDivider()
                Text(text = "Установленные детали", fontWeight = FontWeight.Bold)
                for (part in linkedParts) {
                    val partNumberText = if (part.partNumber.isBlank()) "" else " • ${part.partNumber}"
                    // The line total is price times quantity, e.g. 250.0 × 4 shows 1000; a blank
                    // part number adds no suffix.
                    Text(text = "• ${part.name}$partNumberText — ${(part.price * part.quantity).toInt()} ₽")
                }
                Text(text = "Детали: ${partsCost.toInt()} ₽", fontWeight = FontWeight.SemiBold)
                // The total adds the supplied partsCost, not the line totals printed above.
                Text(text = "Итого: ${(record.cost + partsCost).toInt()} ₽", fontWeight = FontWeight.Bold)
            }
            // The auto-completion marker is internal and not shown to the user
            val visibleComment = record.comment.replace("[[AUTO_COMPLETED_MAINTENANCE]]", "").trim()
            // A comment that holds only the marker ends up empty here, so neither the divider nor
            // the text appears.
            if (visibleComment.isNotBlank()) {
                HorizontalDivider()
                Text(text = visibleComment)
            }
            // A completed record shows the note instead of the button, so no further parts can be
            // added from this card.
            if (autoCompleted) {
                HorizontalDivider()
                Text(text = "✓ ТО выполнено • запись зафиксирована", fontWeight = FontWeight.SemiBold)
            } else {
                val action = remember(onAddPart, record) { { onAddPart(record) } }
                OutlinedButton(
                    onClick = action,
                    modifier = Modifier.fillMaxWidth(),
                    content = ComposableSingletonsVehicleServiceRecordsKt.lambda3,
                )
            }
        }
    }
}
