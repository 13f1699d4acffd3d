/*
 * Closes a reply's menu by clearing expandedReplyMenuId, then stores that reply in replyToEdit.
 * The kind constructor value is discarded.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.CommunityReplyEntity

class ReplyEditClick(private val reply: CommunityReplyEntity, private val expandedReplyMenuId: MutableState<Long?>, private val replyToEdit: MutableState<CommunityReplyEntity?>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        expandedReplyMenuId.value = null
        replyToEdit.value = reply
    }
}
