package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.VehicleEntity

/**
 * Notifications: unread community notifications (a tap marks one read and opens its post), the market messages
 * sent to the user (a tap opens the inbox), the active diagnostics (a tap hides the notice and opens the car's
 * diagnostics), or "Сейчас уведомлений нет.". Opening the screen marks the messages and diagnostics seen and looks
 * for an app update.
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
    val unread = notifications.filter { !it.isRead }
    val received = messages.filter { it.senderId != profile?.userId }
    val active = diagnostics.value.filter { it.status != "resolved" }
    LaunchedEffect(received.size, active.size) {
        vm.markEventsSeen(received.map { "market_message_" + it.id } + active.map { "diagnostic_" + it.id })
        vm.checkAppUpdate()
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
                ElevatedCard(onClick = onOpenMessages, modifier = Modifier.fillMaxWidth()) {
                    RalroTecRootLambda(6, received)(this)
                }
            }
        }
        items(active, key = { "notice_diag_" + it.id }) { record ->
            ElevatedCard(
                onClick = VehicleNotificationAction(vm, record, vehicles.firstOrNull { it.id == record.vehicleId }, onOpenVehicle, 0),
                modifier = Modifier.fillMaxWidth(),
            ) {
                RalroTecRootLambda(10, record)(this)
            }
        }
        if (unread.isEmpty() && received.isEmpty() && active.isEmpty()) {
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
