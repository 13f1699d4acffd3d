/*
 * Builds the home screen as one LazyColumn whose items depend on the garage's first vehicle. With
 * a car it shows the car card, an optional stale-mileage prompt, quick actions, an attention card
 * and diagnostics; without one it shows the empty-garage card. The car's maintenance schedules are
 * reloaded only when that car's id changes. daysToDue turns kilometres into days so the nearest
 * schedule can be picked, and homeStatus then decides whether it needs attention. The mileage
 * dialog sits outside the list and is driven by the shared showMileageDialog and mileageStale
 * states.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.garage.MileageCheck
import kotlinx.coroutines.flow.flowOf
import java.time.LocalDate

/**
 * This palette is passed explicitly into the item builders below rather than read from a theme.
 */
private val garageXBackground = Color(0xFF111113)
private val garageXSurface = Color(0xFF1B1B1F)
private val garageXSurfaceAlt = Color(0xFF26262B)
private val garageXText = Color(0xFFF4F4F6)
private val garageXMuted = Color(0xFF8F8F98)
private val garageXAccent = Color(0xFFFF3D21)

/** The home screen's quick actions: the section of the vehicle page each opens and the action it starts there. */
enum class OpenVehicleAction(val section: Int, val action: String) {
    // section is the vehicle page index handed to onOpenVehicleSection. Issues and Diagnostics
    // share section 3 and the same action, so both open the same place.
    Trips(0, "open"),
    Maintenance(1, "addService"),
    Issues(3, "addDiagnostic"),
    Diagnostics(3, "addDiagnostic"),
}

/**
 * Home (route "home"): the garage header with the notifications button, the app update offer, the primary car (the
 * garage's first) with its nearest maintenance, the stale-mileage prompt, quick actions, what needs attention,
 * diagnostics and the summary tiles.
 */
@Composable
fun HomeScreen(
    vm: LancerViewModel,
    onOpenVehicle: (VehicleEntity) -> Unit,
    onOpenVehicleSection: (VehicleEntity, Int, String?) -> Unit,
    onOpenNotifications: () -> Unit,
) {
    val context = LocalContext.current
    val cars = vm.vehicles.collectAsState()
    val diagnostics by vm.diagnostics.collectAsState()
    val profile by vm.profile.collectAsState()
    val marketplaceAds by vm.marketplaceAds.collectAsState()
    val communityUnread by vm.communityUnreadNotificationsCount.collectAsState()
    val marketUnread by vm.marketplaceUnreadMessagesCount.collectAsState()
    val pendingUpdate by vm.availableUpdate.collectAsState()
    val updateBannerHidden by vm.updateBannerHidden.collectAsState()
    // Keyed on Unit, the refresh block runs once when HomeScreen enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(Unit, block = HomeScreenRefreshAction(vm, 0))

    val primaryCar = cars.value.firstOrNull()
    // Keyed on the primary car id, so the schedule flow is rebuilt only when the first car
    // changes. Without the key, every recomposition would create a new flow and restart
    // collection. With no car, an empty list is emitted.
    val schedules by remember(primaryCar?.id) {
        primaryCar?.let { vm.carMaintenanceSchedules(it.id) } ?: flowOf(emptyList())
    }.collectAsState(initial = emptyList())
    val today = LocalDate.now().toEpochDay()
    // Takes the schedule with the smallest daysToDue; an empty list gives null, and ties keep the
    // earlier schedule. Example: 500 km and 40 days left scores 15, while one with 20 days left
    // scores 20, so the first wins.
    val nearestSchedule = primaryCar?.let { car -> schedules.minByOrNull { car.daysToDue(today, it) } }
    val attentionSchedule = nearestSchedule?.takeIf { primaryCar?.homeStatus(today, it)?.first != STATUS_OK }
    val activeDiagnostics = diagnostics.count { it.vehicleId == primaryCar?.id && it.status == "active" }
    // With no profile loaded, ads authored under the fallback id local-user-1 count as the user's
    // own.
    val myMarketAds = marketplaceAds.count { it.authorId == (profile?.userId ?: "local-user-1") }
    // Computed once per car id, so a later MileageCheck result appears only when the id changes or
    // a holder of this state sets it, such as the dialog's save callback it is passed to.
    val mileageStale = remember(primaryCar?.id) {
        mutableStateOf(primaryCar != null && MileageCheck.isStale(context, primaryCar.id))
    }
    val showMileageDialog = remember { mutableStateOf(false) }
    // With startAction the action string is passed, without it "open". Example: Maintenance with
    // true gives (car, 1, "addService"); with false it gives (car, 1, "open").
    val onOpenVehicleAction: (VehicleEntity, OpenVehicleAction, Boolean) -> Unit = remember(onOpenVehicleSection) {
        { car, action, startAction -> onOpenVehicleSection(car, action.section, if (startAction) action.action else "open") }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(garageXBackground),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            // The bell badge shows community notifications and unread market messages as one
            // summed count.
            GarageHeaderItem(onOpenNotifications, garageXSurfaceAlt, garageXText, garageXMuted, garageXAccent, communityUnread + marketUnread)(this)
        }
        // Copied to a local val because a delegated property cannot be smart-cast to non-null.
        val release = pendingUpdate
        if (release != null && !updateBannerHidden) {
            item { PendingUpdateItem(garageXSurface, release, garageXText, garageXMuted, context, vm) }
        }
        if (primaryCar != null) {
            item {
                PrimaryCarCardItem(onOpenVehicle, primaryCar, garageXSurface, garageXAccent, garageXText, garageXMuted, nearestSchedule, garageXSurfaceAlt, today)
            }
            if (mileageStale.value) {
                item { ElevatedCardItem(garageXSurfaceAlt, primaryCar, garageXText, garageXMuted, showMileageDialog, context, mileageStale) }
            }
            item { QuickActionsTitle(garageXText) }
            item { PrimaryCarActions(onOpenVehicleAction, primaryCar, garageXAccent, garageXSurfaceAlt, garageXText)() }
            item {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The three labels are paired by index with kind 0, 1 and 2 in
                    // VehicleActionLambda, so their order must stay aligned with those kinds.
                    val labels = `ComposableSingletons$HomeScreenKt`.run { listOf(lambda_8, lambda_9, lambda_10) }
                    labels.forEachIndexed { kind, label ->
                        FilledTonalButton(
                            onClick = remember(onOpenVehicleSection, primaryCar) { VehicleActionLambda(onOpenVehicleSection, primaryCar, kind) },
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.filledTonalButtonColors(containerColor = garageXSurfaceAlt, contentColor = garageXText),
                            content = label.uncheckedAs(),
                        )
                    }
                }
            }
            if (attentionSchedule != null) {
                item { AttentionTitle(garageXText) }
                item {
                    AttentionCard(attentionSchedule, onOpenVehicle, primaryCar, garageXSurface, today, garageXAccent, garageXText, garageXMuted)()
                }
            }
            item {
                DiagnosticsCard(onOpenVehicleAction, primaryCar, garageXSurface, garageXText, activeDiagnostics, garageXMuted, garageXAccent)()
            }
        }
        // Without a car, the garage screen's empty-garage card takes the car items' place; the
        // summary item below is added in both cases.
        if (primaryCar == null) item { `ComposableSingletons$GarageScreenKt`.lambda_3.uncheckedAs<@Composable LazyItemScope.() -> Unit>()(this) }
        item { GarageSummaryItem(garageXSurface, garageXMuted, myMarketAds, garageXText, cars)(this) }
    }

    // The dialog lives outside the LazyColumn and needs a car, so it disappears if the garage
    // empties while it is open.
    if (showMileageDialog.value && primaryCar != null) {
        MileageDialog(vm, primaryCar, showMileageDialog, mileageStale)
    }
}

