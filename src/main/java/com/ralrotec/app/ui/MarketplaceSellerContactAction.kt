/*
 * Click handler behind the show-phone button that decides how to reveal a seller's phone for one
 * ad. Users who are not signed in are sent to sign-in. A contact already cached in sellerContacts,
 * keyed by ad id, is opened at once with openSellerPhone. A user who has not messaged the seller
 * and has no cached contact gets a toast, and the chat for this ad opens instead. Otherwise the ad
 * is marked pending and a coroutine in the view model's scope requests the contact.
 */
package com.ralrotec.app.ui

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.ralrotec.app.market.openSellerPhone
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.market.MarketplaceSellerContact

internal class MarketplaceSellerContactAction(
    private val isAuthenticated: Boolean,
    private val onRequireAuth: () -> Unit,
    private val entity: MarketplaceAdEntity,
    private val alreadyMessagedSeller: Boolean,
    private val context: Context,
    private val vm: LancerViewModel,
    private val sellerContacts: MutableState<Map<Long, MarketplaceSellerContact>>,
    private val openedChatPartner: MutableState<String?>,
    private val openedChatPartnerId: MutableState<String?>,
    private val openedChatAdId: MutableState<Long?>,
    private val pendingSellerContactAdId: MutableState<Long?>
) : Function0<Unit> {
    override fun invoke() {
        if (!isAuthenticated) {
            onRequireAuth()
        } else {
            val known = sellerContacts.value[entity.id]
            // The phone is revealed only after the first message to the seller.
            if (!alreadyMessagedSeller && known == null) {
                Toast.makeText(context, "Сначала напишите продавцу — после первого сообщения откроется телефон", Toast.LENGTH_LONG).show()
                openedChatPartner.value = entity.authorName
                openedChatPartnerId.value = entity.authorId
                openedChatAdId.value = entity.id
            } else if (known != null) {
                openSellerPhone(context, known.phone)
            } else {
                // The ad is marked pending before the launch so the button can disable itself for
                // this ad while the request runs.
                pendingSellerContactAdId.value = entity.id
                vm.viewModelScope.launch { BumpMarketplaceAdAction(vm, entity.id).sellerContact() }
            }
        }
    }
}
