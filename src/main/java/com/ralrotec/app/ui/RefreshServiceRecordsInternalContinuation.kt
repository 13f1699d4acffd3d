/*
 * Holds what LancerViewModel.refreshServiceRecordsInternal needs to continue after a suspension:
 * the view model to call back into, slots L$0 to L$6, a label and the last result. Only label and
 * result are written in this class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralrotec.app.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Saved state of LancerViewModel.refreshServiceRecordsInternal between suspensions.
internal class RefreshServiceRecordsInternalContinuation(
    @JvmField val viewModel: LancerViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var `L$0`: LancerViewModel? = null

    @JvmField
    var `L$1`: String? = null

    @JvmField
    var `L$2`: Any? = null

    @JvmField
    var `L$3`: Any? = null

    @JvmField
    var `L$4`: Any? = null

    @JvmField
    var `L$5`: Any? = null

    @JvmField
    var `L$6`: Ref.ObjectRef<*>? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    /**
     * Stores the resumed value and marks label, then re-enters the function through its accessor
     * with null as the second argument and this object as the continuation.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return LancerViewModel.`_access$refreshServiceRecordsInternal`(viewModel, null, this)
    }
}
