/*
 * Binds one schedule to an action callback, so a button can call onAction(schedule) through a
 * handler that takes no arguments.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.data.MaintenanceScheduleEntity

internal class MaintenanceScheduleActionLambda(
    private val onAction: (MaintenanceScheduleEntity) -> Unit,
    private val schedule: MaintenanceScheduleEntity,
) : () -> Unit {
    override fun invoke() {
        onAction(schedule)
    }
}
