/*
 * Provides small text blocks that show a service record: the link label used by the part dialog, a
 * card body with a bold type and description line, and a two-line list entry.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.ServiceRecordEntity

@Composable
internal fun AddInstalledPartDialogServiceContent(selectedService: ServiceRecordEntity?) {
    // Falls back to the unlinked prompt when selectedService is null.
    Text(
        selectedService?.let { "ТО: ${it.description}" }
            ?: "Связать с обслуживанием"
    )
}

@Composable
internal fun ServiceRecordCardContent(selectedService: ServiceRecordEntity) {
    Column(modifier = Modifier.padding(12.dp)) {
        Text("${selectedService.type}: ${selectedService.description}", fontWeight = FontWeight.Bold)
        // The card and the list entry each build their own date and mileage line, so a format
        // change has to be made in both places.
        Text("${selectedService.dateEpochDay.humanDate()} • ${selectedService.mileage} км")
    }
}

@Composable
internal fun ServiceRecordItem(selectedService: ServiceRecordEntity) {
    Text(
        "Обслуживание: ${selectedService.description}\n" +
            "${selectedService.dateEpochDay.humanDate()} • ${selectedService.mileage} км"
    )
}
