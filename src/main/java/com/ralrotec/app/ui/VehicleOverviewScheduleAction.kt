/*
 * Binds one schedule to the edit callback as a no-argument click action.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.data.MaintenanceScheduleEntity

fun editScheduleAction(
    onEditSchedule: (MaintenanceScheduleEntity) -> Unit,
    schedule: MaintenanceScheduleEntity,
): () -> Unit = { onEditSchedule(schedule) }
