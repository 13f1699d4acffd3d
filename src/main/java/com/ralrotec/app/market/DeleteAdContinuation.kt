@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.ralrotec.app.market

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library, hence the suppressions above.
class DeleteAdContinuation(
    val api: MarketApi,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    /**
     * Stores the outcome this continuation was resumed with for re-entry.
     */
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks a resume; the lower bits keep the state.
        label = label or Int.MIN_VALUE
        // Re-enters the suspend function with this continuation so it resumes its own state machine.
        val x = (MarketApi::deleteAd as (MarketApi, String?, Long, Continuation<Any?>) -> Any?)(api, null, 0L, this)
        // The suspension marker is returned as is, so the caller suspends too.
        if (x === COROUTINE_SUSPENDED) return x
        return Result.success(x)
    }
}
