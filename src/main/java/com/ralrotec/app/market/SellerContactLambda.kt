/*
 * Fetches the seller's contact for one ad inside a coroutine body. invoke makes a fresh copy via
 * create and runs its invokeSuspend directly; that checks the ad id, sends an authorized GET,
 * turns any non-2xx status into a parsed error and maps the JSON reply into
 * MarketplaceSellerContact, all wrapped in a Result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ralrotec.app.market

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

// SuspendLambda is internal to the standard library, hence the suppressions above.
class SellerContactLambda(
    val adId: Long,
    val api: MarketApi,
    val token: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    lateinit var scope: CoroutineScope

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = SellerContactLambda(adId, api, token, completion as Continuation<Any?>)
        cont.scope = value as CoroutineScope
        return cont
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as SellerContactLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return runCatching {
            // An id of 0 or below fails here with IllegalArgumentException, caught by runCatching,
            // so no connection is opened.
            require(adId > 0) { "Некорректное объявление" }
            val conn = api.openConnection("/marketplace/ads/$adId/seller-contact", "GET")
            conn.setRequestProperty("Authorization", "Bearer $token")
            val code = conn.responseCode
            val body = MarketApi.readBody(conn, code)
            if (code !in 200..299) error(MarketApi.parseError(body, "Не удалось получить контакт продавца"))
            // A body that isn't a JSON object throws here and also ends as a failed Result; absent
            // keys don't throw, since optString falls back to its default.
            val json = JSONObject(body)
            MarketplaceSellerContact(
                sellerId = json.optString("sellerId"),
                sellerName = json.optString("sellerName"),
                phone = json.optString("phone"),
            )
        }
    }
}
