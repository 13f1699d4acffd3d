/*
 * Renders one LazyList item for one of two lists. Mode 1 shows notices for a vehicle's due
 * schedules, and mode 2 shows a schedule card on a vehicle's overview. The fields are typed Any?
 * and are cast back in invoke according to mode, so each constructor's arguments must match the
 * casts of its branch. invoke is called with the item index into items.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity

class VehicleItemContent private constructor(
    private val mode: Int,
    private val items: List<Any?>,
    private val vm: Any?,
    private val today: Long,
    private val onOpenVehicle: Any?,
    private val diagnostics: Any?,
) {

    /**
     * Sets mode 2. items must hold MaintenanceScheduleEntity values, vm holds the vehicle,
     * onOpenVehicle holds the edit callback and diagnostics holds the completion callback.
     */
    constructor(
        items: List<Any?>,
        entity: VehicleEntity,
        today: Long,
        onEdit: (MaintenanceScheduleEntity) -> Unit,
        onComplete: (MaintenanceScheduleEntity) -> Unit,
    ) : this(
        mode = 2,
        items = items,
        vm = entity,
        today = today,
        onOpenVehicle = onEdit,
        diagnostics = onComplete,
    )

    /**
     * Sets mode 1. items must hold VehicleEntity values, and diagnostics holds the dismissed
     * notice keys.
     */
    constructor(
        items: List<Any?>,
        model: LancerViewModel,
        today: Long,
        dismissedKeys: State<List<String>>,
        onOpenVehicle: (VehicleEntity, Int) -> Unit,
    ) : this(
        mode = 1,
        items = items,
        vm = model,
        today = today,
        diagnostics = dismissedKeys,
        onOpenVehicle = onOpenVehicle,
    )

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Any mode other than 1 falls to the else branch, which expects the field layout of the
        // mode-2 constructor.
        when (mode) {
            1 -> {
val model = vm as LancerViewModel

val entity = items[index] as VehicleEntity

val openSchedule = onOpenVehicle as (VehicleEntity, Int) -> Unit

val ignoredKeysState = diagnostics as State<List<String>>

// Each vehicle's schedule flow is remembered by its id and starts empty, so no notices show before
// the first emission.
val schedules by remember(entity.id) {
    model.repo.maintenanceSchedules(entity.id)
}.collectAsState(initial = emptyList())
// Schedules due within 1000 km or 30 days that the user has not dismissed
val dueNotifications = schedules.filter { s ->
    val km = s.intervalKm?.plus(s.lastMileage)?.minus(entity.mileage)
    // Remaining days is intervalDays minus the days elapsed. For example, 180 - 160 = 20, which is
    // at most 30, so the schedule is due.
    val days = s.intervalDays?.minus(today - s.lastDateEpochDay)
    // The key includes lastMileage and lastDateEpochDay. Once a schedule is completed and these
    // values change, a notice dismissed earlier can show again.
    val key = "maintenance_${s.id}_${s.lastMileage}_${s.lastDateEpochDay}"
    ((km != null) && km <= 1000 || (days != null) && days <= 30L) && key !in ignoredKeysState.value
}.sortedWith(
    compareBy<MaintenanceScheduleEntity> { s -> s.intervalKm?.plus(s.lastMileage)?.minus(entity.mileage) }
        .thenBy { it.title },
)
dueNotifications.forEach { s ->
    val remainingKm = s.intervalKm?.plus(s.lastMileage)?.minus(entity.mileage)
    // Gives the same figure as the days test in the filter, arranged as interval plus last date
    // minus today.
    val remainingDays = s.intervalDays?.plus(s.lastDateEpochDay)?.minus(today)
    // The notice click is remembered per schedule and car, so it is not rebuilt on every
    // recomposition.
    val onClick = remember(model, s, openSchedule, entity) {
        dueScheduleNoticeClick(
                    model,
                    s,
                    openSchedule,
                    entity,
                )
    }
    ElevatedCard(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
        DueScheduleNoticeCard(
                    s,
                    entity,
                    remainingKm,
                    remainingDays,
                )
    }
}
}
else -> {
                val schedule = items[index] as MaintenanceScheduleEntity
                val vehicle = vm as VehicleEntity
                val openSchedule = onOpenVehicle as (MaintenanceScheduleEntity) -> Unit
                val scheduleAction = diagnostics as (MaintenanceScheduleEntity) -> Unit
                // The status label and remainders come from the same triple-returning helper for
                // each schedule row.
                val (statusLabel, remainingKm, remainingDays) =
                    UnsignedKt.`VehicleOverviewScreen$statusFor`(vehicle, today, schedule)
                ElevatedCard(modifier = Modifier.fillMaxWidth()) {
                    VehicleOverviewCard(
                    schedule = schedule,
                    status = statusLabel,
                    km = remainingKm,
                    days = remainingDays,
                    openSchedule = openSchedule,
                    scheduleAction = scheduleAction,
                )
                }
            }
        }
    }
}

/** A due schedule's notice click: VehicleNotificationAction kind 2 hides the notice and opens the car. */
private fun dueScheduleNoticeClick(model: LancerViewModel, schedule: MaintenanceScheduleEntity, onOpenVehicle: (VehicleEntity, Int) -> Unit, car: VehicleEntity) =
    VehicleNotificationAction(model, schedule, onOpenVehicle, car)

/** A due schedule's notice: the car, the schedule and what is left of it (MaintenanceCardContent). */
@Composable
private fun ColumnScope.DueScheduleNoticeCard(schedule: MaintenanceScheduleEntity, car: VehicleEntity, km: Int?, days: Long?) =
    MaintenanceCardContent(car.nickname ?: "${car.make} ${car.model}", MaterialTheme.colorScheme.primary, schedule,
        MaterialTheme.colorScheme.onSurface, MaterialTheme.colorScheme.onSurfaceVariant, km, days)

/** A schedule on the car's overview: its state, what is left, and its edit and done buttons. */
@Composable
private fun VehicleOverviewCard(
    schedule: MaintenanceScheduleEntity,
    status: String,
    km: Int?,
    days: Long?,
    openSchedule: (MaintenanceScheduleEntity) -> Unit,
    scheduleAction: (MaintenanceScheduleEntity) -> Unit,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(schedule.title, fontWeight = FontWeight.Bold)
        Text(status, fontWeight = FontWeight.SemiBold)
        // When remainingText returns only blank text, the "left" line is left out.
        remainingText(km, days).takeIf { it.isNotBlank() }?.let { Text("Осталось: $it") }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The outlined button edits the schedule through the edit callback. The filled button
            // passes the schedule to the completion callback given to the mode-2 constructor.
            OutlinedButton(onClick = editScheduleAction(openSchedule, schedule), content = `ComposableSingletons$VehicleScreenKt`.lambda_7.uncheckedAs())
            Button(onClick = { scheduleAction(schedule) }, content = `ComposableSingletons$VehicleScreenKt`.lambda_8.uncheckedAs())
        }
    }
}
