/*
 * Sends marketplace and vehicle-sync requests through a shared MarketApi and wraps each outcome in
 * a Result. Failed checks, non-2xx replies and malformed JSON come back as failures, not thrown
 * exceptions. The class keeps no state, and every call gets the api and token. Each write request
 * opens a connection, enables output, sets headers and writes a UTF-8 JSON body. It then reads the
 * status and body and turns a non-2xx reply into an error using MarketApi.parseError with a
 * fallback text. The connection is disconnected in finally.
 */
package com.ralrotec.app.market

import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.ServiceRecordEntity
import java.net.URLEncoder
import org.json.JSONObject
import kotlin.text.Charsets

class MarketApiResolveReport2 {

    /**
     * Закрывает жалобу [reportId] на сервере с указанным действием [action].
     */
    suspend fun closeReport(
        api: MarketApi, reportId: Long, token: String, action: String
    ): Result<Unit> = runCatching {
        // The payload is just {"action": action}. No local checks are made on reportId or action,
        // and simpleCall gets the path, token and fallback message.
        api.simpleCall(
            path = "/marketplace/reports/$reportId/resolve",
            method = "POST",
            token = token,
            errorMessage = "Не удалось закрыть жалобу",
            body = JSONObject().put("action", action)
        )
    }

    /**
     * Помечает сообщения по объявлению [adId] от собеседника [partnerId] прочитанными.
     * Возвращает количество обновлённых сообщений.
     */
    suspend fun markAdRead(
        api: MarketApi, adId: Long, partnerId: String, token: String
    ): Result<Int> = runCatching {
        // Both checks run before any connection is opened. A zero or negative adId, or a blank
        // partnerId, gives a failed Result with no request sent.
        require(adId > 0L) { "Некорректное объявление" }
        require(partnerId.isNotBlank()) { "Некорректный собеседник" }
        // partnerId is trimmed and then URL-encoded as a single path segment, so "a/b" becomes
        // "a%2Fb" instead of adding a segment. The token is passed to openConnection here, while
        // the save methods set the Authorization header themselves.
        val conn = api.openConnection(
            "/marketplace/messages/ad/$adId/read/${
                URLEncoder.encode(partnerId.trim(), Charsets.UTF_8.name())
            }",
            "POST",
            token
        )
        try {
            // Reading responseCode sends the request and waits for the reply. The code is passed
            // on to readBody.
            val code = conn.responseCode
            val body = MarketApi.readBody(conn, code)
            if (code !in 200..299) {
                // Throws IllegalStateException with the message parsed from the body, or with the
                // fallback text. runCatching turns it into a failed Result.
                error(
                    MarketApi.parseError(
                        body,
                        "Не удалось отметить сообщения прочитанными"
                    )
                )
            }
            val json = JSONObject(body)
            // Missing or non-numeric "updated" yields 0, and negatives are clamped. So {"updated":
            // -3} returns 0 and {"updated": 5} returns 5. A body that is not a JSON object already
            // failed on the line above.
            json.optInt("updated", 0).coerceAtLeast(0)
        } finally {
            // Runs after success and after any failure once the connection exists, including error
            // replies and parse errors.
            conn.disconnect()
        }
    }

    /**
     * Sends the local diagnostic record to its existing server copy via PUT.
     */
    suspend fun saveDiagnostic(
        api: MarketApi, token: String, vehicleServerId: Long,
        record: DiagnosticRecordEntity
    ): Result<Unit> = runCatching {
        // Only records that already have a server copy can be updated. A null serverId fails the
        // Result before any connection is opened.
        val sid = record.serverId
            ?: error("Запись диагностики ещё не синхронизирована с сервером")
        val conn = api.openConnection("/diagnostics/$sid", "PUT")
        // Must be set before outputStream is requested, or the connection will not accept a
        // request body.
        conn.doOutput = true
        conn.setRequestProperty("Authorization", "Bearer $token")
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        conn.setRequestProperty("Accept", "application/json")
        try {
            // use closes the stream after the write, which completes the body before responseCode
            // is read.
            conn.outputStream.use { out ->
                out.write(MarketApi.diagnosticToJson(vehicleServerId, record).toString().toByteArray(Charsets.UTF_8))
                out.flush()
            }
            val code = conn.responseCode
            val body = MarketApi.readBody(conn, code)
            // On a 2xx reply the body is read but ignored, and the method yields Unit.
            if (code !in 200..299) error(
                MarketApi.parseError(body, "Не удалось изменить запись диагностики")
            )
        } finally {
            conn.disconnect()
        }
    }

    /**
     * Creates an installed part on the server via POST and returns the parsed server copy.
     */
    suspend fun saveInstalledPart(
        api: MarketApi, token: String, vehicleServerId: Long,
        serviceRecordServerId: Long?, part: InstalledPartEntity
    ): Result<InstalledPart> = runCatching {
        // Creates a new record with POST to the collection path, so no serverId is needed.
        // serviceRecordServerId may be null and is passed as-is to the JSON builder.
        val conn =  api.openConnection("/installed-parts", "POST").also {
            it.doOutput = true
            it.setRequestProperty("Authorization", "Bearer $token")
            it.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            it.setRequestProperty("Accept", "application/json")
        }
        try {
            conn.outputStream.use { out ->
                out.write(MarketApi.installedPartToJson(vehicleServerId, serviceRecordServerId, part).toString().toByteArray(Charsets.UTF_8))
                out.flush()
            }
            val code = conn.responseCode
            val body = MarketApi.readBody(conn, code)
            if (code !in 200..299) error(MarketApi.parseError(body, "Не удалось сохранить установленную запчасть"))
            // The 2xx body must be a JSON object, and its parsed InstalledPart becomes the Result
            // value. A malformed body fails the Result, and finally still disconnects.
            api.parseInstalledPart(JSONObject(body))
        } finally {
            conn.disconnect()
        }
    }

    /**
     * Sends the local maintenance schedule to its existing server copy via PUT.
     */
    suspend fun saveSchedule(
        api: MarketApi, token: String, vehicleServerId: Long,
        schedule: MaintenanceScheduleEntity
    ): Result<Unit> = runCatching {
        // As in saveDiagnostic, a schedule without a serverId fails before any network traffic.
        val sid = schedule.serverId
            ?: error("График ТО ещё не синхронизирован с сервером")
        val conn = api.openConnection("/maintenance-schedules/$sid", "PUT")
        conn.doOutput = true
        conn.setRequestProperty("Authorization", "Bearer $token")
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        conn.setRequestProperty("Accept", "application/json")
        try {
            conn.outputStream.use { out ->
                out.write(
                    MarketApi.scheduleToJson(vehicleServerId, schedule).toString().toByteArray(Charsets.UTF_8)
                )
                out.flush()
            }
            val code = conn.responseCode
            val body = MarketApi.readBody(conn, code)
            // Non-2xx replies fail with the server message or the schedule fallback text, and 2xx
            // replies yield Unit.
            if (code !in 200..299) error(MarketApi
                .parseError(body, "Не удалось изменить график ТО"))
        } finally {
            conn.disconnect()
        }
    }

    /**
     * Sends the local service record to its existing server copy via PUT.
     */
    suspend fun saveServiceRecord(
        api: MarketApi, token: String, vehicleServerId: Long,
        record: ServiceRecordEntity
    ): Result<Unit> = runCatching {
        // The same sequence as saveDiagnostic, aimed at /service-records/{serverId}. An unsynced
        // record fails immediately.
        val sid = record.serverId
            ?: error("Запись обслуживания ещё не синхронизирована с сервером")
        val conn = api.openConnection("/service-records/$sid", "PUT")
        conn.doOutput = true
        conn.setRequestProperty("Authorization", "Bearer $token")
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        conn.setRequestProperty("Accept", "application/json")
        try {
            conn.outputStream.use { out ->
                out.write(
                    MarketApi.serviceRecordToJson(vehicleServerId, record).toString().toByteArray(Charsets.UTF_8)
                )
                out.flush()
            }
            val code = conn.responseCode
            val body = MarketApi.readBody(conn, code)
            if (code !in 200..299) error(
                MarketApi.parseError(body, "Не удалось изменить запись обслуживания")
            )
        } finally {
            // Disconnects whether the write, the status read or the error check succeeded or
            // threw.
            conn.disconnect()
        }
    }
}
