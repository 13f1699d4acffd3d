/*
 * Renders the save button of two dialogs and builds the action it runs, selected by a layout
 * number that the two public constructors fix. The private constructor stores every input in
 * loosely typed slots. onSave is typed Function1<Nothing, Unit> so it can hold either a vehicle
 * callback or a part callback, and invoke casts the slots back. The action is an
 * EditVehicleSaveLambda remembered against all of its inputs, and the button is enabled from
 * canSave alone.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.VehicleEntity
import java.time.LocalDate

/** Save button of the edit-vehicle dialog (0) and of the installed-part dialog (1). */
@Suppress("UNCHECKED_CAST")
internal class EditVehicleDialogContent private constructor(
    private val classId: Int,
    private val onSave: Function1<Nothing, Unit>,
    private val nickname: MutableState<*>,
    private val make: MutableState<*>,
    private val model: MutableState<*>,
    private val parsedYear: Int?,
    private val engine: MutableState<*>,
    private val transmission: MutableState<*>,
    private val drivetrain: Any?,
    private val parsedMileage: Int?,
    private val vin: Any?,
    private val plate: Any?,
    private val vehicle: VehicleEntity,
    private val canSave: Boolean,
) {
    /**
     * Layout 0, in which every slot keeps its own meaning.
     */
    constructor(
        onSave: (VehicleEntity) -> Unit,
        nickname: MutableState<String>,
        make: MutableState<String>,
        model: MutableState<String>,
        parsedYear: Int?,
        engine: MutableState<String>,
        transmission: MutableState<String>,
        drivetrain: MutableState<String>,
        parsedMileage: Int?,
        vin: MutableState<String>,
        plate: MutableState<String>,
        vehicle: VehicleEntity,
        canSave: Boolean,
    ) : this(0, onSave, nickname, make, model, parsedYear, engine, transmission, drivetrain, parsedMileage, vin, plate, vehicle, canSave)

    /**
     * Layout 1 places the part dialog's values in the vehicle-named slots: part goes to
     * drivetrain, date to vin and cost to plate. transmission carries a Long? state, while
     * nickname, make, model and engine hold text states.
     */
    constructor(
        onSave: (InstalledPartEntity) -> Unit,
        part: InstalledPartEntity?,
        vehicle: VehicleEntity,
        nickname: MutableState<String>,
        make: MutableState<String>,
        model: MutableState<String>,
        date: LocalDate?,
        parsedYear: Int?,
        cost: Double?,
        parsedMileage: Int?,
        engine: MutableState<String>,
        transmission: MutableState<Long?>,
        canSave: Boolean,
    ) : this(1, onSave, nickname, make, model, parsedYear, engine, transmission, part, parsedMileage, date, cost, vehicle, canSave)

    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                // Keyed on every input, so a new parsed number, state object or vehicle gives a
                // new action. The texts themselves are read when the button is clicked.
                val save =
                    remember(
                        onSave,
                        nickname,
                        make,
                        model,
                        parsedYear,
                        engine,
                        transmission,
                        drivetrain,
                        parsedMileage,
                        vin,
                        plate,
                        vehicle,
                    ) {
                        // The casts restore what the layout 0 constructor stored. The element
                        // types of the states are not checked here.
                        EditVehicleSaveLambda(
                            onSave as (VehicleEntity) -> Unit,
                            parsedYear,
                            parsedMileage,
                            vehicle,
                            nickname,
                            make,
                            model,
                            engine,
                            transmission,
                            drivetrain as MutableState<*>,
                            vin as MutableState<*>,
                            plate as MutableState<*>,
                        )
                    }
                // canSave must be false while parsedYear or parsedMileage is null, because the
                // action asserts both.
                Button(
                    onClick = save,
                    enabled = canSave,
                    content = `ComposableSingletons$VehicleDialogsKt`.lambda_1.uncheckedAs(),
                )
            }
            else -> {
                // Also keyed on every input, including the part, date and cost slots.
                val save =
                    remember(
                        onSave,
                        drivetrain,
                        vehicle,
                        nickname,
                        make,
                        model,
                        vin,
                        parsedYear,
                        plate,
                        parsedMileage,
                        engine,
                        transmission,
                    ) {
                        // The arguments follow the part constructor of EditVehicleSaveLambda,
                        // which takes the part and vehicle first. Their order must match that
                        // constructor.
                        EditVehicleSaveLambda(
                            onSave as (InstalledPartEntity) -> Unit,
                            drivetrain as InstalledPartEntity?,
                            vehicle,
                            vin as LocalDate?,
                            parsedYear,
                            plate as Double?,
                            parsedMileage,
                            nickname,
                            make,
                            model,
                            engine,
                            transmission,
                        )
                    }
                // canSave must be false while the date, parsedYear, cost or parsedMileage is null,
                // because the action asserts all four.
                Button(
                    onClick = save,
                    enabled = canSave,
                    content = `ComposableSingletons$VehicleInstalledPartsKt`.lambda_5.uncheckedAs(),
                )
            }
        }
    }
}
