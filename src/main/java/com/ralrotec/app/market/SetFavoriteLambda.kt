/*
 * Adds or removes one favorite on the marketplace server inside a coroutine body, with the HTTP
 * method and fallback error text chosen by the caller. invoke makes a fresh copy via create, which
 * carries over every constructor value, and runs its invokeSuspend at once; the Result holds Unit
 * on a 2xx status and a failure otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ralrotec.app.market

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// SuspendLambda is internal to the standard library, hence the suppressions above.
class SetFavoriteLambda(
    val api: MarketApi,
    val adId: Long,
    val method: String,
    val token: String,
    val fallbackError: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    lateinit var scope: CoroutineScope

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = SetFavoriteLambda(api, adId, method, token, fallbackError, completion as Continuation<Any?>)
        cont.scope = value as CoroutineScope
        return cont
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as SetFavoriteLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return runCatching {
            val conn = api.openConnection("/marketplace/favorites/$adId", method)
            conn.setRequestProperty("Authorization", "Bearer $token")
            val code = conn.responseCode
            val body = MarketApi.readBody(conn, code)
            // Passing the caller's fallbackError lets each direction give parseError its own
            // default text.
            if (code !in 200..299) error(MarketApi.parseError(body, fallbackError))
        }
    }
}
