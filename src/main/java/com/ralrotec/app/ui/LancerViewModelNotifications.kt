package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.app.community.CommunityServerNotification
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// ---------- Notifications ----------

/** Stores the event keys ("market_message_<id>", "diagnostic_<id>") as seen, so their notices count as read. */
fun LancerViewModel.markEventsSeen(keys: List<String>): Job = viewModelScope.launch {
    repo.markNotificationsRead(keys)
}

/** Hides one local notice (a diagnostic or a due maintenance) by storing its key as read. */
fun LancerViewModel.dismissNotification(key: String): Job = viewModelScope.launch {
    repo.markNotificationRead(key)
}

/** Marks the notification read on the server (markNotificationRead, LancerViewModelCommunity.kt) and opens what it points at. */
fun LancerViewModel.markCommunityNotificationRead(notification: CommunityServerNotification, onOpen: () -> Unit) {
    markNotificationRead(notification.id)
    onOpen()
}
