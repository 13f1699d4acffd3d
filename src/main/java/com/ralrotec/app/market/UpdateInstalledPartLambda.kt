/*
 * Sends an edited installed part to the server with a PUT inside a coroutine body. invoke makes a
 * fresh copy through create and runs its invokeSuspend directly, which serializes the part
 * together with the vehicle and service-record server ids and returns Unit in a Result for a 2xx
 * status, or a failure otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ralrotec.app.market

import com.ralrotec.app.data.InstalledPartEntity

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope

// SuspendLambda is internal to the standard library, hence the suppressions above.
class UpdateInstalledPartLambda(
    val vehicleServerId: Long,
    val entity: InstalledPartEntity,
    val api: MarketApi,
    val serviceRecordServerId: Long?,
    val token: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    lateinit var scope: CoroutineScope

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = UpdateInstalledPartLambda(vehicleServerId, entity, api, serviceRecordServerId, token, completion as Continuation<Any?>)
        cont.scope = value as CoroutineScope
        return cont
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as UpdateInstalledPartLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return runCatching {
            // A part with no serverId yet fails here with IllegalStateException, caught by
            // runCatching, before any connection is opened.
            val serverId = checkNotNull(entity.serverId) { "Установленная запчасть ещё не синхронизирована с сервером" }
            val conn = api.openConnection("/installed-parts/$serverId", "PUT")
            // doOutput and the headers must be set before outputStream is first used, since
            // HttpURLConnection connects then and rejects later changes.
            conn.doOutput = true
            conn.setRequestProperty("Authorization", "Bearer $token")
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            conn.setRequestProperty("Accept", "application/json")
            try {
                // The bytes are UTF-8 to match the charset in Content-Type, and use closes the
                // stream after the write and flush.
                conn.outputStream.use { out ->
                    out.write(
                        MarketApi.installedPartToJson(vehicleServerId, serviceRecordServerId, entity)
                            .toString().toByteArray(Charsets.UTF_8),
                    )
                    out.flush()
                }
                val code = conn.responseCode
                val body = MarketApi.readBody(conn, code)
                if (code !in 200..299) error(MarketApi.parseError(body, "Не удалось изменить установленную запчасть"))
            } finally {
                // Runs on success, error status or write failure alike, so the connection is
                // released every time.
                conn.disconnect()
            }
        }
    }
}
