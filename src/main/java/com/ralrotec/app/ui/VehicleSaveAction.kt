/*
 * Save callback for the vehicle dialog. Mode 0 adds the entity and any other mode updates it; both
 * then close the dialog by setting showDialog to false.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.VehicleEntity

class VehicleSaveAction(
    private val model: LancerViewModel,
    private val showDialog: MutableState<Boolean>,
    private val mode: Int,
) : (VehicleEntity) -> Unit {

    override fun invoke(entity: VehicleEntity) {
        when (mode) {
            0 -> {
model.add(entity)
showDialog.value = false
}
else -> {
model.updateVehicle(entity)
showDialog.value = false
}
}
    }
}
