/*
 * Toggles the favorite state of a service or a marketplace ad, stopping with a market error when
 * no session token exists. The service toggle updates its ID set optimistically and reverts it if
 * the call fails. The marketplace toggle changes its set only after success and clears the error.
 */
package com.ralrotec.app.ui

suspend fun LancerViewModel.toggleServiceFavorite(serviceId: Long) {
    val api = serviceDirectoryApi
    val favorites = _serviceFavoriteIds
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) { _marketError.value = "Требуется авторизация"; return }
    val isFavorite = serviceId in favorites.value
    val optimistic = if (isFavorite) favorites.value - serviceId else favorites.value + serviceId
    favorites.value = optimistic
    val result = if (isFavorite) api.removeFavorite(token, serviceId) else api.addFavorite(token, serviceId)
    result.onFailure {
        // Reverts from the current set rather than a snapshot, so changes made to other IDs in the
        // meantime are kept.
        favorites.value = if (isFavorite) favorites.value + serviceId else favorites.value - serviceId
        showError(it)
    }
}

suspend fun LancerViewModel.toggleMarketplaceFavorite(adId: Long) {
    val api = marketApi
    val error = _marketError
    val favorites = _marketplaceFavoriteIds
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) { error.value = "Требуется авторизация"; return }
    val isFavorite = adId in favorites.value
    val result = if (isFavorite) api.removeFavorite(token, adId) else api.addFavorite(token, adId)
    result.onSuccess {
        favorites.value = if (isFavorite) favorites.value - adId else favorites.value + adId
        error.value = null
    }.onFailure { showError(it) }
}
