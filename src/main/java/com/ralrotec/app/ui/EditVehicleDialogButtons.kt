/*
 * Draws the dismiss-side buttons of three dialogs, chosen by a classId the caller passes directly.
 * The single state slot means something different in each layout. It is a delete flag in 0, a
 * Boolean that blocks cancelling in 1, and a step number in 2. The casts rely on the caller
 * passing the matching type.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

/**
 * Dismiss-side buttons: delete and cancel of the edit-vehicle dialog (0), cancel of the
 * change-password dialog (1) and back and cancel of the diagnostics dialog (2).
 */
@Suppress("UNCHECKED_CAST")
internal class EditVehicleDialogButtons(
    private val onDismiss: () -> Unit,
    private val confirmDeleteVehicle: MutableState<*>,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // This button only sets the flag. The dialog stays open and nothing is deleted
                    // here.
                    TextButton(
                        onClick = remember { { (confirmDeleteVehicle as MutableState<Boolean>).value = true } },
                        content = `ComposableSingletons$VehicleDialogsKt`.lambda_2.uncheckedAs(),
                    )
                    // Cancel just calls onDismiss.
                    TextButton(
                        onClick = onDismiss,
                        content = `ComposableSingletons$VehicleDialogsKt`.lambda_3.uncheckedAs(),
                    )
                }
            }
            1 -> {
                // Cancelling is blocked while the state flag is set.
                TextButton(
                    onClick = onDismiss,
                    enabled = !(confirmDeleteVehicle.value as Boolean),
                    content = `ComposableSingletons$PasswordScreensKt`.lambda_1.uncheckedAs(),
                )
            }
            else -> {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The back button appears only after the first step.
                    if ((confirmDeleteVehicle.value as Number).toInt() > 1) {
                        // Lowers the step by one, for example from 3 to 2. The button is shown
                        // only while the step is above 1, so it cannot lower the step from 1.
                        TextButton(
                            onClick =
                                remember {
                                    {
                                        val step = confirmDeleteVehicle as MutableState<Int>
                                        step.value = step.value - 1
                                    }
                                },
                            content = `ComposableSingletons$VehicleDiagnosticsKt`.lambda_9.uncheckedAs(),
                        )
                    }
                    // Cancel calls onDismiss at every step.
                    TextButton(
                        onClick = onDismiss,
                        content = `ComposableSingletons$VehicleDiagnosticsKt`.lambda_10.uncheckedAs(),
                    )
                }
            }
        }
    }
}
