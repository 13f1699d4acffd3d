/*
 * A no-argument callable whose classId selects one of many UI actions, each casting the captured
 * values arg0, arg1 and arg2 to the types that branch needs. Branches write Compose states, call
 * LancerViewModel methods (some inside viewModelScope coroutines), upload a photo, or clean up
 * after sign-out. Branch 1 returns the uploaded photo path; every other branch returns Unit.
 */
package com.ralrotec.app.ui

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import androidx.lifecycle.viewModelScope

import com.ralrotec.app.auth.AuthSessionManager
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.MarketplaceMessageEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.market.MarketApi
import com.ralrotec.app.service.ServiceDirectoryItem

import java.util.Base64

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class AuthGateLambda6 : () -> Any? {
    val arg0: Any?
    val arg1: Any?
    val arg2: Any?
    val classId: Int
    /**
     * This form stores the state in arg2, so its callers pass classId first and the state second,
     * unlike the other constructor.
     */
    constructor(classId: Int, state: MutableState<*>, arg0: Any?, arg1: Any?) {
        this.classId = classId
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = state
    }
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, classId: Int) {
        this.classId = classId
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
    }
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                arg0 as AuthSessionManager
                arg1 as Context
                arg2 as MutableState<Any?>
                // Sets the route state to "home" before clearing the session.
                arg2.value = "home"
                arg0.clearSession()
                // Sign-out: stop background checks and drop per-user notification state
                val workManager = WorkManager.getInstance(arg1)
                workManager.cancelUniqueWork("garagex_unread_check")
                // Each preferences file is wiped with apply(), which writes asynchronously, so
                // baselines and reminders stored for this user do not carry over to the next
                // sign-in.
                arg1.getSharedPreferences("garagex_unread_baseline", android.content.Context.MODE_PRIVATE).edit().clear().apply()
                arg1.getSharedPreferences("garagex_new_ad_alerts", android.content.Context.MODE_PRIVATE).edit().clear().apply()
                arg1.getSharedPreferences("garagex_bump_reminders", android.content.Context.MODE_PRIVATE).edit().clear().apply()
                arg1.getSharedPreferences("garagex_maintenance_reminders", android.content.Context.MODE_PRIVATE).edit().clear().apply()
                // runCatching discards any exception thrown while cancelling notifications, so the
                // cleanup still finishes.
                runCatching { NotificationManagerCompat.from(arg1 as Context).cancelAll() }
            }
            1 -> {
                arg0 as ByteArray
                arg1 as MarketApi
                arg2 as String
                // Base64-encodes the bytes into a JSON body under "base64" and POSTs it to
                // /services/images. arg2 is passed through to call along with a user-facing error
                // text. The method returns the reply's photoPath field; a reply without that field
                // throws JSONException.
                return JSONObject(arg1.call("/services/images", "POST", arg2, "Не удалось загрузить фото", JSONObject().put("base64", Base64.getEncoder().encodeToString(arg0)))).getString("photoPath")
            }
            2 -> {
                arg0 as CommunityPostEntity
                arg1 as LancerViewModel
                arg2 as MutableState<Any?>
                // Records the post's author in the state, then asks the view model to refresh that
                // author's profile.
                arg2.value = arg0.authorId
                arg1.refreshCommunityProfile(arg0.authorId)
            }
            3 -> {
                (arg0 as LancerViewModel).deleteCommunityReply(arg1 as CommunityReplyEntity)
                (arg2 as MutableState<Any?>).value = null
            }
            4 -> {
                arg0 as MutableIntState
                arg2 as State<*>
                arg1 as MutableState<Any?>
                arg0.intValue = 1
                arg1.value = arg2.value as String
            }
            5 -> {
                arg0 as Function1<String, Unit>
                // Joins arg2's text and arg1's trimmed text with ": ", dropping blank parts first.
                // For example, "Brakes" and " squeal " give "Brakes: squeal", while a blank first
                // part gives just "squeal".
                arg0(listOf((arg2 as State<*>).value as String, ((arg1 as State<*>).value as String).trim()).filter { it.isNotBlank() }.joinToString(": "))
            }
            6 -> {
                arg0 as LancerViewModel
                // Copies the ad with the status from arg2 and saves it in a viewModelScope
                // coroutine, which is tied to the view model rather than to the composition.
                val pendingAd = (arg1 as MarketplaceAdEntity).copy(status = arg2 as String)
                arg0.viewModelScope.launch { arg0.updateMarketplaceAd(pendingAd) }
            }
            7 -> {
                val viewModel = arg0 as LancerViewModel
                val messages = arg1 as ArrayList<MarketplaceMessageEntity>
                val diagnostics = arg2 as State<List<DiagnosticRecordEntity>>
                // Builds one seen key per message, plus one key per diagnostic whose status is not
                // "resolved". It marks all of these seen, then launches an update check.
                val eventKeys = buildList {
                    addAll(messages.map { "market_message_" + it.id })
                    addAll(diagnostics.value.filter { it.status != "resolved" }.map { "diagnostic_" + it.id })
                }
                viewModel.markEventsSeen(eventKeys)
                viewModel.viewModelScope.launch { viewModel.checkAppUpdate() }
            }
            8 -> {
                val viewModel = arg0 as LancerViewModel
                val messages = arg1 as ArrayList<MarketplaceMessageEntity>
                viewModel.markEventsSeen(messages.map { "market_message_" + it.id })
                (arg2 as () -> Any?).invoke()
            }
            9 -> {
                val fingerprint = arg2 as MutableState<Any?>
                val action = arg1 as suspend () -> Unit
                // The Boolean state works as a busy flag. While it is true, further calls are
                // ignored; it is set before the suspend action runs and reset after the action
                // returns.
                if (!(fingerprint.value as Boolean)) (arg0 as CoroutineScope).launch {
                    fingerprint.value = true
                    action()
                    fingerprint.value = false
                }
            }
            10 -> {
                arg0 as Pair<*, *>
                arg2 as MutableState<Any?>
                // Stores the pair's first value as text and sets the flag in arg1 to false.
                arg2.value = arg0.first as String
                arg1 as MutableState<Any?>
                arg1.value = false
            }
            11 -> {
                arg0 as Function2<Int, String, Unit>
                // Passes the numeric state as an Int, together with the text state, to the
                // two-argument callback.
                arg0(((arg2 as State<*>).value as Number).toInt(), (arg1 as State<*>).value as String)
            }
            12 -> {
                arg0 as LancerViewModel
                val item = arg1 as ServiceDirectoryItem
                val ownServiceMine = arg2 as MutableState<Any?>
                // Bumps the ad with the item's id, then sets the flag in arg2 to false.
                arg0.bumpMarketplaceAd(item.id)
                ownServiceMine.value = false
            }
            13 -> {
                arg0 as Function1<VehicleEntity, Unit>
                val vehicle = arg1 as VehicleEntity
                arg0(vehicle)
                (arg2 as MutableState<Any?>).value = false
            }
            else -> {
                val serviceItem = arg0 as ServiceDirectoryItem
                val deleteErrorServiceId = arg2 as MutableState<Any?>
                val monitor = arg1 as MutableState<Any?>
                // Stores the item's id in arg2 and sets the flag in arg1 to false.
                deleteErrorServiceId.value = serviceItem.id
                monitor.value = false
            }
        }
        return kotlin.Unit
    }
}
