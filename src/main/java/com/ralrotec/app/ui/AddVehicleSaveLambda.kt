/*
 * Turns the add-vehicle form into a new VehicleEntity when invoked, reading every text state at
 * that moment rather than at construction.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.data.VehicleEntity

/** Builds a new vehicle from the form fields and hands it to [onSave]. */
internal class AddVehicleSaveLambda(
    private val onSave: (com.ralrotec.app.data.VehicleEntity) -> Unit,
    private val parsedYear: kotlin.Int?,
    private val parsedMileage: kotlin.Int?,
    private val nickname: androidx.compose.runtime.MutableState<kotlin.String>,
    private val make: androidx.compose.runtime.MutableState<kotlin.String>,
    private val model: androidx.compose.runtime.MutableState<kotlin.String>,
    private val engine: androidx.compose.runtime.MutableState<kotlin.String>,
    private val transmission: androidx.compose.runtime.MutableState<kotlin.String>,
    private val drivetrain: androidx.compose.runtime.MutableState<kotlin.String>,
    private val vin: androidx.compose.runtime.MutableState<kotlin.String>,
    private val plate: androidx.compose.runtime.MutableState<kotlin.String>,
) : () -> Unit {
    /**
     * Every text is trimmed. Nickname, VIN and plate become null when nothing is left, so "  "
     * gives null and " ab12 " gives "ab12". Make, model, engine, transmission and drivetrain keep
     * an empty string instead. Both parsed numbers are asserted with !!, so calling this while
     * either is null throws NullPointerException.
     */
    override fun invoke() =
        onSave(
            VehicleEntity(
                nickname = nickname.value.trim().ifBlank { null },
                make = make.value.trim(),
                model = model.value.trim(),
                year = parsedYear!!,
                engine = engine.value.trim(),
                transmission = transmission.value.trim(),
                drivetrain = drivetrain.value.trim(),
                mileage = parsedMileage!!,
                vin = vin.value.trim().ifBlank { null },
                plate = plate.value.trim().ifBlank { null },
            ),
        )
}
