package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.CommunityReplyEntity

// kind 0 shows the reply's photo, kind 1 toggles the reply's id, any other kind stores the reply itself
class ReplyPhotoToggle(private val reply: CommunityReplyEntity, private val replyPhotoToView: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> replyPhotoToView.value = reply.photoPath
            // Tapping the same reply again clears the value, and another reply replaces it. The
            // state can hold a path, an id or a reply, so readers must handle each.
            1 -> replyPhotoToView.value = if (replyPhotoToView.value == reply.id) null else reply.id
            else -> replyPhotoToView.value = reply
        }
    }
}
