@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.ralrotec.app.market

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library, hence the suppressions above.
class AddFavoriteContinuation(
    val api: MarketApi,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    /**
     * Resumed outcome, stored here before the call below re-enters the function.
     */
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resume; the low bits keep the state number.
        label = label or Int.MIN_VALUE
        // Re-enters the suspend function with this continuation so it resumes its own state machine.
        val x = (MarketApi::addFavorite as (MarketApi, String?, Long, Continuation<Any?>) -> Any?)(api, null, 0L, this)
        // The suspension marker goes up unchanged so callers suspend too.
        if (x === COROUTINE_SUSPENDED) return x
        return Result.success(x)
    }
}
