/*
 * Lays out the two-line label of a maintenance preset button: the preset title in semibold, then a
 * smaller line with its kilometre and day intervals.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

internal class MaintenancePresetButtonContent(
    private val presetKm: Int,
    private val presetDays: Long,
    private val presetTitle: String,
) {
    @Composable
    operator fun invoke(
        rowScope: RowScope,
    ) {
        // fraction 1.0f makes the column span the full width the button gives it.
        Column(
            modifier =
                Modifier.fillMaxWidth(
                    fraction = 1.0f,
                ),
        ) {
            Text(
                text = presetTitle,
                fontWeight = FontWeight.SemiBold,
            )
            // Values are interpolated as given, so presetKm 10000 and presetDays 365 read "10000
            // км или 365 дней", with no digit grouping or plural forms.
            Text(
                text = "$presetKm км или $presetDays дней",
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
