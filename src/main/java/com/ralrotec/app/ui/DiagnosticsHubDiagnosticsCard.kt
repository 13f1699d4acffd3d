/*
 * Shows a full-width elevated card with a bold title, the total number of diagnostic records and a
 * hint chosen by whether any vehicles exist. Both inputs are caller-owned State lists read during
 * composition, so the card recomposes whenever either list changes and keeps no state of its own.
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
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun DiagnosticsCard(diagnostics: State<List<com.ralrotec.app.data.DiagnosticRecordEntity>>, cars: State<List<com.ralrotec.app.data.VehicleEntity>>) {
    ElevatedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Мои диагностические записи", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Text("Всего записей: ${diagnostics.value.size}")
            // With zero vehicles the card asks for a car to be added first; one or more vehicles
            // switch it to the selection hint instead.
            if (cars.value.isEmpty()) {
                Text("Сначала добавьте автомобиль в гараж.")
            } else {
                Text("Выберите автомобиль, чтобы открыть OBD / код ошибки или диагностику по симптомам.", style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
