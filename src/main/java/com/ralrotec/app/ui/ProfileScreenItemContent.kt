/*
 * Builds a lazy-list item body with two equal-width elevated cards in a row. The first card opens
 * the garage, and the second calls openVehicleActivity with a tab index. Each card's content comes
 * from ServicesScreenCardContent, built on cars or services. classId picks the variant: 0 uses ids
 * 8 and 9 and tab 1, and any other value uses ids 10 and 11 and tab 2.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ProfileScreenItemContent(
    private val onOpenGarage: () -> Unit,
    private val openVehicleActivity: (Int) -> Unit,
    private val cars: State<List<Car>>,
    private val services: State<List<ServiceBooking>>,
    val classId: Int
) {
    // Row of two cards: the garage and a vehicle activity tab
    val content: @Composable LazyItemScope.() -> Unit = {
        when (classId) {
            0 -> {
                // Both cards use weight(1f), so they split the width left after the 10 dp gap; a
                // 330 dp row gives two 160 dp cards.
                Row(Modifier.fillMaxWidth(1.0f), Arrangement.spacedBy(10.dp), Alignment.Top) {
                    ElevatedCard(
                        onClick = onOpenGarage,
                        modifier = Modifier.weight(1f),
                        content = ServicesScreenCardContent(cars, 8).content
                    )
                    // remember, keyed on openVehicleActivity, keeps the same click lambda across
                    // recompositions and rebuilds it only when that callback changes.
                    val onOpenTab = remember(openVehicleActivity) { { openVehicleActivity(1) } }
                    ElevatedCard(
                        onClick = onOpenTab,
                        modifier = Modifier.weight(1f),
                        content = ServicesScreenCardContent(services, 9).content
                    )
                }
            }
            else -> {
                // This branch has the same layout as the classId 0 branch, but the second card
                // opens tab 2 and the cards use ids 10 and 11.
                Row(Modifier.fillMaxWidth(1.0f), Arrangement.spacedBy(10.dp), Alignment.Top) {
                    ElevatedCard(
                        onClick = onOpenGarage,
                        modifier = Modifier.weight(1f),
                        content = ServicesScreenCardContent(cars, 10).content
                    )
                    val onOpenTab = remember(openVehicleActivity) { { openVehicleActivity(2) } }
                    ElevatedCard(
                        onClick = onOpenTab,
                        modifier = Modifier.weight(1f),
                        content = ServicesScreenCardContent(services, 11).content
                    )
                }
            }
        }
    }
}
