/*
 * Handles edits to one part field: each call writes the new text for the part at index into
 * partsState through updatePart, naming only the field that kind selects.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

internal class CompleteMaintenanceFieldLambda(
    private val index: Int,
    private val partsState: MutableState<String>,
    private val kind: Int,
) : Function1<String, Unit> {
    // kind selects the edited field: 0 = name, 1 = brand, otherwise cost.
    override fun invoke(value: String) {
        // For cost, the input keeps only digits, dots and commas, and each comma becomes a dot, so
        // "12,5 руб" becomes "12.5".
        when (kind) {
            0 ->
                updatePart(
                    partsState,
                    index,
                    name = value,
                )
            1 ->
                updatePart(
                    partsState,
                    index,
                    brand = value,
                )
            else ->
                updatePart(
                    partsState,
                    index,
                    cost =
                        value.filter { char ->
                            char.isDigit() || char == '.' || char == ','
                        }.replace(',', '.'),
                )
        }
    }
}
