package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Suppress("NAME_SHADOWING")
public final class ServicesScreenKtExternalSyntheticLambda19(
    public val isAuthenticated: Boolean,
    public val onRequireAuth: Function0<Unit>,
    isAdmin: State<Boolean>,
    public val proposalMode: MutableState<Boolean>,
    public val editingItem: MutableState<Any?>,
    public val showForm: MutableState<Boolean>,
) : Function0<Unit> {
    public val isAdmin: State<Boolean> = isAdmin

    /**
     * isAdmin is read first. If it is true, proposalMode goes false; otherwise isAuthenticated sets
     * proposalMode true. Both branches clear editingItem and set showForm. When neither holds,
     * only onRequireAuth runs.
     */
    override fun invoke() {
        val admin: Boolean = `ServicesScreen$lambda$5`(isAdmin)
        if (admin) {
            proposalMode.value = false
            editingItem.value = null
            showForm.value = true
        } else {
            if (isAuthenticated) {
                proposalMode.value = true
                editingItem.value = null
                showForm.value = true
            } else {
                onRequireAuth()
            }
        }
    }

}
