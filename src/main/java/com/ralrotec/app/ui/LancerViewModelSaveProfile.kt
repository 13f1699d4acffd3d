package com.ralrotec.app.ui

/**
 * Saves the edited profile on the device, then sends it to the server when signed in; the server's answer is kept
 * locally, and a failure is shown.
 */
internal suspend fun LancerViewModel.saveProfile(profile: com.ralrotec.app.data.UserProfileEntity) {
    repo.saveProfile(profile)
    val token = app.authSession.currentToken() ?: return
    profileApi.updateProfile(token, profile)
        .onSuccess { repo.saveProfile(profile.copy(userId = it.userId, displayName = it.displayName, city = it.city, about = it.about, phone = it.phone)) }
        .onFailure { showError(it) }
}