/** "Текущий пробег": digits only; Save only for a mileage not below the car's current one. */
@Composable
private fun MileageDialog(
    vm: LancerViewModel,
    car: VehicleEntity,
    showMileageDialog: MutableState<Boolean>,
    mileageStale: MutableState<Boolean>,
) {
    val context = LocalContext.current
    // Keyed on the car id, so the typed text resets to the car's mileage only when the primary car
    // changes, not on each recomposition.
    val mileageText = remember(car.id) { mutableStateOf<Any?>(car.mileage.toString()) }
    // toIntOrNull gives null for an empty field, any non-digit, or a value past Int range such as
    // 3000000000; a null keeps Save disabled.
    val newMileage = (mileageText.value as String).toIntOrNull()
    // The dialog's title, its digits-only field (HomeScreenKt$HomeScreen$4 kind 10) and its dismiss (kind 0); the save
    // is HomeScreenCallback kind 0.
    AlertDialog(
        onDismissRequest = { showMileageDialog.value = false },
        title = `ComposableSingletons$HomeScreenKt`.lambda_3.uncheckedAs(),
        text = remember(mileageText) { `HomeScreenKt$HomeScreen$4`(mileageText, 10) }.uncheckedAs(),
        confirmButton = {
            TextButton(
                onClick = HomeScreenCallback(context, mileageStale, showMileageDialog, car, vm, newMileage),
                enabled = newMileage != null && newMileage >= car.mileage,
                content = `ComposableSingletons$HomeScreenKt`.lambda_1.uncheckedAs(),
            )
        },
        dismissButton = remember(showMileageDialog) { `HomeScreenKt$HomeScreen$4`(showMileageDialog, 0) }.uncheckedAs(),
    )
}

/**
 * Compared with the first element of homeStatus; any other status string counts as needing
 * attention.
 */
private const val STATUS_OK = "В норме"

/** Days until [schedule] falls due for this car, counting 1000 km as 30 days; overdue is negative. */
private fun VehicleEntity.daysToDue(today: Long, schedule: MaintenanceScheduleEntity): Long {
    val (_, kmLeft, daysLeft) = homeStatus(today, schedule)
    // Kilometres become days at 30 per 1000 with integer division in Long arithmetic. A missing
    // interval counts as Long.MAX_VALUE so the other one decides, and both missing give
    // Long.MAX_VALUE. Example: 500 km and 40 days give min(15, 40) = 15, and 200 km overdue gives
    // -6.
    return minOf(kmLeft?.let { it * 30L / 1000 } ?: Long.MAX_VALUE, daysLeft ?: Long.MAX_VALUE)
}

/**
 * The state of a maintenance schedule for this car: a status, the km left and the days left (null without that
 * interval; negative when overdue). Due soon is within 1000 km or 30 days.
 */
internal fun VehicleEntity.homeStatus(today: Long, schedule: MaintenanceScheduleEntity): Triple<String, Int?, Long?> =
    statusFor(this, today, schedule)
