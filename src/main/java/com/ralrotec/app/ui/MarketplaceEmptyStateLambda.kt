/*
 * Shows the message card for an empty marketplace list and picks its wording by whether any search
 * or filter is in use. It uses the same two steps as the filter panel: classId 0 draws an elevated
 * card holding a classId 1 instance over the same six states. The inner instance reads every
 * state, so it recomposes when any of them changes.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class MarketplaceEmptyStateLambda(
    private val searchQueryDelegate: MutableState<String>,
    private val categoryFilterDelegate: MutableState<String>,
    private val cityFilterDelegate: MutableState<String>,
    private val vehicleFilterDelegate: MutableState<String>,
    private val minPriceDelegate: MutableState<String>,
    private val maxPriceDelegate: MutableState<String>,
    private val classId: Int,
) {
    // classId 0 draws the list item card, any other value draws the card's content
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                ItemContent()
            }
            else -> {
                CardContent()
            }
        }
    }

    @Composable
    private fun ItemContent() {
        ElevatedCard(modifier = Modifier.fillMaxWidth()) {
                    // The same state objects are passed through, and 1 makes the inner instance
                    // draw the text rather than another card.
                    MarketplaceEmptyStateLambda(
                        searchQueryDelegate,
                        categoryFilterDelegate,
                        cityFilterDelegate,
                        vehicleFilterDelegate,
                        minPriceDelegate,
                        maxPriceDelegate,
                        1
                    )()
                }
    }

    @Composable
    private fun CardContent() {
                    Column(
                        modifier = Modifier.padding(18.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // Only when all six values are blank (empty or whitespace) does the card
                        // show the "no listings yet" wording. For example, a city of "  " still
                        // counts as blank, but a minimum price of "0" switches the card to the
                        // "nothing found" wording.
                        val noMarketplaceFilters = searchQueryDelegate.value.isBlank() && categoryFilterDelegate.value.isBlank() && cityFilterDelegate.value.isBlank() && vehicleFilterDelegate.value.isBlank() && minPriceDelegate.value.isBlank() && maxPriceDelegate.value.isBlank()
                        // The bold title follows the same flag.
                        Text(
                            text = if (noMarketplaceFilters) "Объявлений пока нет" else "Ничего не найдено",
                            fontWeight = FontWeight.Bold
                        )
                        // With no filters, the text invites the user to post a part for sale or a
                        // wanted request. Otherwise it suggests changing the search or filters.
                        Text(
                            text = if (noMarketplaceFilters) {
                                "Будьте первым — разместите запчасть на продажу или укажите, что хотите купить."
                            } else {
                                "Попробуйте изменить поиск или фильтры."
                            }
                        )
                    }
    }
}
