/*
 * Asks the marketplace server to bump one ad as a coroutine body: create makes a fresh copy tied
 * to the caller's continuation and scope, invoke runs that copy at once, and invokeSuspend makes
 * one simpleCall POST to the ad's bump path with the token. Anything thrown inside comes back as a
 * failed Result, and success carries Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ralrotec.app.market

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// SuspendLambda is internal to the standard library, hence the suppressions above.
class BumpAdLambda(
    val api: MarketApi,
    val adId: Long,
    val token: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    lateinit var scope: CoroutineScope

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = BumpAdLambda(api, adId, token, completion as Continuation<Any?>)
        cont.scope = value as CoroutineScope
        return cont
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as BumpAdLambda).invokeSuspend(Result.success(Unit))

    /**
     * A failure handed in on resume is rethrown here, outside runCatching, before any request is
     * sent.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return runCatching {
            api.simpleCall(
                "/marketplace/ads/$adId/bump",
                "POST",
                token,
                "Не удалось поднять объявление",
                null,
            )
            Unit
        }
    }
}
