/*
 * Renders one reply card inside a post's detail column: the author name as a button, a relative
 * date, a menu for the reply's author or an admin, an optional photo, the body, a status label
 * and, for the post's author, reply actions. The class itself serves as the composable content,
 * taking the column scope, composer and change flags and handing them to a stored lambda. It reads
 * the reply and post entities and the current user id to decide what to show. User choices are
 * written into state holders passed in from outside, such as which reply's menu is open or which
 * reply is pending edit, deletion or confirmation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity

/**
 * Every state holder here belongs to the caller, and the card only reads or sets it, so all cards
 * built with the same holders share one open-menu id and one pending-delete slot.
 */
class PostDetailReplyCardContent(
    val reply: CommunityReplyEntity,
    val communityLoader: Function2<*, *, *>,
    val replyPhotoToViewState: MutableState<Any?>,
    val post: CommunityPostEntity,
    val currentUserId: String,
    val profileUserIdState: MutableState<Any?>,
    val vm: LancerViewModel,
    val isAdminState: State<Any?>,
    val expandedReplyMenuIdState: MutableState<Any?>,
    val replyToEditState: MutableState<Any?>,
    val replyToDeleteState: MutableState<Any?>,
    val replyToConfirmState: MutableState<Any?>
) : Function3<ColumnScope, Composer, Int, Unit> {
    private val content: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(all = 14.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // Keying remember on the state, reply and view model rebuilds the click handler
                // only when one of them changes, not on every recomposition.
                TextButton(onClick = remember(profileUserIdState, reply, vm) { ReplyTextAction(reply, vm, profileUserIdState) }) {
                    Text(text = reply.authorName, fontWeight = FontWeight.SemiBold)
                }
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // The creation time is stored as a count of days since the epoch and turned
                    // into display text by relativeDate.
                    Text(text = relativeDate(reply.createdAtEpochDay), style = MaterialTheme.typography.bodySmall)
                    // Admins may always manage a reply; its author only until it is confirmed as the solution.
                    if ((isAdminState.value as Boolean) || reply.authorId == currentUserId && !reply.isConfirmedSolution) {
                        Box(modifier = Modifier) {
                            TextButton(onClick = remember(expandedReplyMenuIdState, reply) { ReplyMenuAction(reply, expandedReplyMenuIdState, 1) }, content = `ComposableSingletons$CommunityScreenKt`.lambda_26.uncheckedAs())
                            // The menu is open only when the shared id equals this reply's id, and
                            // the state holds one id, so storing 7 shows only reply 7's menu and
                            // closes any other.
                            DropdownMenu(expanded = (expandedReplyMenuIdState.value as Long?) != null && (expandedReplyMenuIdState.value as Long?) == reply.id, onDismissRequest = remember(expandedReplyMenuIdState) { ReplyMenuDismissAction(expandedReplyMenuIdState, 1) }) {
                                DropdownMenuItem(text = `ComposableSingletons$CommunityScreenKt`.lambda_27.uncheckedAs(), onClick = ReplyEditClick(reply, expandedReplyMenuIdState.uncheckedAs(), replyToEditState.uncheckedAs(), 1))
                                // Deleting first clears the open-menu id and then stores this
                                // reply as the one pending deletion, so the menu closes and the
                                // reply is left in that state for outside code.
                                DropdownMenuItem(text = `ComposableSingletons$CommunityScreenKt`.lambda_28.uncheckedAs(), onClick = {
                                    expandedReplyMenuIdState.value = null
                                    replyToDeleteState.value = reply
                                })
                            }
                        }
                    }
                }
            }
            // Because isNotBlank is used, a path of only spaces counts as no photo, and no
            // thumbnail is drawn.
            if (reply.photoPath.isNotBlank()) {
                PhotoThumbnail(path = reply.photoPath, loader = communityLoader, onClick = remember(replyPhotoToViewState, reply) { ReplyMenuAction(reply, replyPhotoToViewState, 0) })
            }
            if (reply.body.isNotBlank()) {
                Text(text = reply.body)
            }
            // Only one status label shows, so a reply that is both confirmed and helpful gets just
            // the bold confirmed label.
            if (reply.isConfirmedSolution) {
                Text(text = "\u2713 \u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0435 \u0440\u0435\u0448\u0435\u043d\u0438\u0435", fontWeight = FontWeight.Bold)
            } else if (reply.isHelpful) {
                Text(text = "\u2713 \u041f\u043e\u043b\u0435\u0437\u043d\u044b\u0439 \u043e\u0442\u0432\u0435\u0442", fontWeight = FontWeight.SemiBold)
            }
            // The action row appears only for the post's author, and only while the post is
            // unresolved.
            if (post.authorId == currentUserId && !post.isResolved) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                    // This button is hidden once the reply is already marked helpful.
                    if (!reply.isHelpful) {
                        TextButton(onClick = remember(vm, reply) { Http2Connection.ReaderRunnable(1, vm, reply) }, content = `ComposableSingletons$CommunityScreenKt`.lambda_29.uncheckedAs())
                    }
                    // Confirming is offered only on posts whose type is "question", and only for a
                    // reply not yet confirmed.
                    if (post.postType == "question" && !reply.isConfirmedSolution) {
                        Button(onClick = remember(replyToConfirmState, reply) { ReplyMenuAction(reply, replyToConfirmState, 2) }, content = `ComposableSingletons$CommunityScreenKt`.lambda_30.uncheckedAs())
                    }
                }
            }
        }
    }

    // Composable content runs as a function of the scope, the composer and its change flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        cardScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // The stored lambda is cast to the same three-argument shape this class implements, so the
        // caller's composer and flags pass straight through.
        content.uncheckedAs<Function3<ColumnScope, Composer, Int, Unit>>().invoke(cardScope, composer, changed)
    }
}
