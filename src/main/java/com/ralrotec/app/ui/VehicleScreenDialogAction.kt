package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

internal class VehicleScreenDialogAction(
    private val flag: Boolean,
    private val onFalse: Function0<Unit>,
    private val dialogState: MutableState<Any?>,
    private val nested: MutableState<Boolean>,
    private val action: Int
) : Function0<Unit> {
    /**
     * In every action, a false flag only calls onFalse. A true flag sets nested to true, and only
     * action 1 stores an empty list instead of null.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                if (flag) {
                    dialogState.value = null
                    nested.value = true
                } else onFalse()
            }
            1 -> {
                if (flag) {
                    dialogState.value = emptyList<Any?>()
                    nested.value = true
                } else onFalse()
            }
            2 -> {
                if (flag) {
                    dialogState.value = null
                    nested.value = true
                } else onFalse()
            }
            else -> {
                if (flag) {
                    dialogState.value = null
                    nested.value = true
                } else onFalse()
            }
        }
    }
}
