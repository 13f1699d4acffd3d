/*
 * Top-level helpers that let the UI layer call into view-model, navigation, Room, Compose
 * text-field and network code. Several of them reach members the libraries keep internal or
 * private, through the suppressed visibility checks, a reflective field read and a cast. The
 * network helpers report failure as a Result or a null instead of throwing. Most helpers are
 * suspend functions that wrap a single call or a short fixed sequence of calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.ralrotec.app.ui

import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.room.coroutines.PooledConnectionImpl
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection
import com.ralrotec.app.auth.AuthState
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.UserProfileEntity
import com.ralrotec.app.market.MarketApi
import com.ralrotec.app.service.ServiceDirectoryItem
import com.ralrotec.app.update.parse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlin.coroutines.ContinuationInterceptor
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray

/**
 * A start route of "home" leaves the stored return route unchanged rather than clearing it.
 */
internal fun setStartRoute(startRoute: String, returnRoute: MutableState<String?>) {
    if (startRoute != "home") returnRoute.value = startRoute
}

/**
 * Returns true when the new job was stored in the animation slot, and false when another job
 * filled the slot first.
 */
internal fun launchAnimation(scope: CoroutineScope, state: CursorAnimationState): Boolean {
    // The field is private to the library class: read it reflectively (a direct read cannot be compiled from here).
    @Suppress("UNCHECKED_CAST")
    val ref = CursorAnimationState::class.java.getDeclaredField("animationJob").apply { isAccessible = true }.get(state) as java.util.concurrent.atomic.AtomicReference<kotlinx.coroutines.Job?>
    // Emptying the slot first means the old job is handed only to the coroutine below, which
    // cancels it and waits for it to finish.
    val old = ref.getAndSet(null)
    val job = scope.launch {
        old?.cancelAndJoin()
    }
    // If the slot was filled and then emptied again between the two checks, the loop retries the
    // store.
    while (true) {
        if (ref.compareAndSet(null, job)) return true
        if (ref.get() != null) return false
    }
}

internal suspend fun <T> awaitInterceptedAll(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): T {
    // The scope must carry a dispatcher, or this throws. Because the block runs in GlobalScope,
    // cancelling this scope does not cancel it.
    val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
    val deferred = CompletableDeferred<T>()
    // UNDISPATCHED runs the block on the current thread up to its first suspension, and the
    // wait below suspends rather than blocking the thread.
    GlobalScope.launch(interceptor, start = CoroutineStart.UNDISPATCHED) {
        // Every throwable, cancellation included, is passed through the deferred so that the
        // awaiting caller sees it.
        try {
            deferred.complete(block(this))
        } catch (e: Throwable) {
            deferred.completeExceptionally(e)
        }
    }
    // A result that was ready before the wait is returned at once; a stored exception is rethrown here.
    return deferred.await()
}

/**
 * Throws ClassCastException if the transaction does not implement RawConnectionAccessor.
 */
internal fun <R> invokeWithRawConnection(impl: PooledConnectionImpl.TransactionImpl<*>, block: (SQLiteConnection) -> R): R {
    return block((impl as RawConnectionAccessor).rawConnection)
}

/**
 * Any failure becomes Result.failure, including bad JSON. A status of 404, for example, raises
 * error() with the server's text or the fallback message.
 */
internal suspend fun loadCommunityPosts(scope: CoroutineScope, api: MarketApi) = runCatching {
        val connection = api.open("/community/posts", "GET")
        val code = connection.responseCode
        val body = api.read(connection, code)
        if (code !in 200..299) error(api.errorText(body, "Не удалось загрузить Сообщество"))
        val array = JSONArray(body)
        // Parses each array element in index order into a list of the same length.
        List(array.length()) { api.parsePost(array.getJSONObject(it)) }
    }

/**
 * Returns as soon as the save is launched, and the save finishes later in viewModelScope. An
 * existing profile keeps every field except displayName.
 */
internal suspend fun signedInProfile(model: LancerViewModel, signedIn: AuthState.SignedIn) {
    val userId = signedIn.user.id
    val displayName = signedIn.user.displayName
    model.viewModelScope.launch {
        val profile = model.userProfile(userId).firstOrNull()
        model.repo.saveProfile(if (profile == null) {
            UserProfileEntity(userId = userId, displayName = displayName, about = "Исполнитель")
        } else {
            profile.copy(
                displayName = displayName,
            )
        })
    }
}

internal suspend fun refreshReplies(model: LancerViewModel, post: CommunityPostEntity) {
    model.refreshCommunityReplies(post.id)
}

internal suspend fun popToHome(navigateTo: (String) -> Unit, controller: NavHostController) {
    navigateTo("garage")
    // inclusive = false removes the entries above "home" but keeps "home" itself.
    controller.popBackStack("home", inclusive = false)
}

/**
 * A null profile or a null city sets the city to an empty string, so it stays blank.
 */
internal suspend fun fillCityIfBlank(profile: MutableState<UserProfileEntity?>, city: MutableState<String>) {
    if (city.value.isBlank()) {
        val profileData = profile.value
        val profileCity = profileData?.city ?: ""
        city.value = profileCity
    }
}

internal suspend fun refreshProfileIfNamed(model: LancerViewModel, entity: UserProfileEntity) {
    // A blank user id skips the refresh.
    if (entity.userId.isNotBlank()) model.refreshCommunityProfile(entity.userId)
}

internal suspend fun refreshReviews(model: LancerViewModel, item: ServiceDirectoryItem) {
    model.refreshServiceReviews(item.id)
}

internal suspend fun readLatestApp(api: MarketApi) = runCatching {
        // Trimming the trailing slash from the base URL avoids a double slash before "app/latest".
        val connection = URL(api.baseUrl.trimEnd('/') + "/app/latest").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "GET"
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.setRequestProperty("Accept", "application/json")
            val code = connection.responseCode
            // A non-2xx status gives null. A thrown exception also ends as null through getOrNull.
            if (code !in 200..299) return@runCatching null
            connection.inputStream.bufferedReader().use { reader ->
                reader.readText().parse()
            }
        } finally {
            // Disconnects even when the request returns early or throws.
            connection.disconnect()
        }
    }.getOrNull()

/**
 * Cancelling the coroutine interrupts the thread running the block, and the resulting
 * InterruptedException surfaces as a CancellationException.
 */
internal suspend fun <T> runInterruptibly(block: () -> T): T = runInterruptible { block() }
