/*
 * Turns the view model's refresh calls into suspend actions, one per screen, and none of them
 * starts any work until it is invoked. When run, an action starts all of its jobs together and
 * suspends until every one has finished. Refresh calls already return jobs. Sync functions are
 * suspend calls, so they are launched on the view model's scope to get jobs that can be joined
 * with the rest.
 */
package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

// Each refresh action starts the relevant view-model jobs and suspends until all of them finish.

internal fun homeRefresh(vm: LancerViewModel): suspend () -> Unit = {
    listOf(
        vm.refreshGarageVehicles(),
        vm.refreshProfileFromServer(),
        vm.refreshMarketplaceAds(),
        vm.refreshMarketplaceUnreadMessagesCount(),
        vm.viewModelScope.launch { vm.syncHomeFeed() },
    ).joinAll()
}

/**
 * Launched sync jobs belong to the view model's scope, so cancelling the caller ends its wait in
 * joinAll but leaves the sync running.
 */
internal fun marketplaceRefresh(vm: LancerViewModel): suspend () -> Unit = {
    listOf(
        vm.refreshMarketplaceAds(),
        vm.refreshMarketplaceFavorites(),
        vm.refreshMarketplaceMessages(),
        vm.viewModelScope.launch { vm.syncMarketplace() },
    ).joinAll()
}

internal fun notificationsRefresh(vm: LancerViewModel): suspend () -> Unit = {
    listOf(
        vm.refreshCommunityNotifications(),
        vm.refreshMarketplaceMessages(),
        vm.refreshGarageVehicles(),
    ).joinAll()
}

internal fun garageRefresh(vm: LancerViewModel): suspend () -> Unit = {
    vm.refreshGarageVehicles().join()
}

/**
 * listOfNotNull drops the null that let yields when no id is stored, so joinAll waits only on the
 * jobs actually started.
 */
internal fun servicesRefresh(vm: LancerViewModel): suspend () -> Unit = {
    listOfNotNull(
        vm.refreshServiceDirectory(),
        vm.refreshServiceFavorites(),
        vm.refreshAdminStatus(),
        // Reviews are only reloaded when a service page was opened before.
        vm.lastOpenedServiceId?.let { vm.refreshServiceReviews(it) },
    ).joinAll()
}

internal fun communityRefresh(vm: LancerViewModel): suspend () -> Unit = {
    listOfNotNull(
        vm.refreshCommunityPosts(),
        vm.refreshCommunityNotifications(),
        vm.viewModelScope.launch { vm.syncCommunity() },
        // Replies are only reloaded when a post was opened before.
        vm.lastOpenedCommunityPostId?.let { vm.refreshCommunityReplies(it) },
    ).joinAll()
}

/**
 * Without a loaded profile or its userId, only the profile and garage jobs are joined.
 */
internal fun profileRefresh(vm: LancerViewModel): suspend () -> Unit = {
    listOfNotNull(
        vm.refreshProfileFromServer(),
        vm.refreshGarageVehicles(),
        vm.profile.value?.userId?.let { vm.refreshCommunityProfile(it) },
    ).joinAll()
}

internal fun vehicleRefresh(vm: LancerViewModel): suspend () -> Unit = {
    vm.refreshGarageVehicles().join()
}
