/*
 * Draws one list row of two equal-width cards, each stacking a muted semibold label, a large bold
 * number and a small muted caption. Colors and the ad count are fixed when the object is built,
 * while the car count is read from a Compose State on each composition. So the garage number
 * follows state changes on its own, but the ad number only changes when a new instance is created.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Two side-by-side cards with the counts of own marketplace ads and garage cars.
class GarageSummaryItem
    (
    private val garageXSurface: Color,
    private val garageXMuted: Color,
    private val myMarketAds: Int,
    private val garageXText: Color,
    private val carsState: State<*>,
) {

    // Composable entry point called with the lazy list item scope; it emits the whole row each
    // time it composes.
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Both cards use weight 1f, so they split the width left after the 10dp gap evenly; a
        // 360dp row gives each card 175dp.
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.spacedBy(10.dp),
            Alignment.Top,
        ) {
            Card(
                colors = CardDefaults.cardColors(containerColor = garageXSurface),
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(18.dp),
            ) {
                Column(
                    Modifier.padding(16.dp),
                    Arrangement.spacedBy(2.dp),
                    Alignment.Start,
                ) {
                    Text(
                        text = "\u041c\u0430\u0440\u043a\u0435\u0442",
                        color = garageXMuted,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // Shows the constructor value as it is, so a count of 0 renders as 0 rather
                    // than hiding the card.
                    Text(
                        text = myMarketAds.toString(),
                        style = MaterialTheme.typography.headlineSmall,
                        color = garageXText,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = "\u043c\u043e\u0438\u0445 \u043e\u0431\u044a\u044f\u0432\u043b\u0435\u043d\u0438\u0439",
                        style = MaterialTheme.typography.bodySmall,
                        color = garageXMuted,
                    )
                }
            }
            // Repeats the first card's colors, weight, shape and padding so the two halves line
            // up.
            Card(
                colors = CardDefaults.cardColors(containerColor = garageXSurface),
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(18.dp),
            ) {
                Column(
                    Modifier.padding(16.dp),
                    Arrangement.spacedBy(2.dp),
                    Alignment.Start,
                ) {
                    Text(
                        text = "\u0413\u0430\u0440\u0430\u0436",
                        color = garageXMuted,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // Reading carsState.value here subscribes the row to that state; the value
                    // must be a List, otherwise the cast throws, and a list of three cars shows 3.
                    Text(
                        text = (carsState.value as kotlin.collections.List<*>).size.toString(),
                        style = MaterialTheme.typography.headlineSmall,
                        color = garageXText,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = "\u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u0435\u0439",
                        style = MaterialTheme.typography.bodySmall,
                        color = garageXMuted,
                    )
                }
            }
        }
    }
}
