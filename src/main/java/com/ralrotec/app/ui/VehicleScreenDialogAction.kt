package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

internal class VehicleScreenDialogAction(
    private val isAuthenticated: Boolean,
    private val onRequireAuth: Function0<Unit>,
    private val dialogState: MutableState<Any?>,
    private val visible: MutableState<Boolean>,
    private val action: Int
) : Function0<Unit> {
    /**
     * In every action, a signed-out tap only calls onRequireAuth. A signed-in tap sets visible to
     * true, and only action 1 stores an empty list instead of null.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                if (isAuthenticated) {
                    dialogState.value = null
                    visible.value = true
                } else onRequireAuth()
            }
            1 -> {
                if (isAuthenticated) {
                    dialogState.value = emptyList<Any?>()
                    visible.value = true
                } else onRequireAuth()
            }
            2 -> {
                if (isAuthenticated) {
                    dialogState.value = null
                    visible.value = true
                } else onRequireAuth()
            }
            else -> {
                if (isAuthenticated) {
                    dialogState.value = null
                    visible.value = true
                } else onRequireAuth()
            }
        }
    }
}
