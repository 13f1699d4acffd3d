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
        val b: Boolean = `ServicesScreen$lambda$5`(checkedState)
        val it: Function0<Unit> = onFallback
        val st0: MutableState<Boolean> = flagState
        val st1: MutableState<Any?> = clearedState
        val st2: MutableState<Boolean> = shownState
        val selected3: Boolean = selected
        if (b) {
            st0.value = false
            st1.value = null
            st2.value = true
        } else {
            val b0 = selected3
            if (b0) {
                st0.value = true
                st1.value = null
                st2.value = true
            } else {
                it()
            }
        }
    }

}
