/*
 * Filters typed text into a state by classId: 9 and 14–16 keep digits only, 11 keeps digits, dots
 * and commas (commas becoming dots), and any other id passes the text through.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

class VehicleServiceRecordsAddServiceDialogTextLambda(
    val state: MutableState<String>,
    val classId: Int,
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (classId) {
            9 -> { state.value = it.filter(Character::isDigit) }
            14, 15, 16 -> { state.value = it.filter(Character::isDigit) }
            11 -> { state.value = it.filter { char -> char.isDigit() || char == '.' || char == ',' }.replace(',', '.') }
            else -> { state.value = it }
        }
    }
}
