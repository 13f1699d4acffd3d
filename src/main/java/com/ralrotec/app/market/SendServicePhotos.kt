/*
 * Pushes an admin's service edit with photos. It needs a non-blank session token and the admin
 * flag; otherwise it sets an error and returns without touching loading. It then builds the
 * payload with withServicePhotos, sends updateService and refreshes the directory on success.
 */
package com.ralrotec.app.market

import android.net.Uri
import com.ralrotec.app.service.ServiceDirectoryRequest
import com.ralrotec.app.ui.LancerViewModel
import com.ralrotec.app.ui.LancerViewModel.Companion.toUserMessage
import java.util.concurrent.CancellationException

internal suspend fun LancerViewModel.sendServicePhotos(
    request: ServiceDirectoryRequest,
    photoPaths: List<Uri>,
    serviceId: Long,
) {
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        _serviceDirectoryError.value = "Требуется авторизация"
        return
    }
    if (!_isAdmin.value) {
        _serviceDirectoryError.value = "Недостаточно прав"
        return
    }

    _serviceDirectoryLoading.value = true
    _serviceDirectoryError.value = null

    val payload = withServicePhotos(token, request, photoPaths)
    // A null payload ends the call quietly. No error is set here, and loading is reset.
    if (payload == null) {
        _serviceDirectoryLoading.value = false
        return
    }

    val result = serviceDirectoryApi.updateService(token, serviceId, payload)
    result.onSuccess {
        refreshServiceDirectory()
    }.onFailure { error ->
        if (error !is CancellationException) {
            _serviceDirectoryError.value = error.toUserMessage()
        }
    }
    _serviceDirectoryLoading.value = false
}
