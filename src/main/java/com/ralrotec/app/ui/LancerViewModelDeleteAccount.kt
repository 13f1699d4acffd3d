/*
 * Thin LancerViewModel helpers that call account, marketplace and community APIs and keep the
 * results in the view model's state flows. Each awaits a Result, then updates state on success or
 * passes failures to showError. Seller info and community profiles are cached in maps keyed by the
 * given argument, and each success swaps in a copy that holds the new entry.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.market.loadSeller

/**
 * Account, marketplace and community helpers for [LancerViewModel].
 */
internal suspend fun LancerViewModel.deleteAccount(password: String): Boolean {
    val result = app.authSession.deleteAccount(password)
    result.exceptionOrNull()?.let { showError(it) }
    // Returns true only on success, and a failure is shown before false is returned.
    return result.isSuccess
}

internal suspend fun LancerViewModel.loadSellerInfo(sellerId: String) {
    marketApi.loadSeller(sellerId).onSuccess {
        _marketplaceSellerInfo.value = _marketplaceSellerInfo.value + (sellerId to it)
    }.onFailure { showError(it) }
}

internal suspend fun LancerViewModel.markNotificationRead(key: String) {
    repo.markNotificationRead(key)
}

/**
 * Failures are ignored here, unlike refreshMarketplaceMessagesReporting, and with no token both
 * return without doing anything.
 */
internal suspend fun LancerViewModel.refreshMarketplaceMessages() {
    val token = app.authSession.currentToken() ?: return
    marketMessageApi.messages(token).onSuccess { _marketplaceMessages.value = it }
    marketMessageApi.unreadCount(token).onSuccess { setMarketplaceUnread(it.toInt()) }
}

internal suspend fun LancerViewModel.refreshMarketplaceMessagesReporting() {
    val token = app.authSession.currentToken() ?: return
    marketMessageApi.messages(token).onSuccess { _marketplaceMessages.value = it }.onFailure { showError(it) }
    marketMessageApi.unreadCount(token).onSuccess { setMarketplaceUnread(it.toInt()) }.onFailure { showError(it) }
}

internal suspend fun LancerViewModel.loadCommunityProfile(userId: String) {
    communityApi.profile(userId).onSuccess {
        _communityProfilesServer.value = _communityProfilesServer.value + (userId to it)
    }.onFailure { showError(it) }
}
