/*
 * Writes a new string into one MutableState, choosing the rule by classId. Ids 0, 20 and 21 toggle
 * the value. Every other id, including unknown ones, assigns newValue directly. The object is a
 * Function0, so it can be passed as a no-argument callback.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

class MarketplaceSetStateLambda(
    val newValue: String,
    val state: MutableState<String>,
    val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            // Choosing the current value again clears the selection
            0 -> state.value = if (state.value != newValue) newValue else ""
            // Plain assignment is used here, so repeating the same choice leaves the value
            // unchanged instead of clearing it.
            1 -> state.value = newValue
            2 -> state.value = newValue
            3 -> state.value = newValue
            4 -> state.value = newValue
            5 -> state.value = newValue
            6 -> state.value = newValue
            7 -> state.value = newValue
            8 -> state.value = newValue
            9 -> state.value = newValue
            10 -> state.value = newValue
            11 -> state.value = newValue
            12 -> state.value = newValue
            13 -> state.value = newValue
            14 -> state.value = newValue
            15 -> state.value = newValue
            16 -> state.value = newValue
            17 -> state.value = newValue
            18 -> state.value = newValue
            19 -> state.value = newValue
            // Ids 20 and 21 toggle like id 0. With state "a" and newValue "a" the result is "",
            // while with state "b" it becomes "a".
            20 -> state.value = if (state.value != newValue) newValue else ""
            21 -> state.value = if (state.value != newValue) newValue else ""
            22 -> {
                state.value = newValue
            }
            23 -> {
                state.value = newValue
            }
            24 -> state.value = newValue
            else -> state.value = newValue
        }
    }
}
