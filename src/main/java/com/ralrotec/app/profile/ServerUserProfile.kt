package com.ralrotec.app.profile

// ─── Models ───────────────────────────────────────────────────────────────────

/**
 * Public-profile data.
 */
data class ServerUserProfile(
    val userId: String,
    val displayName: String,
    val city: String,
    val about: String,
    val phone: String,
)
