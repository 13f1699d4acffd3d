/*
 * Builds the top row of a lazy list, with a two-colour title and a muted subtitle on the left and
 * a notification button on the right. The constructor fixes the colours, the click callback and
 * the count. `invoke` lays them out each time it is composed. The count is passed on to
 * `NotificationContent`, which draws the button label.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Every input is an immutable value, so showing a changed count or colour needs a new instance.
 * The callback runs on each button click.
 */
class GarageHeaderItem(
    private val onOpenNotifications: () -> Unit,
    private val garageXSurfaceAlt: Color,
    private val garageXText: Color,
    private val garageXMuted: Color,
    private val garageXAccent: Color,
    private val notificationCount: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // SpaceBetween pushes the title column to the start and the button to the end of the
        // full-width row. CenterVertically lines the button up with the middle of the two-line
        // column.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // The two title pieces sit in one row with no spacing between them, so they read
                // as one word with only the X in the accent colour.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "Garage",
                        style = MaterialTheme.typography.headlineMedium,
                        fontWeight = FontWeight.ExtraBold,
                        color = garageXText,
                    )
                    Text(
                        text = "X",
                        style = MaterialTheme.typography.headlineMedium,
                        fontWeight = FontWeight.ExtraBold,
                        color = garageXAccent,
                    )
                }
                Text(
                    text = "Твой автомобиль под контролем",
                    style = MaterialTheme.typography.bodyMedium,
                    color = garageXMuted,
                )
            }

            // The container uses the alternate surface colour and the content uses the main text
            // colour, so the bell label takes `garageXText` rather than the theme's tonal colours.
            FilledTonalButton(
                onClick = onOpenNotifications,
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = garageXSurfaceAlt,
                    contentColor = garageXText,
                ),
            ) {
                // The button's content lambda receives a RowScope, which is handed on as scope. A
                // count of 3 gives the bell followed by a space and 3.
                NotificationContent(notificationCount)(this)
            }
        }
    }
}
