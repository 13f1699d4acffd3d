/*
 * Each method makes one server call for its id and writes the result back into the view
 * model's state flows. Depending on the method, that id names an ad, a service, a review or a
 * notification. The token comes from the view model's auth session, and most failures go to
 * viewModel.showError. After a change succeeds, several paths call the view model's refresh
 * methods so the lists reload.
 */
package com.ralrotec.app.ui

import java.util.concurrent.CancellationException

// Coroutine bodies that LancerViewModel launches for a single ad, service, review or notification id.
internal class BumpMarketplaceAdAction(private val viewModel: LancerViewModel, private val id: Long) {

/**
 * A null token and a blank token both stop here before any network call and set the market error
 * instead.
 */
suspend fun bumpAd() {
    val token = viewModel.app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        viewModel._marketError.value = "Требуется авторизация"
        return
    }
    // On success the market error flow carries a status text rather than an error, and the ad list
    // reloads so the bumped ad shows in its new place.
    viewModel.marketApi.bumpAd(token, id).fold(
        onSuccess = {
            viewModel._marketError.value = "Объявление поднято в топ ленты"
            viewModel.refreshMarketplaceAds()
        },
        onFailure = { viewModel.showError(it) },
    )
}

suspend fun rejectService() {
    // A null token returns without any message, but a blank token still reaches the API.
    val token = viewModel.app.authSession.currentToken() ?: return
    viewModel.serviceDirectoryApi.rejectService(token, id)
        .onSuccess {
            // Only the matching id is dropped from the pending list, locally and with no reload;
            // for example, ids [3, 7] with id 7 leave [3].
            viewModel._servicePendingItems.value = viewModel._servicePendingItems.value.filterNot { item -> item.id == id }
        }
        .onFailure { viewModel.showError(it) }
}

suspend fun approveService() {
    val token = viewModel.app.authSession.currentToken() ?: return
    viewModel.serviceDirectoryApi.approveService(token, id)
        .onSuccess {
            viewModel._servicePendingItems.value = viewModel._servicePendingItems.value.filterNot { item -> item.id == id }
            // Approval also reloads the directory after the pending entry is removed.
            viewModel.refreshServiceDirectory()
        }
        .onFailure { viewModel.showError(it) }
}

suspend fun deleteService() {
    val token = viewModel.app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        viewModel._serviceDirectoryError.value = "Требуется авторизация"
        return
    }
    // This check only reads the current value of the admin flow before the call.
    if (!viewModel._isAdmin.value) {
        viewModel._serviceDirectoryError.value = "Недостаточно прав"
        return
    }
    // Loading is set before the call and cleared after either branch. The old error is cleared so
    // a stale message doesn't stay on screen.
    viewModel._serviceDirectoryLoading.value = true
    viewModel._serviceDirectoryError.value = null
    viewModel.serviceDirectoryApi.deleteService(token, id).fold(
        onSuccess = {
            viewModel.refreshServiceDirectory()
        },
        onFailure = { error ->
            if (error !is CancellationException) {
                viewModel._serviceDirectoryError.value = LancerViewModel.run { error.toUserMessage() }
            }
        },
    )
    viewModel._serviceDirectoryLoading.value = false
}

suspend fun deleteReview() {
    val token = viewModel.app.authSession.currentToken() ?: return
    viewModel.serviceDirectoryApi.deleteReview(token, id)
        .onSuccess {
            // On success both the reviews for this id and the directory are reloaded.
            viewModel.refreshServiceReviews(id)
            viewModel.refreshServiceDirectory()
        }
        .onFailure { viewModel.showError(it) }
}

suspend fun reviews() {
    // Adding the pair replaces any earlier list for the same id and leaves the other ids
    // untouched.
    viewModel.serviceDirectoryApi.reviews(id).fold(
        onSuccess = { list -> viewModel._serviceReviews.value = viewModel._serviceReviews.value + (id to list) },
        onFailure = { viewModel.showError(it) },
    )
}

suspend fun registerView() {
    val token = viewModel.app.authSession.currentToken() ?: return
    // The result is ignored, so neither outcome changes any state.
    viewModel.marketApi.registerView(token, id)
}

suspend fun sellerContact() {
    // Ids of zero or below are rejected before the token is read.
    if (id <= 0) {
        viewModel._marketError.value = "Некорректное объявление"
        return
    }
    val token = viewModel.app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        viewModel._marketError.value = "Требуется авторизация"
        return
    }
    // The contact is stored under the ad id, and the market error is cleared on success.
    viewModel.marketApi.sellerContact(token, id).fold(
        onSuccess = { contact ->
            viewModel._marketplaceSellerContacts.value = viewModel._marketplaceSellerContacts.value + (id to contact)
            viewModel._marketError.value = null
        },
        onFailure = { viewModel.showError(it) },
    )
}

suspend fun replies() {
    // No token is needed here, and the fetched list replaces any cached replies for this id.
    viewModel.communityApi.replies(id).fold(
        onSuccess = { list ->
            viewModel._communityRepliesServer.value = viewModel._communityRepliesServer.value + (id to list)
        },
        onFailure = { viewModel.showError(it) },
    )
}

suspend fun markNotificationRead() {
    val token = viewModel.app.authSession.currentToken() ?: return
    // Only the matching notification is marked read, then the unread count is recomputed from the
    // updated list; for example, three unread with one matching sends two to setCommunityUnread.
    viewModel.communityApi.markNotificationRead(token, id).fold(
        onSuccess = {
            viewModel._communityNotificationsServer.value = viewModel._communityNotificationsServer.value.map { n ->
                if (n.id == id) n.copy(isRead = true) else n
            }
            viewModel.setCommunityUnread(viewModel._communityNotificationsServer.value.count { !it.isRead })
            viewModel._marketError.value = null
        },
        onFailure = { viewModel.showError(it) },
    )
}

}
