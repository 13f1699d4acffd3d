/*
 * Lets LancerViewModel create service directory entries as an admin, or suggest them as a user.
 * Both paths need a current auth token, turn _serviceDirectoryLoading on and pass new photo URIs
 * through withServicePhotos before calling serviceDirectoryApi. Creation reports errors in
 * _serviceDirectoryError and refreshes the directory on success. Suggestion uses _marketError both
 * for its thank-you notice and for failures.
 */
package com.ralrotec.app.ui

import android.net.Uri
import com.ralrotec.app.service.ServiceDirectoryRequest
import com.ralrotec.app.ui.LancerViewModel.Companion.toUserMessage
import java.util.concurrent.CancellationException

/**
 * Service directory management helpers for [LancerViewModel].
 */
internal suspend fun LancerViewModel.createServiceDirectoryItem(request: ServiceDirectoryRequest, newPhotoUris: List<Uri>) {
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        _serviceDirectoryError.value = "Требуется авторизация"
        return
    }
    // The admin check runs after the token check, so a signed-out user always gets the
    // authorization message.
    if (!_isAdmin.value) {
        _serviceDirectoryError.value = "Недостаточно прав"
        return
    }
    _serviceDirectoryLoading.value = true
    _serviceDirectoryError.value = null
    val resolvedRequest = withServicePhotos(token, request, newPhotoUris)
    // A null request ends the call, and loading is cleared first so the flag does not stay true.
    if (resolvedRequest == null) {
        _serviceDirectoryLoading.value = false
        return
    }
    serviceDirectoryApi.createService(token, resolvedRequest)
        .onSuccess { refreshServiceDirectory() }
        .onFailure {
            // Cancellation failures are not shown to the user.
            if (it !is CancellationException) {
                _serviceDirectoryError.value = it.toUserMessage()
            }
        }
    _serviceDirectoryLoading.value = false
}

internal suspend fun LancerViewModel.suggestServiceDirectoryItem(request: ServiceDirectoryRequest, newPhotoUris: List<Uri>) {
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        _marketError.value = "Требуется авторизация"
        return
    }
    _serviceDirectoryLoading.value = true
    val resolvedRequest = withServicePhotos(token, request, newPhotoUris)
    if (resolvedRequest == null) {
        _serviceDirectoryLoading.value = false
        return
    }
    serviceDirectoryApi.suggestService(token, resolvedRequest).onSuccess {
        _marketError.value = "Спасибо! Сервис появится в каталоге после проверки администратором."
    }.onFailure { showError(it) }
    _serviceDirectoryLoading.value = false
}
