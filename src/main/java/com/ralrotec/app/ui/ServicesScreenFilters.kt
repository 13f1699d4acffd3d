/*
 * Draws a horizontally scrolling row of filter chips whose clicks flip MutableState values owned
 * by the caller, which can then re-filter its list. Favorites needs sign-in, while rating sort and
 * open-now toggle freely. City chips write the chosen name into selectedCity, where a blank value
 * means every city.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ServicesScreenFilters(
    private val isAuthenticated: Boolean,
    private val favoritesOnly: MutableState<Boolean>,
    private val onRequireAuth: () -> Unit,
    private val sortByRating: MutableState<Boolean>,
    private val openNowOnly: MutableState<Boolean>,
    private val cities: List<String>,
    private val selectedCity: MutableState<String>,
) {
    /**
     * Chip selection is read from the states during composition, so each toggle recomposes the row
     * with the new highlight.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Horizontal scroll lets the row grow past the screen width as the city list grows.
        // rememberScrollState keeps the scroll offset across recompositions.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A signed-out tap leaves favoritesOnly unchanged and calls onRequireAuth instead.
            FilterChip(
                selected = favoritesOnly.value,
                onClick = {
                    if (isAuthenticated) favoritesOnly.value = !favoritesOnly.value else onRequireAuth()
                },
                label = { Text("Избранное") },
                leadingIcon = {
                    Icon(
                        imageVector = if (favoritesOnly.value) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = null
                    )
                }
            )
            FilterChip(
                selected = sortByRating.value,
                onClick = { sortByRating.value = !sortByRating.value },
                label = { Text("По рейтингу") }
            )
            FilterChip(
                selected = openNowOnly.value,
                onClick = { openNowOnly.value = !openNowOnly.value },
                label = { Text("Открыто сейчас") }
            )
            // City chips only make sense when there is more than one city to choose from
            if (cities.size > 1) {
                // isBlank also treats a whitespace-only value as no city, so "  " still highlights
                // the all-cities chip.
                val isBlank = selectedCity.value.isBlank()
                FilterChip(
                    selected = isBlank,
                    onClick = { selectedCity.value = "" },
                    label = { Text("Все города") }
                )
                for (str in cities) {
                    // Matching ignores case, so a stored "paris" highlights the "Paris" chip. A
                    // click then stores the list's exact spelling.
                    val equals = selectedCity.value.equals(str, ignoreCase = true)
                    FilterChip(
                        selected = equals,
                        onClick = { selectedCity.value = str },
                        label = { Text(str) }
                    )
                }
            }
        }
    }
}
