/*
 * Builds the rows of the vehicle overview list from captured data and callbacks. Most rows wrap a
 * small item class in a composable lambda instance, and two fixed rows come from
 * ComposableSingletons$VehicleScreenKt. hasPhoto and photoBusy are MutableState holders passed
 * into the header and action rows, so values written there are seen by every other reader of the
 * same holders. Schedules are sorted on each invocation and emitted as keyed items.
 */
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
 * counts, the nearest schedule, fixed items, then the sorted schedules, with creation actions last.
 */
internal class VehicleOverviewLazyContent(
    private val entries: List<MaintenanceScheduleEntity>,
    private val hasPhoto: MutableState<MaintenanceScheduleEntity?>,
    private val vehicle: VehicleEntity,
    private val context: Context,
    private val onPickPhoto: () -> Unit,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val photoBusy: MutableState<ServiceRecordEntity?>,
    private val serviceCount: Int,
    private val diagnosticCount: Int,
    private val nearest: MaintenanceScheduleEntity?,
    private val today: Long,
    private val onSetUpSchedule: () -> Unit,
    private val onEditSchedule: (MaintenanceScheduleEntity) -> Unit,
    private val onCompleteSchedule: (MaintenanceScheduleEntity) -> Unit,
    private val onNewService: () -> Unit,
    private val onNewDiagnostic: () -> Unit,
    private val onNewSchedule: () -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListIntervalContent: LazyListScope) {
        // Each row passes its own fixed integer key and true to composableLambdaInstance.
        lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(1103421930, true, VehicleOverviewHeaderItem(0, hasPhoto, vehicle)).uncheckedAs())
        lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(-1632651117, true, VehicleOverviewActionsItem(context, vehicle, hasPhoto, onPickPhoto, launcher, photoBusy)).uncheckedAs())
        lazyListIntervalContent.item(contentType = null, content = `ComposableSingletons$VehicleScreenKt`.lambda_4.uncheckedAs());
        lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(271012561, true, VehicleOverviewCountsItem(serviceCount, diagnosticCount)).uncheckedAs())
        lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(1222844400, true, VehicleOverviewScheduleItem(nearest, vehicle, today, 0)).uncheckedAs())
        // The title row uses variant 7 and is always shown; the empty-state row below uses variant
        // 9, and both are tied to onSetUpSchedule.
        lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(-2120291057, true, VehicleOverviewScheduleTitleItem(7, onSetUpSchedule)).uncheckedAs())
        // With no entries, this row is the only schedule content, because the items call below
        // then emits zero rows.
        if (entries.isEmpty()) {
            lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(363243247, true, VehicleOverviewScheduleTitleItem(9, onSetUpSchedule)).uncheckedAs());
        }
        // Schedules are listed in the order given for this vehicle on today
        val sortedEntries = entries.sortedWith(ScheduleOrderComparator(vehicle, today))
        // Each key is a schedule id, so Compose keeps a card's state with its schedule when
        // sorting moves it, and LazyColumn requires these keys to be unique. The key lambda and
        // VehicleOverviewScheduleCards read the same sortedEntries, so an index names the same
        // schedule in both.
        lazyListIntervalContent.items(
            sortedEntries.size,
            key = { index -> sortedEntries[index].id },
            contentType = { null },
            itemContent = composableLambdaInstance(-632812321, true, VehicleOverviewScheduleCards(sortedEntries, vehicle, today, onEditSchedule, onCompleteSchedule)).uncheckedAs()
        )
        lazyListIntervalContent.item(contentType = null, content = `ComposableSingletons$VehicleScreenKt`.lambda_9.uncheckedAs());
        // The creation callbacks go straight into the last row; 12 is passed through as given.
        lazyListIntervalContent.item(contentType = null, content = composableLambdaInstance(-216627379, true, VehicleOverviewQuickActionsItem(onNewService, onNewDiagnostic, onNewSchedule, 12)).uncheckedAs());
    }
}
