/*
 * Shows the title of the installation log, followed by a count of linked entries out of
 * records.size. The count line appears only when linkedCount is above zero.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.ralrotec.app.data.InstalledPartEntity

@Composable
internal fun InstalledPartsHeader(linkedCount: Int, records: List<InstalledPartEntity>) {
    Text("Журнал установки", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
    if (linkedCount > 0) {
        Text("$linkedCount из ${records.size} позиций связаны с обслуживанием", style = MaterialTheme.typography.bodySmall)
    }
}
