/*
 * Runs the side effects of opening an ad: it loads seller info, refreshes the author's profile and
 * registers a view, launching the async work in the view model's scope.
 */
package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.MarketplaceAdEntity
import kotlinx.coroutines.launch

internal fun openMarketplaceAd(
    vm: LancerViewModel,
    opened: MarketplaceAdEntity,
    isAuthenticated: Boolean,
    isOwnAd: Boolean
) {
    val sellerId = opened.authorId
    val chatScope = vm.viewModelScope
    // Skips blank ids and sellers that are already in the cached map.
    if (sellerId.isNotBlank() && !vm.marketplaceSellerInfo.value.containsKey(sellerId)) {
        chatScope.launch { vm.loadSellerInfo(sellerId) }
    }
    vm.refreshCommunityProfile(opened.authorId)
    val adId = opened.id
    // Guests and the ad's own author never count a view.
    if (isAuthenticated && !isOwnAd) {
        chatScope.launch { BumpMarketplaceAdAction(vm, adId).registerView() }
    }
}
