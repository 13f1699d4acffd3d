/*
 * Carries one server-side notification, optionally tied to a post or reply, with its read state.
 */
package com.ralrotec.app.community

data class CommunityServerNotification(
    val id: Long,
    val userId: String,
    val type: String,
    val title: String,
    val message: String,
    val postId: Long?,
    val replyId: Long?,
    val createdAtEpochDay: Long,
    val isRead: Boolean
)
