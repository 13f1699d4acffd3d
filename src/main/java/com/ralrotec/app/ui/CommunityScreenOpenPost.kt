/*
 * No-argument callback that stores this post's id in the shared opened-post state and touches no
 * other state.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

import com.ralrotec.app.data.CommunityPostEntity

import kotlin.Unit

/* Открывает пост по его id. */
class CommunityScreenOpenPost(
    private val post:         CommunityPostEntity,
    private val openedPostId: MutableState<Long?>,
) : () -> Unit {
    override fun invoke() {
        openedPostId.value = post.id
    }
}
