/*
 * Handles a click on a schedule preset by filling the form's text states with the preset's title,
 * kilometre and day intervals, plus the vehicle's current mileage and today's date.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.VehicleEntity
import java.time.LocalDate

internal class MaintenanceSchedulePresetLambda(
    private val presetTitle: String,
    private val presetKm: Int,
    private val presetDays: Long,
    private val vehicle: VehicleEntity,
    private val titleState: MutableState<String>,
    private val kmState: MutableState<String>,
    private val daysState: MutableState<String>,
    private val mileageState: MutableState<String>,
    private val dateState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        titleState.value = presetTitle
        // The states hold text, so numbers go in as decimal strings, and presetKm 15000 becomes
        // "15000".
        kmState.value = "$presetKm"
        daysState.value = "$presetDays"
        mileageState.value =
            vehicle.mileage.toString()
        // LocalDate.now() uses the system default time zone, and toString gives the ISO form
        // yyyy-MM-dd.
        dateState.value =
            LocalDate.now().toString()
    }
}
