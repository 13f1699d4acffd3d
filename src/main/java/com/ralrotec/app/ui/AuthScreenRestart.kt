/*
 * Wraps the login, register and close callbacks in a composable function object that, when
 * invoked, composes AuthScreen with exactly those callbacks.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.Composable

internal class AuthScreenRestart(
    private val onLogin: suspend (String, String) -> Result<*>,
    private val onRegister: suspend (String, String, String) -> Result<*>,
    private val onClose: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AuthScreen(onLogin, onRegister, onClose)
    }
}
