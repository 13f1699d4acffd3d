/*
 * One function object per edit action, chosen by kind: 0 adds or updates a maintenance schedule, 1
 * deletes one, 2 saves a service record and any other value saves a diagnostic record. Every kind
 * ends by resetting the same two states.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.ServiceRecordEntity

/** Saves or removes the edited entity, then closes the dialog and clears the selection. */
internal class VehicleScreenEntityAction<T>(private val model: LancerViewModel, private val visible: MutableState<Boolean>, private val editing: MutableState<T?>, private val kind: Int) :
                        (Any?) -> Unit {
                    /**
                     * A failed cast throws before the resets below, leaving visible and editing
                     * unchanged.
                     */
                    override fun invoke(it: Any?) {
                        when (kind) {
                            0 -> {
                                val schedule = it as MaintenanceScheduleEntity
                                // An id of 0L marks a schedule not yet stored, so it is added; any
                                // other id, say 42, is updated.
                                if (schedule.id == 0L) model.addMaintenanceSchedule(schedule) else model.updateMaintenanceSchedule(schedule)
                            }
                            1 -> model.deleteMaintenanceSchedule(it as MaintenanceScheduleEntity)
                            2 -> model.saveServiceRecord(it as ServiceRecordEntity)
                            else -> model.saveDiagnosticRecord(it as DiagnosticRecordEntity)
                        }
                        visible.value = false
                        editing.value = null
                    }
                }
