/*
 * Click handler that closes the message center and opens a chat with a partner about the bound ad,
 * taking the partner's id from the thread's last message.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.MarketplaceMessageEntity

@Suppress("FunctionName")
internal class OpenChatPartnerAction(
    private val partner: String,
    private val lastMessage: MarketplaceMessageEntity,
    private val currentUserId: String,
    private val author: String,
    private val ad: MarketplaceAdEntity,
    private val showMessageCenter: MutableState<Boolean>,
    private val messageCenterAdId: MutableState<Long?>,
    private val openedChatPartner: MutableState<String?>,
    private val openedChatPartnerId: MutableState<String?>,
    private val openedChatAdId: MutableState<Long?>
) : Function0<Unit> {
    override fun invoke() {
      showMessageCenter.value = false
      messageCenterAdId.value = null
      openedChatPartner.value = partner
      // If the current user wrote the last message (same sender id, or sender name equal to
      // author), the partner is its recipient, otherwise its sender; a blank id becomes null.
      // Example: senderId "u1" equals currentUserId "u1", so recipientId is used.
      openedChatPartnerId.value = if (`lastMessage`.senderId == `currentUserId` || `lastMessage`.senderName == `author`) {
         `lastMessage`.recipientId.ifBlank { null }
      } else {
         `lastMessage`.senderId.ifBlank { null }
      }
      openedChatAdId.value = `ad`.id
    }
}
