/*
 * Records one view of an ad as a coroutine body: invoke builds a fresh copy via create, binding
 * the caller's continuation and scope, and runs its invokeSuspend at once, which makes one
 * simpleCall POST to the ad's view path, passing the token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ralrotec.app.market

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// SuspendLambda is internal to the standard library, hence the suppressions above.
class ViewAdLambda(
    val api: MarketApi,
    val adId: Long,
    val token: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    lateinit var scope: CoroutineScope

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = ViewAdLambda(api, adId, token, completion as Continuation<Any?>)
        cont.scope = value as CoroutineScope
        return cont
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as ViewAdLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return runCatching {
            api.simpleCall(
                "/marketplace/ads/$adId/view",
                "POST",
                token,
                "Не удалось засчитать просмотр",
                null,
            )
            // The value simpleCall returns is dropped, so a successful Result holds Unit, while
            // anything simpleCall throws ends as a failed Result.
            Unit
        }
    }
}
