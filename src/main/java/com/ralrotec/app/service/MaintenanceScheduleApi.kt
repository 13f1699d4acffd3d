package com.ralrotec.app.service

import com.ralrotec.app.market.MarketApi

// ─── Maintenance Schedules ────────────────────────────────────────────────────

/**
 * Fetch all maintenance schedule tasks for a user.
 */
suspend fun MarketApi.allMaintenanceSchedules(userId: String): Result<List<ServerMaintenanceSchedule>> = TODO()

/**
 * Create a new maintenance schedule task.
 */
suspend fun MarketApi.createMaintenanceSchedule(userId: String, vehicleId: Long, schedule: ServerMaintenanceSchedule): Result<ServerMaintenanceSchedule> = TODO()

/**
 * Update a maintenance schedule task's mutable fields.
 */
suspend fun MarketApi.updateMaintenanceSchedule(userId: String, id: Long, schedule: ServerMaintenanceSchedule): Result<ServerMaintenanceSchedule> = TODO()

/**
 * Delete a maintenance schedule task.
 */
suspend fun MarketApi.deleteMaintenanceSchedule(userId: String, id: Long): Result<Unit> = TODO()
