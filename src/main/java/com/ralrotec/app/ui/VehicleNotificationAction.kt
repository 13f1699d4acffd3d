package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.VehicleEntity

// Shared click handler; classId selects how the captured values are used
internal class VehicleNotificationAction(
    private val vm: Any,
    private val diagnostic: Any?,
    private val car: Any?,
    private val onOpenVehicle: Any,
    private val classId: Int,
) : Function0<Unit> {

    /**
     * The schedule goes into the diagnostic slot with classId 2. The constructor's argument order
     * differs from the field order.
     */
    constructor(
        model: LancerViewModel,
        schedule: MaintenanceScheduleEntity,
        onOpenVehicle: (VehicleEntity, Int) -> Unit,
        car: VehicleEntity,
    ) : this(model, schedule, car, onOpenVehicle, 2)

    /**
     * Slots are cast per classId. A wrong type for the chosen branch fails with ClassCastException
     * on click.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            0 -> {
                val model = vm as LancerViewModel
                // The dismiss key must equal the "diagnostic_<id>" filter in
                // NotificationsScreen.
                model.dismissNotification("diagnostic_${(diagnostic as DiagnosticRecordEntity).id}")
                // The vehicle may be null. In that case the diagnostic is dismissed without
                // opening anything; otherwise the vehicle opens with the value 3.
                val vehicle = car as VehicleEntity?
                if (vehicle != null) {
                    (onOpenVehicle as (VehicleEntity, Int) -> Unit)(vehicle, 3)
                }
            }
            // The ad id is written into the state held in car. The state in onOpenVehicle is set
            // to 0 only when the String in diagnostic is non-null.
            1 -> {
                (car as MutableState<Any?>).value = (vm as MarketplaceAdEntity).id
                if ((diagnostic as String?) != null) {
                    (onOpenVehicle as MutableState<Any?>).value = 0
                }
            }
            else -> {
                val model = vm as LancerViewModel
                val schedule = diagnostic as MaintenanceScheduleEntity
                // This format must match the maintenance item key in VehicleItemContent,
                // including lastMileage and lastDateEpochDay. The vehicle then opens with the
                // value 0.
                model.dismissNotification("maintenance_${schedule.id}_${schedule.lastMileage}_${schedule.lastDateEpochDay}")
                (onOpenVehicle as (VehicleEntity, Int) -> Unit)(car as VehicleEntity, 0)
            }
        }
    }
}
