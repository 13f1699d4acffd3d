/*
 * Turns one shared MutableState into many no-argument callbacks. classId selects a constant to
 * store (false, true, null, an empty string, sell or buy) or a flip of the current Boolean, and
 * the call then returns Unit. Branch 4 instead leaves the state alone and returns a new state.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import com.ralrotec.app.data.UserProfileEntity

class ProfileScreenLambda3(val state: MutableState<Any?>, val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> state.value = false
            1 -> state.value = null
            2 -> state.value = null
            3 -> state.value = null
            4 -> {
                // The state must hold a UserProfileEntity or null; a null profile or a null city
                // gives a new state that starts as an empty string.
                val profile = state.value as UserProfileEntity?
                val city = if (profile != null) profile.city else null
                return AnchoredGroupPath.mutableStateOf(city ?: "", NeverEqualPolicy.`INSTANCE$3`)
            }
            5 -> state.value = false
            6 -> state.value = false
            7 -> state.value = "sell"
            8 -> state.value = "buy"
            // Branches 9, 24 and 26 cast the value to Boolean, so each needs a non-null Boolean
            // already in the state.
            9 -> state.value = !(state.value as Boolean)
            10 -> state.value = null
            11 -> state.value = false
            12 -> state.value = false
            13 -> state.value = true
            14 -> state.value = null
            15 -> state.value = null
            16 -> state.value = null
            17 -> state.value = null
            18 -> state.value = "sell"
            19 -> state.value = ""
            20 -> state.value = "buy"
            21 -> state.value = "buy"
            22 -> state.value = "sell"
            23 -> state.value = null
            24 -> state.value = !(state.value as Boolean)
            25 -> state.value = ""
            26 -> state.value = !(state.value as Boolean)
            27 -> state.value = null
            28 -> state.value = false
            else -> state.value = true
        }
        return Unit
    }
}
