/*
 * Click handler that closes the message center, any open chat and the photo viewer, then opens the
 * detail view for the bound ad.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.MarketplaceAdEntity

@Suppress("FunctionName")
internal class CloseAdDetailAction(
    private val ad: MarketplaceAdEntity,
    private val showMessageCenter: MutableState<Boolean>,
    private val messageCenterAdId: MutableState<Long?>,
    private val openedChatAdId: MutableState<Long?>,
    private val openedChatPartner: MutableState<String?>,
    private val openedChatPartnerId: MutableState<String?>,
    private val openedPhotoIndex: MutableState<Int?>,
    private val openedId: MutableState<Long?>
) : Function0<Unit> {
    override fun invoke() {
      showMessageCenter.value = false
      messageCenterAdId.value = null
      openedChatAdId.value = null
      openedChatPartner.value = null
      openedChatPartnerId.value = null
      // The photo index is reset so the new detail view does not open on an index left from an
      // earlier ad.
      openedPhotoIndex.value = null
      openedId.value = ad.id
    }
}
