/*
 * Renders the confirm button of a maintenance-completion dialog. The caller passes in values it
 * has already parsed, and a click hands them to onConfirm together with the current comment and
 * parts list.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.time.LocalDate

internal class CompleteMaintenanceDialogContent(
    private val parts: MutableState<List<String>>,
    private val onConfirm: (Int?, LocalDate?, Double?, String, List<String>) -> Unit,
    private val parsedMileage: Int?,
    private val parsedDate: LocalDate?,
    private val parsedCost: Double?,
    private val comment: MutableState<String>,
    private val canSave: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The lambda reads comment.value and parts.value when it is clicked, not at composition,
        // so onConfirm gets the latest edits to those two states.
        val onClick = {
            onConfirm(parsedMileage, parsedDate, parsedCost, comment.value, parts.value)
        }
        Button(
            onClick = onClick,
            enabled = canSave,
            content = `ComposableSingletons$VehicleMaintenanceKt`.lambda_8.uncheckedAs(),
        )
    }
}
