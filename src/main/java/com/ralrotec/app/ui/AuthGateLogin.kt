/*
 * Adapts AuthSessionManager.login to a suspend two-argument function; a successful result sets
 * showAuth to false, and every result is returned unchanged.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.auth.AuthSessionManager

internal class AuthGateLogin(
    private val session: AuthSessionManager,
    private val showAuth: MutableState<Boolean>,
) : suspend (String, String) -> Result<*> {
    override suspend fun invoke(email: String, password: String): Result<*> {
        val result = session.login(email, password)
        if (result.isSuccess) showAuth.value = false
        return result
    }

}
