/*
 * Passes the five values of a maintenance completion, together with the schedule and vehicle fixed
 * at construction, to model.completeMaintenance and then sets completedSchedule to null.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity

internal class VehicleScreenCompleteAction(private val model: LancerViewModel, private val selectedVehicle: VehicleEntity?, private val schedule: MaintenanceScheduleEntity, private val completedSchedule: MutableState<MaintenanceScheduleEntity?>) :
                        (Int, Long, Double, String, String) -> Unit {
                    override fun invoke(mileage: Int, date: Long, cost: Double, comment: String, partsData: String) {
                        model.completeMaintenance(schedule, selectedVehicle, mileage, date, cost, comment, partsData)
                        // Cleared only after the model call returns; if that call throws,
                        // completedSchedule keeps its schedule.
                        completedSchedule.value = null
                    }
                }
