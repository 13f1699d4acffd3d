/*
 * Adapts AuthSessionManager.register to a suspend three-argument function; only a successful
 * result sets showAuth to false, closing the gate, and the result is always returned unchanged.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.auth.AuthSessionManager

internal class AuthGateRegister(
    private val session: AuthSessionManager,
    private val showAuth: MutableState<Boolean>,
) : suspend (String, String, String) -> Result<*> {
    override suspend fun invoke(name: String, email: String, password: String): Result<*> {
        val result = session.register(name, email, password)
        if (result.isSuccess) showAuth.value = false
        return result
    }
}
