package com.ralrotec.app.service

import com.ralrotec.app.market.MarketApi

// ─── Installed Parts ──────────────────────────────────────────────────────────

/**
 * Fetch all installed parts for a user.
 */
suspend fun MarketApi.allInstalledParts(userId: String): Result<List<ServerInstalledPart>> = TODO()

/**
 * Create a new installed part entry.
 */
suspend fun MarketApi.createInstalledPart(userId: String, vehicleId: Long, part: ServerInstalledPart, notes: String?): Result<ServerInstalledPart> = TODO()

/**
 * Update an installed part's mutable fields.
 */
suspend fun MarketApi.updateInstalledPart(userId: String, id: Long, part: ServerInstalledPart, notes: String?): Result<ServerInstalledPart> = TODO()

/**
 * Delete an installed part entry.
 */
suspend fun MarketApi.deleteInstalledPart(userId: String, id: Long): Result<Unit> = TODO()
