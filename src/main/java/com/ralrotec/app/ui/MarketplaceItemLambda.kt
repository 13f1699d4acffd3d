/*
 * Renders one lazy list row as an elevated card, with classId choosing among four kinds of row: a
 * report message (0), a community notification (1), a service record (2), or, for any other value,
 * an installed part. The items, vm and openedId arguments are untyped, and each branch casts them
 * to the types it needs. The caller must therefore pair each classId with matching arguments, or
 * the casts fail at runtime. invoke takes the scope, index, composer and change flags used by lazy
 * item content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ralrotec.app.community.CommunityServerNotification
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.market.MarketplaceReport
import kotlin.jvm.functions.Function4
import kotlin.text.contains

private class MarketplaceItemLambda(
    private val classId: Int,
    private val items: List<*>,
    private val vm: Any?,
    private val openedId: Any?,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    // One class serves several lazy lists; classId selects which item card is rendered.
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) = when (classId) {
        // Here openedId is a MutableState holding the selected message id, which MessageCard
        // receives; this card has no click handler of its own.
        0 -> {
            val viewModel = vm as LancerViewModel
            val selectedMessageId = openedId as MutableState<String?>
            val message = items[index] as MarketplaceReport
            ElevatedCard(modifier = Modifier.fillMaxWidth()) {
                MessageCard(message, viewModel, selectedMessageId)
            }
        }

        1 -> {
            val viewModel = vm as LancerViewModel
            val onOpenDeepLink = openedId as () -> Unit
            val notifications = items as List<CommunityServerNotification>
            val notification = notifications[index]
            // Keyed on the view model, the notification and the callback. Tapping marks the
            // notification read and passes onOpenDeepLink on to markCommunityNotificationRead.
            val onOpenNotification = remember(viewModel, notification, onOpenDeepLink) {
                {
                    viewModel.markCommunityNotificationRead(notification, onOpenDeepLink)
                }
            }
            ElevatedCard(onOpenNotification, modifier = Modifier.fillMaxWidth()) {
                NotificationContent(notification)
            }
        }

        // In this branch, openedId holds the opened record state and vm holds a second record
        // state; a tap writes the same record into both.
        2 -> {
            val openedRecord = openedId as MutableState<ServiceRecordEntity?>
            val selectedRecord = vm as MutableState<ServiceRecordEntity?>
            val records = items as List<ServiceRecordEntity>
            val record = records[index]
            val selectRecord = remember(openedRecord, record) {
                {
                    openedRecord.value = record
                    selectedRecord.value = record
                }
            }
            ElevatedCard(selectRecord, modifier = Modifier.fillMaxWidth()) {
                InstalledPartDialog(record)
            }
        }

        else -> {
            val installedParts = items as List<InstalledPartEntity>
            val onSelectInstalledPart = openedId as (InstalledPartEntity) -> Unit
            val serviceRecords = vm as List<ServiceRecordEntity>
            val part = installedParts[index]
            // Finds the part's service record by id. It is null when no record in vm matches,
            // which also makes the flag below false.
            val serviceRecord = serviceRecords.firstOrNull { it.id == part.serviceRecordId }
            // True only when the record's comment contains the marker text; a null record or a
            // null comment gives false.
            val wasCompletedByMaintenanceSync = serviceRecord?.comment
                ?.contains("[[AUTO_COMPLETED_MAINTENANCE]]") == true
            // Price times quantity, e.g. price 12.5 and quantity 4 give 50.0.
            val cost = part.price * part.quantity.toDouble()
            val openDetails = remember(wasCompletedByMaintenanceSync, onSelectInstalledPart, part) {
                {
                    // Only parts whose record carries the marker open on tap; for other parts the
                    // click does nothing.
                    if (wasCompletedByMaintenanceSync) onSelectInstalledPart(part) else Unit
                }
            }
            ElevatedCard(openDetails, modifier = Modifier.fillMaxWidth()) {
                InstalledPartDetail(part, serviceRecord, wasCompletedByMaintenanceSync, cost)
            }
        }
    }

}
