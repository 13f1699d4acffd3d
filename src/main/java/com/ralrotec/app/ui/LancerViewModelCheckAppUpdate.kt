/*
 * Extension functions on LancerViewModel that fetch remote data and write it into the view model's
 * private state holders. Most calls first read the session token and stop early when there is
 * none. Each API call returns a Result: on success the payload replaces a state value, and many
 * loaders pass a failure to showError. The admin-only loaders read _isAdmin, so they do nothing
 * until checkAdminStatus has set it. checkAdminStatus launches those loaders itself once the
 * server confirms the admin flag.
 */
package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.app.market.loadFavorites
import com.ralrotec.app.market.reports
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun LancerViewModel.checkAppUpdate() {
    // The release lookup runs on the IO dispatcher, and a null response clears any update already
    // offered.
    val remote = withContext(Dispatchers.IO) { appUpdateApi.latestRelease() }
    // Only offer releases newer than the bundled version code.
    _availableUpdate.value = remote?.takeIf { it.versionCode > 3L }
}
internal suspend fun LancerViewModel.refreshUnreadMessagesLoop() {
    // Polls the unread message count once a minute until cancelled.
    while (true) {
        // The count is refreshed before the first delay, so it updates as soon as the loop starts;
        // cancellation takes effect at the delay.
        refreshMarketplaceUnreadMessagesCount()
        delay(60_000L)
    }
}
/** Starts the poll once per view model (the signed-in root shows); it ends with the view model's scope. */
internal fun LancerViewModel.launchUnreadMessagesLoop() {
    // A null job and a finished or cancelled job both fail the `!= true` check, so repeated calls
    // never run two pollers at once.
    if (unreadMessagesLoop?.isActive != true) unreadMessagesLoop = viewModelScope.launch { refreshUnreadMessagesLoop() }
}
internal suspend fun LancerViewModel.loadMoreMarketplaceAds() {
    val pageSize = marketPageSize
    _marketplaceLoadingMore.value = true
    // One extra item is requested to find out whether another page exists.
    val result = marketApi.allAds(pageSize + 1, marketPublicAds.size)
    if (result.isSuccess) {
        val fetched = result.getOrThrow()
        // With pageSize 20, 21 returned items mean more exist and only 20 are kept; 15 returned
        // items set the flag to false.
        _marketplaceHasMore.value = fetched.size > pageSize
        // distinctBy keeps the first occurrence, so an ad seen again after the server list shifts
        // keeps its earlier position.
        marketPublicAds = (marketPublicAds + fetched.take(pageSize)).distinctBy { it.id }
        publishMarketplaceAds()
    }
    result.exceptionOrNull()?.let(::showError)
    // The loading flag is reset after both success and failure.
    _marketplaceLoadingMore.value = false
}
internal suspend fun LancerViewModel.markAllNotificationsRead() {
    val token = app.authSession.currentToken() ?: return
    val result = communityApi.markAllNotificationsRead(token)
    if (result.isSuccess) {
        // Local copies are marked read without refetching the list.
        _communityNotificationsServer.value = _communityNotificationsServer.value.map { it.copy(isRead = true) }
        setCommunityUnread(0)
        _marketError.value = null
    }
    result.exceptionOrNull()?.let(::showError)
}
internal suspend fun LancerViewModel.checkAdminStatus() {
    val token = app.authSession.currentToken()
    // A blank token is treated like a missing one, and the admin flag is reset.
    if (token.isNullOrBlank()) {
        _isAdmin.value = false
        return
    }
    val result = serviceDirectoryApi.adminStatus(token)
    if (result.isSuccess) {
        val isAdmin = result.getOrThrow()
        _isAdmin.value = isAdmin
        if (isAdmin) {
            // The flag is assigned just above because these loaders read it; they run concurrently
            // and are not awaited.
            viewModelScope.launch { loadPendingServices() }
            viewModelScope.launch { loadMarketplaceReports() }
        }
    }
    // A failed check quietly falls back to non-admin, and no error is shown.
    if (result.isFailure) {
        _isAdmin.value = false
    }
}
internal suspend fun LancerViewModel.loadLikedPostIds() {
    val token = app.authSession.currentToken() ?: return
    val result = communityApi.likedPostIds(token)
    if (result.isSuccess) {
        // On failure the previous ids stay and no error is shown.
        _communityLikedIds.value = result.getOrThrow()
    }
}
internal suspend fun LancerViewModel.loadCommunityNotifications() {
    val token = app.authSession.currentToken() ?: return
    val result = communityApi.notifications(token)
    if (result.isSuccess) {
        val list = result.getOrThrow()
        _communityNotificationsServer.value = list
        // For example, 5 notifications with 3 unread set the badge to 3.
        setCommunityUnread(list.count { !it.isRead })
        _marketError.value = null
    }
    result.exceptionOrNull()?.let(::showError)
}
internal suspend fun LancerViewModel.loadCommunityPosts() {
    val result = communityApi.posts()
    if (result.isSuccess) {
        _communityPostsServer.value = result.getOrThrow()
    }
    result.exceptionOrNull()?.let(::showError)
}
internal suspend fun LancerViewModel.loadCommunityUnreadCount() {
    val token = app.authSession.currentToken() ?: return
    val result = communityApi.unreadNotificationsCount(token)
    if (result.isSuccess) {
        setCommunityUnread(result.getOrThrow().toInt())
    }
    result.exceptionOrNull()?.let(::showError)
}
internal suspend fun LancerViewModel.loadMarketplaceFavoriteIds() {
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        _marketplaceFavoriteIds.value = emptySet()
        return
    }
    val result = marketApi.loadFavorites(token)
    if (result.isSuccess) {
        _marketplaceFavoriteIds.value = result.getOrThrow().toSet()
        _marketError.value = null
    }
    result.exceptionOrNull()?.let(::showError)
}
internal suspend fun LancerViewModel.loadMarketplaceReports() {
    val token = app.authSession.currentToken()
    // Non-admins also return here, so this only loads after checkAdminStatus has set the flag.
    if (token == null || !_isAdmin.value) return
    val result = marketApi.reports(token)
    if (result.isSuccess) {
        _marketplaceReports.value = result.getOrThrow()
    }
}
internal suspend fun LancerViewModel.loadMarketplaceUnreadCount() {
    val token = app.authSession.currentToken() ?: return
    val result = marketMessageApi.unreadCount(token)
    if (result.isSuccess) {
        setMarketplaceUnread(result.getOrThrow().toInt())
    }
    result.exceptionOrNull()?.let(::showError)
}
internal suspend fun LancerViewModel.loadPendingServices() {
    val token = app.authSession.currentToken()
    if (token == null || !_isAdmin.value) return
    val result = serviceDirectoryApi.pendingServices(token)
    if (result.isSuccess) {
        _servicePendingItems.value = result.getOrThrow()
    }
    result.exceptionOrNull()?.let(::showError)
}
internal suspend fun LancerViewModel.refreshProfile() {
    app.authSession.currentToken()?.let { refreshProfileFromServerInternal(it) }
}
internal suspend fun LancerViewModel.loadServiceDirectory() {
    _serviceDirectoryLoading.value = true
    // Any earlier error is cleared so the screen does not show it while the new load runs.
    _serviceDirectoryError.value = null
    val result = serviceDirectoryApi.allServices()
    if (result.isSuccess) {
        _serviceDirectoryItems.value = result.getOrThrow()
        _serviceDirectoryError.value = null
    }
    result.exceptionOrNull()?.let { e ->
        if (e is CancellationException) return@let
        _serviceDirectoryError.value = LancerViewModel.run { e.toUserMessage() }
    }
    // The loading flag is cleared on both the success and the failure path.
    _serviceDirectoryLoading.value = false
}
internal suspend fun LancerViewModel.loadServiceFavoriteIds() {
    val token = app.authSession.currentToken() ?: return
    val result = serviceDirectoryApi.favoriteIds(token)
    if (result.isSuccess) {
        // A failure leaves the previous set in place and shows no error.
        _serviceFavoriteIds.value = result.getOrThrow().toSet()
    }
}
