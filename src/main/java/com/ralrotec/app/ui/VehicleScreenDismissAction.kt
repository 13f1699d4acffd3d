package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

internal class VehicleScreenDismissAction(
    private val serviceDialogState: MutableState<Any?>,
    private val modFormDialogState: MutableState<Any?>,
    private val activePartState: MutableState<Any?>,
    private val action: Int
) : Function0<Unit> {
    /**
     * Both actions clear the form and the active part. Action 0 sets serviceDialogState to false,
     * and any other action sets it to null.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                serviceDialogState.value = false
                modFormDialogState.value = null
                activePartState.value = null
            }
            else -> {
                serviceDialogState.value = null
                modFormDialogState.value = null
                activePartState.value = null
            }
        }
    }
}
