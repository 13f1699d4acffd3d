/*
 * A no-argument callable that writes one fixed value, chosen by classId, into a single
 * MutableState and returns Unit. Most ids write null or false; a few write true, and one writes an
 * empty string.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

class AuthGateLambda8 : () -> Any? {
    lateinit var state0: MutableState<Any?>
    var classId: Int = 0
    constructor(state0: MutableState<Any?>, classId: Int) {
        this.classId = classId
        this.state0 = state0
    }
    /**
     * This constructor fixes classId at 24, so invoking the object sets the state to true; the
     * function argument is not kept.
     */
    constructor(function: () -> Any?, state0: MutableState<Any?>) {
        this.classId = 24
        this.state0 = state0
    }
    override fun invoke(): Any? {
        when (classId) {
            0 -> state0.value = false
            1 -> state0.value = null
            2 -> state0.value = null
            3 -> state0.value = null
            4 -> state0.value = null
            5 -> state0.value = null
            6 -> state0.value = null
            7 -> state0.value = null
            8 -> state0.value = null
            9 -> state0.value = null
            10 -> state0.value = null
            11 -> state0.value = null
            12 -> state0.value = null
            13 -> state0.value = null
            14 -> state0.value = false
            15 -> state0.value = null
            // Id 16 resets the state to an empty string rather than null.
            16 -> state0.value = ""
            17 -> state0.value = null
            18 -> state0.value = null
            19 -> state0.value = null
            21 -> state0.value = false
            20 -> state0.value = false
            22 -> state0.value = true
            23 -> state0.value = false
            24 -> state0.value = true
            25 -> state0.value = false
            27 -> state0.value = true
            26 -> state0.value = false
            28 -> state0.value = null
            else -> state0.value = false
        }
        return kotlin.Unit
    }
}
