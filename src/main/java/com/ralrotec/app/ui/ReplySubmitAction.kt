/*
 * Submits a reply when invoked. If canSubmit is false it only calls onInvalid; otherwise it
 * launches a coroutine in scope with a newly built reply plus the chosen photo and the body, photo
 * and posting states.
 */
package com.ralrotec.app.ui

import android.net.Uri

import androidx.compose.runtime.MutableState

import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReplySubmitAction(
    val bodyState: MutableState<*>,
    val photoState: MutableState<*>,
    val postingState: MutableState<*>,
    val post: CommunityPostEntity,
    val vm: LancerViewModel,
    val authorId: String,
    val authorName: String,
    val onInvalid: () -> Unit,
    val scope: CoroutineScope,
    val canSubmit: Boolean
) : Function0<Unit> {
    override fun invoke() {
        if (!canSubmit) {
            onInvalid()
        } else {
            // The new reply gets id 0, the post's id and today's epoch day, and its body is
            // trimmed, so "  ok " is stored as "ok".
            scope.launch(block = `MutatorMutex$mutate$2`(vm, CommunityReplyEntity(0L, post.id, authorId, authorName, (bodyState.value as String).trim(), LocalDate.now().toEpochDay()), photoState.value as Uri?, postingState, bodyState, photoState, null, 3))
        }
    }
}
