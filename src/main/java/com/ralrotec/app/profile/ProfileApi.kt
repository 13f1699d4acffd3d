package com.ralrotec.app.profile

import com.ralrotec.app.market.MarketApi

// ─── UserProfile (public profile) ─────────────────────────────────────────────

/**
 * Fetch the public profile for a user.
 */
suspend fun MarketApi.getProfile(userId: String): Result<ServerUserProfile> = TODO()

/**
 * Create or update a user's profile.
 */
suspend fun MarketApi.updateProfile(userId: String, profile: ServerUserProfile): Result<ServerUserProfile> = TODO()
