package com.ralrotec.app.service

import com.ralrotec.app.market.MarketApi

// ─── Diagnostics ──────────────────────────────────────────────────────────────

/**
 * Fetch all diagnostic entries for a user.
 */
suspend fun MarketApi.allDiagnostics(userId: String): Result<List<ServerDiagnosticRecord>> = TODO()

/**
 * Create a new diagnostic entry.
 */
suspend fun MarketApi.createDiagnostic(userId: String, vehicleId: Long, diagnostic: ServerDiagnosticRecord): Result<ServerDiagnosticRecord> = TODO()

/**
 * Update a diagnostic's mutable fields.
 */
suspend fun MarketApi.updateDiagnostic(userId: String, id: Long, diagnostic: ServerDiagnosticRecord): Result<ServerDiagnosticRecord> = TODO()

/**
 * Delete a diagnostic entry.
 */
suspend fun MarketApi.deleteDiagnostic(userId: String, id: Long): Result<Unit> = TODO()
