@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.ralrotec.app.market

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library, hence the suppressions above.
class CreateAdContinuation(
    val api: MarketApi,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    /**
     * Outcome the step was resumed with, stored for the re-entered call.
     */
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags a resume; the low bits hold the state number.
        label = label or Int.MIN_VALUE
        // Re-enters the suspend function with this continuation so it resumes its own state machine.
        val x = (MarketApi::createAd as (MarketApi, Any?, Any?, Continuation<Any?>) -> Any?)(api, null, null, this)
        // A suspension marker is passed up unchanged so callers suspend too.
        if (x === COROUTINE_SUSPENDED) return x
        return Result.success(x)
    }
}
