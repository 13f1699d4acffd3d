/*
 * No-argument callback for a post's edit menu item. It writes null to the expanded-menu state and
 * stores this post in the edit state, and the screen shares both holders.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

import com.ralrotec.app.data.CommunityPostEntity

import kotlin.Unit

/* Закрывает меню действий и открывает пост на редактирование. */
class CommunityScreenEditPost(
    private val post:               CommunityPostEntity,
    private val expandedMenuPostId: MutableState<Long?>,
    private val postToEdit:         MutableState<CommunityPostEntity?>,
) : () -> Unit {
    override fun invoke() {
        expandedMenuPostId.value = null
        postToEdit.value = post
    }
}
