/*
 * Bundles a user's id, email and display name into one immutable value.
 */
package com.ralrotec.app.auth

data class AuthUser(
    val id: String,
    val email: String,
    val displayName: String
)
