/*
 * Runs one of eight REST calls to the market server as a coroutine body and returns the outcome as
 * a Result. Five of them are DELETE calls by server id, and three are POST calls that upload a
 * diagnostic, maintenance-schedule or service-record entity for a vehicle. When invoked with a
 * scope, invoke clones the instance through create and runs invokeSuspend once on the clone. For
 * deletes, target holds the MarketApi; for uploads, target holds the entity and saved holds the
 * MarketApi, so upload instances must come from the secondary constructor. Every branch
 * disconnects its connection, and HTTP and parsing errors come back as Result.failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.ralrotec.app.vehicle

import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.market.MarketApi
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.json.JSONObject

// Shared coroutine body for the vehicle, diagnostic, installed-part, schedule and service-record requests; classId selects the request.
class VehicleDeleteLambda(
    private val target: Any,
    private val serverId: Long,
    private val token: String,
    completion: Continuation<Any?>?,
    private val classId: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<*>, Any?> {
    /**
     * Holds the MarketApi for the upload branches (1, 4, 6). For the delete branches, create
     * overwrites it with the scope value, which invokeSuspend never reads.
     */
    private var saved: Any? = null

    /**
     * Used for the upload branches: saved must be set at construction, because create copies it
     * forward instead of replacing it with the scope.
     */
    constructor(
        classId: Int,
        serverId: Long,
        saved: Any?,
        target: Any,
        token: String,
        completion: Continuation<Any?>?,
    ) : this(target, serverId, token, completion, classId) {
        // Assigned after the primary constructor has run, so this value replaces the null default.
        this.saved = saved
    }

    /**
     * Builds the copy that actually runs. Delete cases store value, the CoroutineScope passed by
     * invoke, in saved; upload cases keep the existing saved so the MarketApi survives the copy.
     * Any classId outside 0..6 maps to 7, which invokeSuspend handles in its else branch, so such
     * an id performs a service-record delete.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (classId) {
            0 -> VehicleDeleteLambda(target, serverId, token, completion as Continuation<Any?>, 0).also { it.saved = value }
            1 -> VehicleDeleteLambda(1, serverId, saved, target, token, completion as Continuation<Any?>)
            2 -> VehicleDeleteLambda(target, serverId, token, completion as Continuation<Any?>, 2).also { it.saved = value }
            3 -> VehicleDeleteLambda(target, serverId, token, completion as Continuation<Any?>, 3).also { it.saved = value }
            4 -> VehicleDeleteLambda(4, serverId, saved, target, token, completion as Continuation<Any?>)
            5 -> VehicleDeleteLambda(target, serverId, token, completion as Continuation<Any?>, 5).also { it.saved = value }
            6 -> VehicleDeleteLambda(6, serverId, saved, target, token, completion as Continuation<Any?>)
            else -> VehicleDeleteLambda(target, serverId, token, completion as Continuation<Any?>, 7).also { it.saved = value }
        }

    /**
     * No step below suspends, so invokeSuspend runs to completion here and its Result is returned
     * directly.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? = (create(scope, completion) as VehicleDeleteLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // invoke passes success(Unit), so this goes through; a failure result would be rethrown
        // before any request is made.
        result.getOrThrow()
        return when (classId) {
            0 -> {
                // The casts run outside runCatching, so a wrong operand type throws
                // ClassCastException to the caller instead of becoming a failure Result.
                val api = target as MarketApi
                val id = serverId
                val authToken = token
                runCatching {
                    // serverId is interpolated into the path, so 42 gives DELETE /vehicles/42; the
                    // token is sent as a Bearer header.
                    val connection = api.openConnection("/vehicles/$id", "DELETE")
                    connection.setRequestProperty("Authorization", "Bearer $authToken")
                    connection.setRequestProperty("Accept", "application/json")
                    // finally disconnects whether the status check passes, throws, or readBody
                    // itself throws.
                    try {
                        val code = connection.responseCode
                        val body = MarketApi.readBody(connection, code)
                        // Any status outside 200..299, such as 404 or 301, throws here;
                        // runCatching turns it into a failure whose message is whatever parseError
                        // returns for the body and this fixed text.
                        if (code !in 200..299) throw IllegalStateException(MarketApi.parseError(body, "Не удалось удалить автомобиль"))
                        // On success the body is discarded and the branch yields
                        // Result.success(Unit).
                        Unit
                    } finally {
                        connection.disconnect()
                    }
                }
            }
            1 -> {
                // Upload branches read the API from saved, which the secondary constructor set,
                // while target carries the record.
                val api = saved as MarketApi
                val authToken = token
                val vehicleServerId = serverId
                val record = target as DiagnosticRecordEntity
                runCatching {
                    val connection = api.openConnection("/diagnostics", "POST")
                    // Output must be enabled before outputStream is requested, otherwise obtaining
                    // the stream fails.
                    connection.doOutput = true
                    connection.setRequestProperty("Authorization", "Bearer $authToken")
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    connection.setRequestProperty("Accept", "application/json")
                    try {
                        // The JSON built from the vehicle's serverId and the record is encoded as
                        // UTF-8 to match the Content-Type. use closes the stream before
                        // responseCode is read, and reading the status completes the request.
                        connection.outputStream.use { it.write(MarketApi.diagnosticToJson(vehicleServerId, record).toString().toByteArray(Charsets.UTF_8)); it.flush() }
                        val code = connection.responseCode
                        val body = MarketApi.readBody(connection, code)
                        if (code !in 200..299) throw IllegalStateException(MarketApi.parseError(body, "Не удалось сохранить запись диагностики"))
                        // The reply must be a JSON object; if JSONObject or parseDiagnostic
                        // throws, runCatching returns a failure even though the server already
                        // accepted the upload.
                        MarketApi.parseDiagnostic(JSONObject(body))
                    } finally {
                        connection.disconnect()
                    }
                }
            }
            2 -> {
                val api = target as MarketApi
                val id = serverId
                val authToken = token
                runCatching {
                    // Same request shape as the vehicle delete; here serverId is the diagnostic
                    // record's own id, not a vehicle id.
                    val connection = api.openConnection("/diagnostics/$id", "DELETE")
                    connection.setRequestProperty("Authorization", "Bearer $authToken")
                    connection.setRequestProperty("Accept", "application/json")
                    try {
                        val code = connection.responseCode
                        val body = MarketApi.readBody(connection, code)
                        if (code !in 200..299) throw IllegalStateException(MarketApi.parseError(body, "Не удалось удалить запись диагностики"))
                        Unit
                    } finally {
                        connection.disconnect()
                    }
                }
            }
            3 -> {
                val api = target as MarketApi
                val id = serverId
                val authToken = token
                runCatching {
                    // serverId is the installed part's id, so 7 gives DELETE /installed-parts/7.
                    val connection = api.openConnection("/installed-parts/$id", "DELETE")
                    connection.setRequestProperty("Authorization", "Bearer $authToken")
                    connection.setRequestProperty("Accept", "application/json")
                    try {
                        val code = connection.responseCode
                        val body = MarketApi.readBody(connection, code)
                        // The error text passed to parseError differs per branch, so a failure
                        // names the kind of item that could not be deleted.
                        if (code !in 200..299) throw IllegalStateException(MarketApi.parseError(body, "Не удалось удалить установленную запчасть"))
                        Unit
                    } finally {
                        connection.disconnect()
                    }
                }
            }
            4 -> {
                // Same flow as the diagnostic upload, with the schedule as the payload and
                // parseSchedule applied to the reply.
                val api = saved as MarketApi
                val authToken = token
                val vehicleServerId = serverId
                val schedule = target as MaintenanceScheduleEntity
                runCatching {
                    val connection = api.openConnection("/maintenance-schedules", "POST")
                    connection.doOutput = true
                    connection.setRequestProperty("Authorization", "Bearer $authToken")
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    connection.setRequestProperty("Accept", "application/json")
                    try {
                        // serverId names the owning vehicle and goes into the JSON body, not the
                        // path.
                        connection.outputStream.use { it.write(MarketApi.scheduleToJson(vehicleServerId, schedule).toString().toByteArray(Charsets.UTF_8)); it.flush() }
                        val code = connection.responseCode
                        val body = MarketApi.readBody(connection, code)
                        if (code !in 200..299) throw IllegalStateException(MarketApi.parseError(body, "Не удалось сохранить график ТО"))
                        // A non-object reply or a parse error surfaces as a failure Result, like
                        // the other uploads.
                        MarketApi.parseSchedule(JSONObject(body))
                    } finally {
                        connection.disconnect()
                    }
                }
            }
            5 -> {
                val api = target as MarketApi
                val id = serverId
                val authToken = token
                runCatching {
                    // serverId is the schedule's own id here.
                    val connection = api.openConnection("/maintenance-schedules/$id", "DELETE")
                    connection.setRequestProperty("Authorization", "Bearer $authToken")
                    connection.setRequestProperty("Accept", "application/json")
                    try {
                        val code = connection.responseCode
                        val body = MarketApi.readBody(connection, code)
                        if (code !in 200..299) throw IllegalStateException(MarketApi.parseError(body, "Не удалось удалить график ТО"))
                        Unit
                    } finally {
                        connection.disconnect()
                    }
                }
            }
            6 -> {
                // Service-record upload; as in the other uploads, saved must already hold the
                // MarketApi or this cast throws.
                val api = saved as MarketApi
                val authToken = token
                val vehicleServerId = serverId
                val record = target as ServiceRecordEntity
                runCatching {
                    val connection = api.openConnection("/service-records", "POST")
                    connection.doOutput = true
                    connection.setRequestProperty("Authorization", "Bearer $authToken")
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    connection.setRequestProperty("Accept", "application/json")
                    try {
                        connection.outputStream.use { it.write(MarketApi.serviceRecordToJson(vehicleServerId, record).toString().toByteArray(Charsets.UTF_8)); it.flush() }
                        val code = connection.responseCode
                        val body = MarketApi.readBody(connection, code)
                        if (code !in 200..299) throw IllegalStateException(MarketApi.parseError(body, "Не удалось сохранить запись обслуживания"))
                        // The parsed service record from the server's reply becomes the success
                        // value.
                        MarketApi.parseServiceRecord(JSONObject(body))
                    } finally {
                        connection.disconnect()
                    }
                }
            }
            else -> {
                // Reached for classId 7 and for any other id not matched above, including ids that
                // create mapped to 7.
                val api = target as MarketApi
                val id = serverId
                val authToken = token
                runCatching {
                    // serverId is the service record's id, so 5 gives DELETE /service-records/5.
                    val connection = api.openConnection("/service-records/$id", "DELETE")
                    connection.setRequestProperty("Authorization", "Bearer $authToken")
                    connection.setRequestProperty("Accept", "application/json")
                    try {
                        val code = connection.responseCode
                        val body = MarketApi.readBody(connection, code)
                        if (code !in 200..299) throw IllegalStateException(MarketApi.parseError(body, "Не удалось удалить запись обслуживания"))
                        Unit
                    } finally {
                        connection.disconnect()
                    }
                }
            }
        }
    }
}
