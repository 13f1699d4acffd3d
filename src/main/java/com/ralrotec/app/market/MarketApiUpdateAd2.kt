/*
 * Holds several blocks in one SuspendLambda, chosen by classId: HTTP calls on MarketApi that
 * update an ad, upload a photo, save the profile or update a vehicle, an AuthApi account deletion,
 * starting text-field pointer gesture detectors, and opening a seller's phone. first, second and
 * third carry each branch's inputs, and savedValue holds what create was given, which every branch
 * except 5 reads as a CoroutineScope. invoke builds a fresh instance through create and runs
 * invokeSuspend on it at once. The network branches wrap their work in runCatching, so they return
 * a Result instead of throwing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.ralrotec.app.market

import android.content.Context
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.UserProfileEntity
import com.ralrotec.app.data.VehicleEntity
import java.util.Base64
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Each branch casts first, second and third to its own types, so a caller must pass the types that
 * branch expects, or a ClassCastException follows.
 */
class MarketApiUpdateAd2(
    val classId: Int, val first: Any?, val second: Any?, val third: Any?, completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * create fills this on the new instance. For classId 5 it is the MutableState holding the
     * pending seller id; for every other classId it is the scope passed to create.
     */
    var savedValue: Any? = null
    /**
     * Branch 5 ignores value and copies the existing pending-call state. Every other classId
     * stores value, which invoke passes as a CoroutineScope.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = if (classId == 5) {
        MarketApiUpdateAd2(5, first, second, third, completion as Continuation<Any?>).also { it.savedValue = savedValue }
    } else MarketApiUpdateAd2(classId, first, second, third, completion as Continuation<Any?>).also { it.savedValue = value }

    /**
     * Each call works on a new copy, so one instance can be invoked repeatedly without the runs
     * sharing savedValue.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation<*>) as MarketApiUpdateAd2).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure passed in on resumption before any branch runs.
        result.getOrThrow()
        return when (classId) {
            0 -> { // updateAd
                // Sends a PUT of the full ad JSON to the ad's id. A non-2xx reply becomes a failed
                // Result built from parseError and the fallback text; on success the Result holds
                // Unit.
                val scope = savedValue as CoroutineScope; val api = first as MarketApi; val ad = second as MarketplaceAdEntity; val access = third as String; runCatching {
                    val c = api.openConnection("/marketplace/ads/${ad.id}", "PUT"); c.doOutput = true
                    c.setRequestProperty("Authorization", "Bearer $access"); c.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    try {
                        // The body has to be fully written and the stream closed before
                        // responseCode is read, because reading the code completes the request and
                        // waits for the reply.
                        c.outputStream.use { it.write(MarketApi.adToJson(ad).toString().toByteArray(Charsets.UTF_8)) }
                        val code = c.responseCode; val text = MarketApi.readBody(c, code)
                        if (code !in 200..299) error(MarketApi.parseError(text, "Не удалось изменить объявление"))
                    } finally { c.disconnect() }
                }
            }

            1 -> { // cursor handle drag and selection observers
                val scope = savedValue as CoroutineScope; val impl = first as SuspendingPointerInputModifierNodeImpl
                // Drag tracking and tap detection run as separate children of scope, so both
                // listen at the same time; a tap shows the selection toolbar through third.
                scope.launch { impl.detectDownAndDragGesturesWithObserver(second as TextDragObserver) }
                scope.launch { impl.detectTapGestures(onTap = { (third as TextFieldSelectionManager).showSelectionToolbar() }) }
                // Returns at once; the launched jobs keep running in scope until it is cancelled.
                Unit
            }

            2 -> { // deleteAccount
                // Here second is the access token and third the password, the reverse of the
                // MarketApi branches, where third is the token. The request is a DELETE with a
                // JSON body carrying the password.
                val scope = savedValue as CoroutineScope; val api = first as AuthApi; val password = third as String; val access = second as String; runCatching {
                    val body = JSONObject().put("password", password); api.postJson("/auth/account", access, "Не удалось удалить аккаунт", "DELETE", body)
                    Unit
                }
            }

            3 -> { // uploadImage
                val scope = savedValue as CoroutineScope; val photo = second as ByteArray; val api = first as MarketApi; val access = third as String
                runCatching {
                    // Empty photos and photos over 8 * 1024 * 1024 = 8,388,608 bytes fail before
                    // any connection is opened.
                    require(photo.isNotEmpty()) { "Фото пустое" }
                    require(photo.size <= 8 * 1024 * 1024) { "Размер фото должен быть до 8 МБ" }
                    // Base64 enlarges the data by about a third, so an 8,388,608-byte photo
                    // becomes about 11.2 million characters. The bytes are built first so that
                    // their exact length is known for fixed-length streaming.
                    val body = JSONObject().put("base64", Base64.getEncoder().encodeToString(photo)).toString().toByteArray(Charsets.UTF_8)
                    val c = api.openConnection("/marketplace/images", "POST")
                    // This is the only branch that sets timeouts here: 30 s to connect and 60 s to
                    // read.
                    c.doOutput = true; c.connectTimeout = 30_000; c.readTimeout = 60_000; c.setRequestProperty("Authorization", "Bearer $access")
                    c.setRequestProperty("Content-Type", "application/json; charset=UTF-8"); c.setRequestProperty("Accept", "application/json")
                    // The length is declared up front, so writing more or fewer than body.size
                    // bytes makes the request fail.
                    c.setFixedLengthStreamingMode(body.size)
                    try {
                        c.connect()
                        c.outputStream.use { it.write(body); it.flush() }
                        val code = c.responseCode; val text = MarketApi.readBody(c, code)
                        if (code !in 200..299) error(MarketApi.parseError(text, "Не удалось загрузить фото: HTTP $code"))
                        // On success the Result holds the photoPath string from the reply. If the
                        // key is missing, JSONException is thrown, and runCatching also turns it
                        // into a failure.
                        JSONObject(text).getString("photoPath")
                    } finally { c.disconnect() }
                }
            }

            4 -> { val scope = savedValue as CoroutineScope; val api = first as MarketApi; val access = third as String
                val profile = second as UserProfileEntity; runCatching {
                    val connection = api.openConnection("/profile", "PUT")
                    connection.doOutput = true
                    connection.setRequestProperty("Authorization", "Bearer $access")
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    connection.setRequestProperty("Accept", "application/json")
                    // Every field is trimmed before sending. The reply is turned back into a
                    // profile by MarketApi.parseProfile, and that is what the Result carries.
                    val body = JSONObject()
                        .put("displayName", profile.displayName.trim())
                        .put("city", profile.city.trim())
                        .put("about", profile.about.trim())
                        .put("phone", profile.phone.trim())
                    try {
                        connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)); it.flush() }
                        val code = connection.responseCode
                        val text = MarketApi.readBody(connection, code)
                        if (code !in 200..299) error(MarketApi.parseError(text, "Не удалось сохранить профиль"))
                        MarketApi.parseProfile(JSONObject(text))
                    } finally { connection.disconnect() }
                }
            }

            5 -> { // savedValue holds the pending seller id; open the phone once its contact is loaded
                val pendingCallId = savedValue as MutableState<Long?>
                val callId = pendingCallId.value
                if (callId != null) {
                    val activeId = (first as MutableState<Long?>).value
                    // If the active seller changed after the call was requested, the pending
                    // request is dropped without dialing.
                    if (activeId != callId) {
                        pendingCallId.value = null
                    } else {
                        val contactsById = (second as MutableState<Map<Long, MarketplaceSellerContact>>).value
                        val contact = contactsById[callId]
                        // If the contact is not loaded yet, the pending id stays set. For example,
                        // with 42 pending and active but absent from the map, nothing happens
                        // until a later run finds 42, clears it and dials. Clearing it first means
                        // each request dials at most once.
                        if (contact != null) {
                            pendingCallId.value = null
                            openSellerPhone(third as Context, contact.phone)
                        }
                    }
                }
                Unit
            }

            else -> { // vehicle update
                val scope = savedValue as CoroutineScope; val vehicle = first as VehicleEntity
                val api = second as MarketApi
                val access = third as String
                runCatching {
                    // A vehicle without serverId fails here before any request is made, because
                    // the URL needs the server-side id.
                    val id = vehicle.serverId ?: error("Автомобиль ещё не синхронизирован с сервером")
                    val connection = api.openConnection("/vehicles/$id", "PUT")
                    connection.doOutput = true
                    connection.setRequestProperty("Authorization", "Bearer $access")
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    connection.setRequestProperty("Accept", "application/json")
                    try {
                        connection.outputStream.use { it.write(MarketApi.vehicleToJson(vehicle).toString().toByteArray(Charsets.UTF_8)); it.flush() }
                        val code = connection.responseCode
                        val text = MarketApi.readBody(connection, code)
                        // A non-2xx reply fails the Result; on success it holds Unit.
                        if (code !in 200..299) error(MarketApi.parseError(text, "Не удалось изменить автомобиль"))
                    } finally { connection.disconnect() }
                }
            }
        }
    }
}
