/*
 * Emits the home screen list in a fixed order: a header first and a footer last, with release,
 * vehicle, notice, maintenance and service items in between only when their inputs allow. Every
 * item hands off to its own composable, and the colors, states and callbacks from the constructor
 * are only passed through. All vehicle-dependent items are left out while vehicle is null.
 */
package com.ralrotec.app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.update.AppUpdate
import java.time.LocalDate

/** Builds the items of the home screen's LazyColumn. */
internal class HomeScreenLazyColumnContent(
    private val vehicle: VehicleEntity?,
    private val hideBottomHeroTexts: Boolean,
    private val schedule: MaintenanceScheduleEntity?,
    private val notificationCount: Int,
    private val onOpenNotifications: () -> Unit,
    private val accentColor: Color,
    private val textColor: Color,
    private val mutedTextColor: Color,
    private val cardColor: Color,
    private val vehicleRefreshing: Int,
    private val availableRelease: State<AppUpdate.Release?>,
    private val updateInProgress: State<Boolean>,
    private val highlightColor: Color,
    private val context: Context,
    private val viewModel: LancerViewModel,
    private val onToggleNamedButton: (String) -> Unit,
    private val upcomingSchedule: MaintenanceScheduleEntity?,
    private val warningColor: Color,
    private val showEditDialog: MutableState<Boolean>,
    private val registerLastResetDate: MutableState<LocalDate>,
    private val context1: Context,
    private val onVehicleAction: (Any?, Any?, Any?) -> Unit,
    private val caps: Int,
    private val resetComplete: MutableState<List<String>?>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            HomeScreenHeaderItemContent(onOpenNotifications, accentColor, textColor, mutedTextColor, cardColor, vehicleRefreshing)
        }
        // The release item appears only when a release is known and no update is running. For
        // example, once updateInProgress becomes true it is left out when the list is next built.
        val release = availableRelease.value
        if (release != null && !updateInProgress.value) {
            scope.item {
                HomeScreenReleaseItemContent(highlightColor, release, textColor, mutedTextColor, context, viewModel)
            }
        }
        val vehicle = vehicle
        // The vehicle card, the optional edit dialog, the separator and the action row come
        // together, in that order, and only when a vehicle is present.
        if (vehicle != null) {
            scope.item {
                HomeScreenVehicleItemContent(
                    onToggleNamedButton, vehicle, highlightColor, cardColor, textColor, mutedTextColor, upcomingSchedule, accentColor, warningColor
                )
            }
            // This item is emitted only while showEditDialog is true, and it receives that same
            // MutableState along with registerLastResetDate and context1.
            if (showEditDialog.value) {
                scope.item {
                    HomeScreenDialogItemContent(accentColor, vehicle, textColor, mutedTextColor, registerLastResetDate, context1, showEditDialog)
                }
            }
            scope.item {
                HomeScreenSeparatorItemContent(textColor)
            }
            scope.item {
                HomeScreenActionsItemContent(onVehicleAction, vehicle, cardColor, accentColor, textColor)
            }
        }
        // The notice does not depend on the vehicle, so it can appear even when no vehicle is set.
        if (hideBottomHeroTexts) {
            scope.item {
                HomeScreenNoticeItemContent(textColor)
            }
        }
        // The maintenance item uses schedule, while the vehicle card above uses upcomingSchedule,
        // and both items need a vehicle.
        val schedule = schedule
        if (vehicle != null && schedule != null) {
            scope.item {
                HomeScreenMaintenanceItemContent(
                    schedule, onToggleNamedButton, vehicle, highlightColor, warningColor, cardColor, textColor, mutedTextColor
                )
            }
        }
        // A count of zero or less hides the service item. With three notifications, for example,
        // it is shown and receives 3.
        if (notificationCount > 0 && vehicle != null) {
            scope.item {
                HomeScreenServiceItemContent(onVehicleAction, vehicle, highlightColor, textColor, notificationCount, mutedTextColor, cardColor)
            }
        }
        // The footer is added unconditionally, so even with no vehicle and no release the list
        // still holds the header and the footer.
        scope.item {
            HomeScreenFooterItemContent(highlightColor, mutedTextColor, caps, textColor, resetComplete)
        }
    }
}
