/*
 * Keeps the signed-in session in private shared preferences and publishes it as an observable
 * state flow. Each successful login, registration, password-reset confirmation or password change
 * saves the returned token and user. Account deletion and rejected tokens clear it. The state
 * starts at Loading, so restore should run at startup to settle it.
 */
package com.ralrotec.app.auth

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthSessionManager(
    context: Context,
    private val api: AuthApi,
) {
    /**
     * Session fields live under the keys token, user_id, user_email and user_name; clearSession
     * wipes the whole file.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("ralrotec_auth", Context.MODE_PRIVATE)
    private val _state = MutableStateFlow<AuthState>(AuthState.Loading)
    val state: StateFlow<AuthState> = _state.asStateFlow()

    /**
     * Reads preferences directly, so it reflects the last saved or cleared session even before
     * restore runs.
     */
    fun currentToken(): String? = prefs.getString("token", null)

    suspend fun restore() {
        val token = currentToken()
        if (token.isNullOrBlank()) {
            _state.value = AuthState.SignedOut
            return
        }
        // Checks the stored token by fetching the profile; on success the fresh profile replaces
        // the cached one.
        val result = api.me(token)
        result.onSuccess { saveSession(token, it) }
        result.onFailure { throwable ->
            val status = (throwable as? AuthApiException)?.statusCode
            // These statuses mean the token was rejected or the account is gone, so the session is
            // dropped; a plain exception gives a null status and falls through to the cached path.
            if (status == 401 || status == 403 || status == 404) {
                clearSession()
                return
            }
            // Other failures (e.g. no network) keep the user signed in with the cached profile.
            val cachedId = prefs.getString("user_id", null)
            val cachedEmail = prefs.getString("user_email", null)
            val cachedName = prefs.getString("user_name", null)
            // Without a cached id no user can be rebuilt, so the session is cleared; a missing
            // email or name becomes an empty string.
            if (!cachedId.isNullOrBlank()) {
                _state.value = AuthState.SignedIn(token, AuthUser(cachedId, cachedEmail.orEmpty(), cachedName.orEmpty()))
            } else {
                clearSession()
            }
        }
    }

    suspend fun login(email: String, password: String): Result<AuthUser> {
        // Only a success writes the session; a failure passes through unchanged and leaves any
        // existing session intact.
        return api.login(email, password).onSuccess { saveSession(it.token, it.user) }.map { it.user }
    }

    suspend fun register(displayName: String, email: String, password: String): Result<AuthUser> {
        return api.register(email, password, displayName).onSuccess { saveSession(it.token, it.user) }.map { it.user }
    }

    suspend fun requestPasswordReset(email: String): Result<String> = api.requestPasswordReset(email)

    suspend fun confirmPasswordReset(email: String, code: String, newPassword: String): Result<AuthUser> {
        return api.confirmPasswordReset(email, code, newPassword).onSuccess { saveSession(it.token, it.user) }.map { it.user }
    }

    suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit> {
        // With no stored token this fails early without calling the API.
        val token = currentToken() ?: return Result.failure(IllegalStateException("Требуется авторизация"))
        return api.changePassword(token, oldPassword, newPassword).onSuccess { saveSession(it.token, it.user) }.map {}
    }

    suspend fun deleteAccount(password: String): Result<Unit> {
        val token = currentToken() ?: return Result.failure(IllegalStateException("Требуется авторизация"))
        return api.deleteAccount(token, password).onSuccess { clearSession() }
    }

    fun clearSession() {
        // The state flow switches to SignedOut at once, even though apply writes to disk later.
        prefs.edit().clear().apply()
        _state.value = AuthState.SignedOut
    }

    /**
     * Preferences are edited before the state is emitted, so collectors that call currentToken see
     * the new token.
     */
    private fun saveSession(token: String, user: AuthUser) {
        prefs.edit()
            .putString("token", token)
            .putString("user_id", user.id)
            .putString("user_email", user.email)
            .putString("user_name", user.displayName)
            .apply()
        _state.value = AuthState.SignedIn(token, user)
    }
}
