package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.notifications.MaintenanceReminders
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Notifications: the count tiles of due maintenance and active diagnostics, unread community notifications (a tap
 * marks one read and opens its post), the market messages sent to the user (a tap marks them seen and opens the
 * inbox), the active diagnostics (a tap hides the notice and opens the car's diagnostics), the maintenance falling
 * due (a tap hides the notice and opens the car), or "Сейчас уведомлений нет.". Opening the screen marks the messages
 * and diagnostics seen (AuthGateLambda6 kind 7) and looks for an app update. What was read before stays out of the
 * lists; what this visit marked seen stays until the screen is left.
 */
@Composable
fun NotificationsScreen(
    vm: LancerViewModel,
    onOpenPost: (Long, Any?) -> Unit,
    onOpenMessages: () -> Unit,
    onBack: () -> Unit,
    onOpenVehicle: (VehicleEntity, Int) -> Unit = { _, _ -> },
) {
    val notifications by vm.communityNotificationsServer.collectAsState()
    val messages by vm.marketplaceMessagesServer.collectAsState()
    val diagnostics = vm.diagnostics.collectAsState()
    val vehicles by vm.vehicles.collectAsState()
    val profile by vm.profile.collectAsState()
    val readKeys = vm.notificationReadKeys.collectAsState()
    val schedules by remember { vm.repo.allMaintenanceSchedules }.collectAsState(emptyList())
    val seenNow = remember { mutableStateListOf<String>() }
    val shown = { key: String -> key !in readKeys.value || key in seenNow }
    val today = LocalDate.now().toEpochDay()
    val unread = notifications.filter { !it.isRead }
    val received = messages.filter { it.senderId != profile?.userId && shown("market_message_" + it.id) }
    val active = diagnostics.value.filter { it.status != "resolved" && shown("diagnostic_" + it.id) }
    val due = MaintenanceReminders.due(vehicles, schedules, today).filter { MaintenanceReminders.noticeKey(it.schedule) !in readKeys.value }
    val dueKeys = due.map { MaintenanceReminders.noticeKey(it.schedule) }
    val dueCars = vehicles.filter { car -> due.any { it.car.id == car.id } }
    LaunchedEffect(received.size, active.size) {
        val read = vm.repo.notificationReadKeys.first()
        // The events kind 7 marks now: those not read before stay shown for this visit.
        val events = received.map { "market_message_" + it.id } + diagnostics.value.filter { it.status != "resolved" }.map { "diagnostic_" + it.id }
        seenNow += events.filter { it !in read && it !in seenNow }
        AuthGateLambda6(vm, ArrayList(received), diagnostics, 7)()
    }
    val markAll = {
        seenNow.clear()
        vm.markEventsSeen(dueKeys)
        vm.viewModelScope.launch { vm.markAllNotificationsRead() }
        Unit
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            Column {
                TextButton(onClick = onBack) { Text("← Назад") }
                Text("Уведомления", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
                if (unread.isNotEmpty() || received.isNotEmpty() || active.isNotEmpty() || dueKeys.isNotEmpty()) {
                    TextButton(onClick = markAll) { Text("Отметить все прочитанными") }
                }
            }
        }
        item {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                ElevatedCard(Modifier.weight(1f)) { MaintenanceCardContent(dueKeys.size)(this) }
                ElevatedCard(Modifier.weight(1f)) { DiagnosticsCardContent(active.size)(this) }
            }
        }
        items(unread, key = { "community_notice_" + it.id }) { notification ->
            val onOpen = { notification.postId?.let { onOpenPost(it, notification.replyId) } ?: Unit }
            ElevatedCard(
                onClick = CommunityNotificationAction(vm, notification, onOpen, 0),
                modifier = Modifier.fillMaxWidth(),
            ) {
                RalroTecRootLambda(5, notification)(this)
            }
        }
        if (received.isNotEmpty()) {
            item {
                ElevatedCard(onClick = { AuthGateLambda6(vm, ArrayList(received), onOpenMessages, 8)() }, modifier = Modifier.fillMaxWidth()) {
                    RalroTecRootLambda(6, received)(this)
                }
            }
        }
        items(active, key = { "notice_diag_" + it.id }) { record ->
            val dismiss = VehicleNotificationAction(vm, record, vehicles.firstOrNull { it.id == record.vehicleId }, onOpenVehicle, 0)
            ElevatedCard(onClick = { seenNow -= "diagnostic_" + record.id; dismiss() }, modifier = Modifier.fillMaxWidth()) {
                RalroTecRootLambda(10, record)(this)
            }
        }
        items(dueCars.size, key = { "notice_cars_" + dueCars[it].id }) { VehicleItemContent(dueCars, vm, today, readKeys, onOpenVehicle)(this, it) }
        if (unread.isEmpty() && received.isEmpty() && active.isEmpty() && dueKeys.isEmpty()) {
            item { ComposableSingletonsProfileScreenLambda1.INSTANCE2.uncheckedAs<@Composable LazyItemScope.() -> Unit>()(this) }
        }
    }
}

/** The notifications screen's lambda holder: lambda6 is the body of the empty-state card. */
object ComposableSingletonsNotificationsScreenKt {
    @JvmField
    val lambda6: @Composable ColumnScope.() -> Unit =
        composableLambdaInstance(-1021318400, false, ComposableSingletonsProfileScreenLambda1.INSTANCE1).uncheckedAs()
}
