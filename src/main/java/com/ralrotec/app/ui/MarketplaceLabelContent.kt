/*
 * Shows the label as text, with a check mark in front when the shared state's value equals the
 * label; both classId branches render the same text.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MarketplaceLabelContent(
    private val label: String,
    private val vehicle: MutableState<*>,
    private val classId: Int,
) {

    @Composable
    operator fun invoke() {

        when (classId) {
          0 -> {
      Text(if (vehicle.value == label) "✓ $label" else label)
          }

          else -> {
      Text(if (vehicle.value == label) "✓ $label" else label)
          }
      }
    }
}
