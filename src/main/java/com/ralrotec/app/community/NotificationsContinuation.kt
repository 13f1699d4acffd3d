/*
 * Resumes a pending notifications call on MarketApi, passing itself as the continuation and
 * wrapping an immediate value in a successful Result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.ralrotec.app.community

import com.ralrotec.app.market.MarketApi
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class NotificationsContinuation(
    val api: MarketApi,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) { var label: Int = 0;var result: Any? = null
    /**
     * null and this are the only arguments. label's sign bit is set before the call, and a
     * COROUTINE_SUSPENDED reply goes back to the caller as is.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? { this.result = result;this.label = this.label or Int.MIN_VALUE;val outcome = api.notifications_gIAlu_s(null, this); if (outcome === COROUTINE_SUSPENDED) return outcome; return Result.success(outcome) }
}
