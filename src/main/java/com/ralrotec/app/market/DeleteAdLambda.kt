/*
 * Deletes one marketplace ad inside a coroutine body: invoke builds a fresh copy through create
 * and runs its invokeSuspend at once, which sends a bearer-authorized DELETE and returns Unit in a
 * successful Result for a 2xx status or a failed Result otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ralrotec.app.market

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// SuspendLambda is internal to the standard library, hence the suppressions above.
class DeleteAdLambda(
    val api: MarketApi,
    val adId: Long,
    val token: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    lateinit var scope: CoroutineScope

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = DeleteAdLambda(api, adId, token, completion as Continuation<Any?>)
        cont.scope = value as CoroutineScope
        return cont
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as DeleteAdLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return runCatching {
            val conn = api.openConnection("/marketplace/ads/$adId", "DELETE")
            conn.setRequestProperty("Authorization", "Bearer $token")
            val code = conn.responseCode
            val body = MarketApi.readBody(conn, code)
            // A status such as 404 falls outside 200..299, so error throws with the message
            // parseError builds from the body and the fallback text, and runCatching turns that
            // into a failed Result.
            if (code !in 200..299) error(MarketApi.parseError(body, "Не удалось удалить объявление"))
        }
    }
}
