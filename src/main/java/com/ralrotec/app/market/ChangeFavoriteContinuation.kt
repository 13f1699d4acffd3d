@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.ralrotec.app.market

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library, hence the suppressions above.
class ChangeFavoriteContinuation(
    val api: MarketApi,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    /**
     * Outcome the step was resumed with, saved before the call below re-enters.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resume; the lower bits still carry the state number.
        label = label or Int.MIN_VALUE
        // Re-enters the suspend function with this continuation so it resumes its own state machine.
        val x = (MarketApi::changeFavorite as (MarketApi, String?, Long, String?, String?, Continuation<Any?>) -> Any?)(
            api, null, 0L, null, null, this,
        )
        // The suspension marker is returned unchanged, so callers suspend as well.
        if (x === COROUTINE_SUSPENDED) return x
        return Result.success(x)
    }
}
