/*
 * Holds what LancerViewModel.refreshProfileFromServerInternal needs to continue after a
 * suspension: the view model, untyped slots L$1 to L$4 beside L$0, a label and the last result.
 * This class writes only label and result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralrotec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Saved state of LancerViewModel.refreshProfileFromServerInternal between suspensions.
internal class RefreshProfileFromServerInternalContinuation(
    @JvmField val viewModel: LancerViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var `L$0`: LancerViewModel? = null

    @JvmField
    var `L$1`: Any? = null

    @JvmField
    var `L$2`: Any? = null

    @JvmField
    var `L$3`: Any? = null

    @JvmField
    var `L$4`: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    /**
     * Stores the resumed value, sets the top bit of label and re-enters the function through its
     * accessor with null and this object.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return LancerViewModel.`_access$refreshProfileFromServerInternal`(viewModel, null, this)
    }
}
