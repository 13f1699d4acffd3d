/*
 * Click handler for an ad's main action that picks one of three outcomes: it asks for sign-in when
 * the user is not authenticated, opens the ad in owner mode when the ad's author id equals
 * authorId, and otherwise sets the chat partner name, id and ad id to start a conversation with
 * the seller.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.data.MarketplaceAdEntity
import androidx.compose.runtime.MutableState

internal class MarketplaceOwnAdAction(
    private val isAuthenticated: Boolean,
    private val onRequireAuth: () -> Unit,
    private val entity: MarketplaceAdEntity,
    private val authorId: String?,
    private val openedId: MutableState<Long?>,
    private val ownAdOpened: MutableState<Boolean?>,
    private val chatPartner: MutableState<String?>,
    private val chatPartnerId: MutableState<String?>,
    private val chatAdId: MutableState<Long?>
) : Function0<Unit> {
    override fun invoke() {
        if (!isAuthenticated) {
            onRequireAuth()
        } else if (entity.authorId == authorId) {
            openedId.value = entity.id
            ownAdOpened.value = true
        } else {
            chatPartner.value = entity.authorName
            chatPartnerId.value = entity.authorId
            chatAdId.value = entity.id
        }
    }
}
