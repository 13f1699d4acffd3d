/*
 * Builds the entity a dialog saves and passes it to the caller's callback, either for an edited
 * vehicle (0) or for an installed part (1). One private constructor holds loosely typed slots, and
 * each public constructor fixes the layout number and what goes into each slot; invoke casts them
 * back. All texts are read when the action runs. Every parsed value it needs is asserted non-null,
 * so callers must not run it while any of them is null.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.VehicleEntity
import java.time.LocalDate

/**
 * Save action of the edit-vehicle dialog (0) and of the installed-part dialog (1).
 * The edited vehicle keeps its ids; the part keeps the ids of the part being edited, if any.
 */
@Suppress("UNCHECKED_CAST")
internal class EditVehicleSaveLambda private constructor(
    private val classId: Int,
    private val onSave: Function1<Nothing, Unit>,
    private val drivetrain: Any?,
    private val vehicle: VehicleEntity,
    private val vin: Any?,
    private val parsedYear: Int?,
    private val plate: Any?,
    private val parsedMileage: Int?,
    private val nickname: MutableState<*>,
    private val make: MutableState<*>,
    private val model: MutableState<*>,
    private val engine: MutableState<*>,
    private val transmission: MutableState<*>,
) : () -> Unit {
    /**
     * Part layout: part goes to drivetrain, date to vin and cost to plate. nickname, make, model
     * and engine hold text, and transmission holds a Long? state.
     */
    constructor(
        onSave: (InstalledPartEntity) -> Unit,
        part: InstalledPartEntity?,
        vehicle: VehicleEntity,
        date: LocalDate?,
        parsedYear: Int?,
        cost: Double?,
        parsedMileage: Int?,
        nickname: MutableState<*>,
        make: MutableState<*>,
        model: MutableState<*>,
        engine: MutableState<*>,
        transmission: MutableState<*>,
    ) : this(1, onSave, part, vehicle, date, parsedYear, cost, parsedMileage, nickname, make, model, engine, transmission)

    /**
     * Vehicle layout, in which the slots keep their own meaning.
     */
    constructor(
        onSave: (VehicleEntity) -> Unit,
        parsedYear: Int?,
        parsedMileage: Int?,
        vehicle: VehicleEntity,
        nickname: MutableState<*>,
        make: MutableState<*>,
        model: MutableState<*>,
        engine: MutableState<*>,
        transmission: MutableState<*>,
        drivetrain: MutableState<*>,
        vin: MutableState<*>,
        plate: MutableState<*>,
    ) : this(0, onSave, drivetrain, vehicle, vin, parsedYear, plate, parsedMileage, nickname, make, model, engine, transmission)

    /**
     * Reads the states at call time, so the result reflects the latest edits rather than the
     * values at construction.
     */
    override fun invoke() {
        when (classId) {
            0 -> {
                // copy keeps every vehicle field not named here. Texts are trimmed, and nickname,
                // VIN and plate turn blank text into null. A state value that is not a String
                // throws ClassCastException.
                val edited =
                    vehicle.copy(
                        nickname = (nickname.value as String).trim().ifBlank { null },
                        make = (make.value as String).trim(),
                        model = (model.value as String).trim(),
                        year = parsedYear!!,
                        engine = (engine.value as String).trim(),
                        transmission = (transmission.value as String).trim(),
                        drivetrain = ((drivetrain as MutableState<*>).value as String).trim(),
                        mileage = parsedMileage!!,
                        vin = ((vin as MutableState<*>).value as String).trim().ifBlank { null },
                        plate = ((plate as MutableState<*>).value as String).trim().ifBlank { null },
                    )
                (onSave as (VehicleEntity) -> Unit)(edited)
            }
            else -> {
                // A new part, where part is null, gets id 0 and a null serverId, while an edited
                // part keeps both. The vehicle id is taken from vehicle, and the date is stored as
                // its epoch day, so 1970-01-10 gives 9. The arguments are positional, so their
                // order must match the InstalledPartEntity constructor.
                val part = drivetrain as InstalledPartEntity?
                val date = vin as LocalDate?
                val cost = plate as Double?
                val edited =
                    InstalledPartEntity(
                        part?.id ?: 0L,
                        part?.serverId,
                        vehicle.id,
                        (nickname.value as String).trim(),
                        (make.value as String).trim(),
                        (model.value as String).trim(),
                        date!!.toEpochDay(),
                        parsedYear!!,
                        cost!!,
                        parsedMileage!!,
                        (engine.value as String).trim(),
                        transmission.value as Long?,
                    )
                (onSave as (InstalledPartEntity) -> Unit)(edited)
            }
        }
    }
}
