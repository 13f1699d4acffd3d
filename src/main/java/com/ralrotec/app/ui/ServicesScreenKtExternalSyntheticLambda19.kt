package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Suppress("NAME_SHADOWING")
public final class ServicesScreenKtExternalSyntheticLambda19(
    public val selected: Boolean,
    public val onFallback: Function0<Unit>,
    checkedState: State<Boolean>,
    public val flagState: MutableState<Boolean>,
    public val clearedState: MutableState<Any?>,
    public val shownState: MutableState<Boolean>,
) : Function0<Unit> {
    public val checkedState: State<Boolean> = checkedState

    /**
     * checkedState is read first. If it is true, flagState goes false; otherwise selected sets
     * flagState true. Both branches clear clearedState and set shownState. When neither holds,
     * only onFallback runs.
     */
    override fun invoke() {
        val checked: Boolean = `ServicesScreen$lambda$5`(checkedState)
        if (checked) {
            flagState.value = false
            clearedState.value = null
            shownState.value = true
        } else {
            if (selected) {
                flagState.value = true
                clearedState.value = null
                shownState.value = true
            } else {
                onFallback()
            }
        }
    }

}
