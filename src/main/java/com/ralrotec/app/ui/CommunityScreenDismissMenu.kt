/*
 * Clears the shared expanded-menu post id, which closes whichever post's action menu is open.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

import kotlin.Unit

/* Закрывает меню действий поста. */
class CommunityScreenDismissMenu(
    private val expandedMenuPostId: MutableState<Long?>,
) : () -> Unit {
    override fun invoke() {
        expandedMenuPostId.value = null
    }
}
