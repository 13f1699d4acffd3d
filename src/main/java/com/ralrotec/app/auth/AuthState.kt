/*
 * Session states: Loading until the first restore, save or clear, then SignedOut or SignedIn.
 */
package com.ralrotec.app.auth

sealed interface AuthState {
    data object Loading : AuthState
    data object SignedOut : AuthState
    data class SignedIn(
        val token: String,
        val user: AuthUser,
    ) : AuthState
}
