/*
 * Packs a vehicle action into a no-argument function object, and classId picks what it does. With
 * 0, it records a mileage confirmation and sets state to false. Any other value deletes the
 * vehicle's photo file and sets state to null.
 */
package com.ralrotec.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.garage.MileageCheck
import java.io.File

internal class VehicleAction(
    private val context: Context,
    private val vehicle: VehicleEntity,
    private val state: MutableState<Boolean?>,
    private val classId: Int
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                MileageCheck.markConfirmed(context, vehicle.id)
                state.value = false
            }
            else -> {
                // The result of delete is ignored, so state becomes null even when no photo file
                // existed.
                File(File(context.filesDir, "vehicles"), "${vehicle.id}.jpg").delete()
                state.value = null
            }
        }
    }
}
