/*
 * Draws the marketplace filter panel. Invoking with classId 0 wraps a full-width elevated card
 * around a second instance of this class, built from the same five state holders with classId 1,
 * and that instance lays out the fields. Each text field reads and writes one shared
 * MutableState<String>, so whatever composable reads those states sees edits at once. The reset
 * button clears all four filters and hides the panel through the Boolean state.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp

class MarketplaceFiltersLambda(
    private val cityFilterDelegate: MutableState<String>,
    private val vehicleFilterDelegate: MutableState<String>,
    private val minPriceDelegate: MutableState<String>,
    private val maxPriceDelegate: MutableState<String>,
    private val showFiltersDelegate: MutableState<Boolean>,
    private val classId: Int,
) {
    // classId 0 draws the list item card, any other value draws the card's content
    @Composable
    operator fun invoke() {
        // classId is fixed at construction, so an instance takes the same branch on every
        // recomposition.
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
        ElevatedCard(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The inner instance gets the same state objects, not copies, so edits made
                    // inside the card reach the caller's state directly. Passing 1 is what ends
                    // the nesting, since passing 0 would wrap cards inside cards without end.
                    MarketplaceFiltersLambda(
                        cityFilterDelegate,
                        vehicleFilterDelegate,
                        minPriceDelegate,
                        maxPriceDelegate,
                        showFiltersDelegate,
                        1
                    )()
                }
    }

    @Composable
    private fun CardContent() {
                    Column(
                        modifier = Modifier.padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The city field turns off auto-capitalization, and singleLine keeps Enter
                        // from adding line breaks. onValueChange stores the text exactly as typed,
                        // with no trimming.
                        OutlinedTextField(
                            value = cityFilterDelegate.value,
                            onValueChange = { cityFilterDelegate.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = `ComposableSingletons$MarketplaceScreenKt`.lambda_73.uncheckedAs(),
                            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                            singleLine = true
                        )
                        // The vehicle field uses default keyboard options and, like the others,
                        // writes raw text into its state.
                        OutlinedTextField(
                            value = vehicleFilterDelegate.value,
                            onValueChange = { vehicleFilterDelegate.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = `ComposableSingletons$MarketplaceScreenKt`.lambda_74.uncheckedAs(),
                            singleLine = true
                        )
                        // Both price fields take weight(1f), so they split the row equally after
                        // the 8.dp gap. For example, a 300dp row gives each field (300 - 8) / 2 =
                        // 146dp.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Prices stay Strings and nothing here checks them. Text such as
                            // "abc", or a minimum above the maximum, is kept as typed.
                            OutlinedTextField(
                                value = minPriceDelegate.value,
                                onValueChange = { minPriceDelegate.value = it },
                                modifier = Modifier.weight(1f),
                                label = `ComposableSingletons$MarketplaceScreenKt`.lambda_75.uncheckedAs(),
                                singleLine = true
                            )
                            OutlinedTextField(
                                value = maxPriceDelegate.value,
                                onValueChange = { maxPriceDelegate.value = it },
                                modifier = Modifier.weight(1f),
                                label = `ComposableSingletons$MarketplaceScreenKt`.lambda_76.uncheckedAs(),
                                singleLine = true
                            )
                        }
                        // Reset sets all four filters to empty strings, which the empty-state
                        // check counts as blank. It also sets showFilters to false, so the panel
                        // closes on the same click.
                        TextButton(
                            onClick = {
                                cityFilterDelegate.value = ""
                                vehicleFilterDelegate.value = ""
                                minPriceDelegate.value = ""
                                maxPriceDelegate.value = ""
                                showFiltersDelegate.value = false
                            },
                            content = `ComposableSingletons$MarketplaceScreenKt`.lambda_77.uncheckedAs()
                        )
                    }
    }
}
