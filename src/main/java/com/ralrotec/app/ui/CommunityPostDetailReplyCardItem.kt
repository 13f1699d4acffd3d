/*
 * Provides the lazy-list content for one reply card. It takes the reply at the given index and
 * wraps PostDetailReplyCardContent in a full-width elevated card. The post, current user, admin
 * flag, view model and loader are passed down. So are the shared MutableStates for the photo
 * viewer, profile target, open menu, and the edit, delete and confirm targets. Because these
 * states belong to the enclosing screen, writes made inside the card reach screen-level UI.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class CommunityPostDetailReplyCardItem(private val items: List<CommunityReplyEntity>, private val communityLoader: Function2<String, String, Result<String>>, private val replyPhotoToView: MutableState<String?>, private val post: CommunityPostEntity, private val currentUserId: String, private val profileUserId: MutableState<String?>, private val vm: LancerViewModel, private val isAdmin: State<Boolean>, private val expandedReplyMenuId: MutableState<String?>, private val replyToEdit: MutableState<CommunityReplyEntity?>, private val replyToDelete: MutableState<CommunityReplyEntity?>, private val replyToConfirm: MutableState<CommunityReplyEntity?>): Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
  // `dirty` starts from the caller's flags. Next, it records whether the item scope and the index
  // have changed whenever the caller left them unspecified.
  var dirty = changed
  if ((changed and 6) == 0) {
    dirty = dirty or if (composer.changed(item)) 4 else 2
  }
  if ((changed and 48) == 0) {
    dirty = dirty or if (composer.changed(index)) 32 else 16
  }
  // The card is skipped only when neither the scope nor the index changed and the composer allows
  // skipping.
  if ((dirty and 147) == 146 && composer.skipping) {
    composer.skipToGroupEnd()
    return
  }
  composeWith(composer) {
  // `items[index]` throws if the index is outside the list, so the list must declare no more
  // entries than `items.size`.
  val reply = items[index]
  // The content lambda is remembered under a fixed key. A fresh PostDetailReplyCardContent holding
  // the current reply is built on each pass and handed to rememberComposableLambda, so the card
  // shows the reply as it is now.
  ElevatedCard(modifier = Modifier.fillMaxWidth(), content = rememberComposableLambda(336231465, true, PostDetailReplyCardContent(reply = reply, post = post, currentUserId = currentUserId, isAdminState = isAdmin, profileUserIdState = profileUserId.uncheckedAs(), vm = vm, replyPhotoToViewState = replyPhotoToView.uncheckedAs(), expandedReplyMenuIdState = expandedReplyMenuId.uncheckedAs(), replyToEditState = replyToEdit.uncheckedAs(), replyToDeleteState = replyToDelete.uncheckedAs(), replyToConfirmState = replyToConfirm.uncheckedAs(), communityLoader = communityLoader.uncheckedAs())).uncheckedAs())
  }
}
}
