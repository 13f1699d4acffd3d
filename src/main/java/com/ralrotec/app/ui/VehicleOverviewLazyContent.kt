package com.ralrotec.app.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.data.VehicleEntity

/**
 * Fills the overview list, and the call order here is the on-screen order: header, actions,
 * counts, the given schedule, fixed items, then the sorted schedules, with creation actions last.
 */
internal class VehicleOverviewLazyContent(
    private val entries: List<MaintenanceScheduleEntity>,
    private val selected: MutableState<MaintenanceScheduleEntity?>,
    private val vehicle: VehicleEntity,
    private val context: Context,
    private val onAction: () -> Unit,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val dialogState: MutableState<ServiceRecordEntity?>,
    private val warnCount: Int,
    private val dueCount: Int,
    private val schedule: MaintenanceScheduleEntity?,
    private val mileage: Long,
    private val onEdit: () -> Unit,
    private val onSelect: (MaintenanceScheduleEntity) -> Unit,
    private val onRemove: (MaintenanceScheduleEntity) -> Unit,
    private val onNewService: () -> Unit,
    private val onNewDiagnostic: () -> Unit,
    private val onNewSchedule: () -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListIntervalContent: LazyListScope) {
        lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(1103421930, true, VehicleOverviewHeaderItem(0, selected, vehicle)).uncheckedAs())
        lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(-1632651117, true, VehicleOverviewActionsItem(context, vehicle, selected, onAction, launcher, dialogState)).uncheckedAs())
        lazyListIntervalContent.item(contentType = null, content = `ComposableSingletons$VehicleScreenKt`.lambda_4.uncheckedAs());
        lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(271012561, true, VehicleOverviewCountsItem(warnCount, dueCount)).uncheckedAs())
        lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(1222844400, true, VehicleOverviewScheduleItem(schedule, vehicle, mileage, 0)).uncheckedAs())
        lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(-2120291057, true, GuestProfileItem(7, onEdit)).uncheckedAs())
        // This extra item appears only when there are no schedules. The items block below then
        // adds no rows.
        if (entries.isEmpty()) {
            lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(363243247, true, GuestProfileItem(9, onEdit)).uncheckedAs());
        }
        // Schedules are listed in the order given for this vehicle and its mileage
        val sortedEntries = entries.sortedWith(ScheduleOrderComparator(vehicle, mileage))
        // Rows are keyed by schedule id, so ids must be unique within entries, because a duplicate
        // key makes the lazy list throw. Keys also let a row keep its state when sorting moves it.
        lazyListIntervalContent.items(
            sortedEntries.size,
            key = { index -> sortedEntries[index].id },
            contentType = { null },
            itemContent = composableLambdaInstance(-632812321, true, GarageItemContent(sortedEntries, vehicle, mileage, onSelect, onRemove)).uncheckedAs()
        )
        lazyListIntervalContent.item(contentType = null, content = `ComposableSingletons$VehicleScreenKt`.lambda_9.uncheckedAs());
        lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(-216627379, true, MessageCardAction(onNewService, onNewDiagnostic, onNewSchedule, 12)).uncheckedAs());
    }
}
