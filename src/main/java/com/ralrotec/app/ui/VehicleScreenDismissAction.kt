package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

internal class VehicleScreenDismissAction(
    private val visible: MutableState<Any?>,
    private val editing: MutableState<Any?>,
    private val pending: MutableState<Any?>,
    private val action: Int
) : Function0<Unit> {
    /**
     * Both actions clear editing and pending. Action 0 sets visible to false, and any other
     * action sets it to null.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                visible.value = false
                editing.value = null
                pending.value = null
            }
            else -> {
                visible.value = null
                editing.value = null
                pending.value = null
            }
        }
    }
}
