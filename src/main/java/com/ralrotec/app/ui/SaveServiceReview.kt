/*
 * Posts the trimmed review when a session token exists, then refreshes that service's reviews and
 * the directory, or shows the error.
 */
package com.ralrotec.app.ui

suspend fun LancerViewModel.saveServiceReview(serviceId: Long, rating: Int, body: String) {
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) { _marketError.value = "Требуется авторизация"; return }
    serviceDirectoryApi.saveReview(token, serviceId, rating, body.trim()).fold(
        onSuccess = {
            refreshServiceReviews(serviceId)
            refreshServiceDirectory()
        },
        onFailure = { showError(it) },
    )
}
