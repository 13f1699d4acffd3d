/*
 * Token and user returned together by successful auth calls.
 */
package com.ralrotec.app.auth

data class AuthResult(
    val token: String,
    val user: AuthUser,
)
