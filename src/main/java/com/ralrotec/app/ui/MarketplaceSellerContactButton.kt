/*
 * Composable for the full-width outlined show-phone button of a single ad. It wires the click to
 * MarketplaceSellerContactAction and passes the same state holders through. It reads
 * pendingSellerContactAdId both to disable the button and to swap its label to a loading text
 * while this ad's contact request is pending.
 */
package com.ralrotec.app.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.market.MarketplaceSellerContact

internal class MarketplaceSellerContactButton(
    private val entity: MarketplaceAdEntity,
    private val isAuthenticated: Boolean,
    private val onRequireAuth: () -> Unit,
    private val sellerContacts: MutableState<Map<Long, MarketplaceSellerContact>>,
    private val alreadyMessagedSeller: Boolean,
    private val context: Context,
    private val pendingSellerContactAdId: MutableState<Long?>,
    private val vm: LancerViewModel,
    private val openedChatPartner: MutableState<String?>,
    private val openedChatPartnerId: MutableState<String?>,
    private val openedChatAdId: MutableState<Long?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The pending holder holds a single ad id, so a pending request for a different ad leaves
        // this button enabled, and a null value enables it as well.
        val enabled = pendingSellerContactAdId.value != entity.id
        OutlinedButton(MarketplaceSellerContactAction(isAuthenticated, onRequireAuth, entity, alreadyMessagedSeller, context, vm, sellerContacts, openedChatPartner, openedChatPartnerId, openedChatAdId, pendingSellerContactAdId), Modifier.fillMaxWidth(), enabled) {
            Text(if (pendingSellerContactAdId.value == entity.id) "Загрузка…" else "Показать телефон")
        }
    }
}
