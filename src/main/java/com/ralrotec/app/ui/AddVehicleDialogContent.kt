/*
 * Renders the add-vehicle dialog's save button and builds the action it runs from the form states
 * and the caller's parsed numbers. The action reads the field texts only when clicked, and the
 * button is enabled from canSave alone.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Save button of the add-vehicle dialog; it is enabled only while [canSave] holds. */
internal class AddVehicleDialogContent(
    private val onSave: (com.ralrotec.app.data.VehicleEntity) -> Unit,
    private val parsedYear: kotlin.Int?,
    private val parsedMileage: kotlin.Int?,
    private val canSave: kotlin.Boolean,
    private val nickname: androidx.compose.runtime.MutableState<kotlin.String>,
    private val make: androidx.compose.runtime.MutableState<kotlin.String>,
    private val model: androidx.compose.runtime.MutableState<kotlin.String>,
    private val engine: androidx.compose.runtime.MutableState<kotlin.String>,
    private val transmission: androidx.compose.runtime.MutableState<kotlin.String>,
    private val drivetrain: androidx.compose.runtime.MutableState<kotlin.String>,
    private val vin: androidx.compose.runtime.MutableState<kotlin.String>,
    private val plate: androidx.compose.runtime.MutableState<kotlin.String>,
) {
    @Composable
    operator fun invoke() {
        // Rebuilt only when the callback or a parsed number changes; the text states are read at
        // click time, so they need no key.
        val save =
            remember(onSave, parsedYear, parsedMileage) {
                AddVehicleSaveLambda(
                    onSave,
                    parsedYear,
                    parsedMileage,
                    nickname,
                    make,
                    model,
                    engine,
                    transmission,
                    drivetrain,
                    vin,
                    plate,
                )
            }
        // canSave must be false whenever parsedYear or parsedMileage is null, because the save
        // action asserts both.
        Button(
            onClick = save,
            enabled = canSave,
            content = `ComposableSingletons$VehicleDialogsKt`.lambda_19.uncheckedAs(),
        )
    }
}
