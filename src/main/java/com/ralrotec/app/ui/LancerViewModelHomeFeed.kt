package com.ralrotec.app.ui

/**
 * What the home screen shows beyond the garage, profile and market refreshes of homeRefresh: the
 * offered app update and the community notices counted on the bell.
 */
internal suspend fun LancerViewModel.syncHomeFeed() {
    checkAppUpdate()
    refreshCommunityNotifications().join()
}
