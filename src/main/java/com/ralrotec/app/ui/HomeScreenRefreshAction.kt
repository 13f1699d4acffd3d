/*
 * Maps an action code to one suspending view model refresh: 0 checks for an app update, 1
 * refreshes community posts, 2 loads more marketplace ads, and any other value refreshes community
 * notifications.
 */
package com.ralrotec.app.ui

import kotlinx.coroutines.CoroutineScope

internal class HomeScreenRefreshAction(
    private val vm: LancerViewModel,
    private val action: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            0 -> vm.checkAppUpdate()
            1 -> vm.refreshCommunityPosts()
            2 -> vm.loadMoreMarketplaceAds()
            else -> vm.refreshCommunityNotifications()
        }
    }
}
