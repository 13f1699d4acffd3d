/*
 * Shows two equal-width elevated cards side by side, one with the service record count and one
 * with the diagnostic report count. Each card uses a private helper that stacks the number in bold
 * headline style above a muted caption.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun VehicleOverviewCounts(serviceCount: Int, diagnosticCount: Int) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Both cards have a weight of 1f, so they split the width left after the 10 dp gap evenly.
        // For example, a 330 dp row gives each card 160 dp.
        ElevatedCard(modifier = Modifier.weight(1f)) {
            CountCardContent("$serviceCount", "записей сервиса")
        }
        ElevatedCard(modifier = Modifier.weight(1f)) {
            CountCardContent("$diagnosticCount", "диагностических отчёта")
        }
    }
}

/**
 * The value arrives already formatted as text, so the caller decides how the number reads.
 */
@Composable
private fun CountCardContent(value: String, caption: String) {
    Column(Modifier.padding(18.dp)) {
        Text(value, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Text(caption, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
