/*
 * Renders the marketplace chat send button. A tap passes the draft text, the photo and the sending
 * flag to the view model, which sends the message in the given scope.
 */
package com.ralrotec.app.ui

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ralrotec.app.data.MarketplaceAdEntity
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LazyItemScope.MarketplaceChatInput(
    messageText: MutableState<String>,
    chatPhotoUri: MutableState<Uri?>,
    chatSending: MutableState<Boolean>,
    chatAd: MarketplaceAdEntity?,
    vm: LancerViewModel,
    currentUserId: String?,
    author: String?,
    partnerId: String?,
    partner: String?,
    chatScope: CoroutineScope
) {
    Button(
        onClick = {
             val ad = chatAd ?: return@Button
             vm.sendMarketplaceChatMessage(ad, currentUserId, author, partnerId, partner, messageText, chatPhotoUri, chatScope, chatSending)
        },
        enabled = (messageText.value.isNotBlank() || chatPhotoUri.value != null) && partner != null && !chatSending.value,
        modifier = Modifier.fillMaxWidth()
    ) {
        ChatSendButtonContent(chatSending.value)
    }
}
