/*
 * Renders the marketplace category filter. For classId 0 it shows a horizontally scrolling row of
 * filter chips that write the chosen category into categoryFilter; any other classId shows only a
 * text label for the selected category. The shared MutableState both marks the selection and takes
 * the click, so a tap recomposes every chip.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("FunctionName")
internal class CategoryChipsContent(
    private val marketCategories: List<*>,
    private val categoryFilter: MutableState<String>,
    private val classId: Int
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
      // Any classId other than 0 gives a read-only label; if no pair's key equals the filter, the
      // fallback text is shown.
      when (classId) {
       0 -> {
         Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(7.dp)
         ) {
            // An empty filter means all categories. This chip clears the filter and counts as
            // selected for any blank value, including whitespace.
            FilterChip(
               selected = categoryFilter.value.isBlank(),
               onClick = { categoryFilter.value = "" },
               label = { Text("Все категории") }
            )
            for (item in marketCategories) {
               // In this branch every entry must be a String, or the cast throws
               // ClassCastException.
               val option = item as String
               FilterChip(
                  selected = categoryFilter.value == option,
                  onClick = { categoryFilter.value = option },
                  label = { Text(option) }
               )
            }
         }
      }
       else -> {
         // Entries are (key, label) pairs; show the label of the selected key.
         val selected = marketCategories.firstOrNull { item ->
            (item as Pair<*, *>).first == categoryFilter.value
         } as Pair<*, *>?
         Text((selected?.second as String?) ?: "Категория")
      }
       }
    }
}
