/*
 * Shows the messaging button for an opened marketplace ad and sends each click to one of three
 * outcomes, chosen by login state and ownership. The click handler only writes to the MutableState
 * holders it was given, so whatever observes those holders decides which screen appears next.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ralrotec.app.data.MarketplaceAdEntity

class MarketplaceAdItemContent(
    private val isAuthenticated: Boolean,
    private val onRequireAuth: () -> Unit,
    private val opened: MarketplaceAdEntity,
    private val currentUserId: String,
    private val messageCenterAdId: MutableState<Long?>,
    private val showMessageCenter: MutableState<Boolean>,
    private val openedChatPartner: MutableState<String?>,
    private val openedChatPartnerId: MutableState<String?>,
    private val openedChatAdId: MutableState<Long?>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The branches are checked in order, so a signed-out user only triggers onRequireAuth and
        // no state changes, even when currentUserId matches the author.
        val onClick: () -> Unit = remember(isAuthenticated, onRequireAuth, opened, currentUserId) {
            {
                if (!isAuthenticated) {
                    onRequireAuth()
                } else if (opened.authorId == currentUserId) {
                    // The owner of the ad sees all conversations about it.
                    messageCenterAdId.value = opened.id
                    showMessageCenter.value = true
                } else {
                    // Any other signed-in user opens a one-to-one chat with the author, and the
                    // partner name, partner id and ad id are all set in the same click.
                    openedChatPartner.value = opened.authorName
                    openedChatPartnerId.value = opened.authorId
                    openedChatAdId.value = opened.id
                }
            }
        }
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The label repeats the author comparison from the click handler but ignores
            // authentication, so a signed-out owner sees Messages and is still sent to
            // onRequireAuth.
            Text(if (opened.authorId == currentUserId) "Messages" else "Message seller")
        }
    }
}
