/*
 * A single callback class that does one of three jobs, chosen by an action code. Each public
 * constructor fixes the code and fills five untyped slots. Action 0 opens the record-type dialog,
 * action 1 saves an installed part, and action 2 imports a vehicle photo from a Uri. invoke casts
 * the slots back to the types that constructor stored, so the private constructor keeps codes and
 * slot contents matched.
 */
package com.ralrotec.app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.VehicleEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class VehicleScreenActions private constructor(
    private val action: Int,
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
) : Function1<Any?, Unit> {

    /**
     * Action 0: firstState is typeState and secondState is showTypeDialog. The selected-record
     * state and the symptom and record dialog states fill the last three slots.
     */
    constructor(
        typeState: MutableState<Any?>,
        showTypeDialog: MutableState<Any?>,
        selectedRecord: MutableState<Any?>,
        showSymptomDialog: MutableState<Any?>,
        showRecordDialog: MutableState<Any?>
    ) : this(0, typeState, showTypeDialog, selectedRecord, showSymptomDialog, showRecordDialog)

    /**
     * Action 1: showPartDialog, editingPart and pendingPart fill the three state slots, and the
     * model and vehicle fill the last two.
     */
    constructor(
        model: LancerViewModel,
        vehicle: VehicleEntity,
        showPartDialog: MutableState<Any?>,
        editingPart: MutableState<Any?>,
        pendingPart: MutableState<Any?>
    ) : this(1, showPartDialog, editingPart, pendingPart, model, vehicle)

    /**
     * Action 2: the two states are passed on to importVehiclePhoto, and the scope, context and
     * vehicle fill the last three slots.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        vehicle: VehicleEntity,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>
    ) : this(2, firstState, secondState, scope, context, vehicle)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val selectedRecord = third as MutableState<Any?>
                val showSymptomDialog = fourth as MutableState<Any?>
                val showRecordDialog = fifth as MutableState<Any?>
                // The value must be a String here, or the cast throws.
                val type = value as String
                firstState.value = type
                secondState.value = false
                selectedRecord.value = null
                // Only the exact string "symptom" opens the symptom dialog. Every other type opens
                // the record dialog.
                if (type == "symptom") {
                    showSymptomDialog.value = true
                } else {
                    showRecordDialog.value = true
                }
            }
            1 -> {
                val model = fourth as LancerViewModel
                val vehicle = fifth as VehicleEntity
                val pendingPart = third as MutableState<Any?>
                val part = value as InstalledPartEntity
                // An id of 0 marks a part not yet saved, so it is added. Any other id updates the
                // existing row.
                if (part.id == 0L) model.addInstalledPart(part)
                else model.updateInstalledPart(part)
                // Keep the vehicle's odometer at least at the part's install mileage.
                if (part.installedMileage > vehicle.mileage) {
                    model.updateVehicle(vehicle.copy(mileage = part.installedMileage))
                }
                // After saving, the part dialog closes and both the editing and pending parts are
                // cleared.
                firstState.value = false
                secondState.value = null
                pendingPart.value = null
            }
            else -> {
                val scope = third as CoroutineScope
                val context = fourth as Context
                val vehicle = fifth as VehicleEntity
                val uri = value as Uri?
                if (uri != null) {
                    // A null Uri launches nothing. Otherwise the import runs in a coroutine, so
                    // invoke returns before it finishes.
                    scope.launch { importVehiclePhoto(context, vehicle, firstState, uri, secondState) }
                }
            }
        }
    }
}
