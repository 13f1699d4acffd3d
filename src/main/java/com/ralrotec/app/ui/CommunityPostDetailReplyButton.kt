/*
 * Renders the full-width button that sends a reply to a community post, as a lazy-list item. It
 * reads the reply text, the attached photo URI and the sending flag from shared MutableState.
 * While a send is in flight it shows a spinner instead of the send icon. Clicks go to a
 * ReplySubmitAction built from those states, the post, the view model, the user identity, the auth
 * flag and the coroutine scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.CommunityPostEntity
import kotlin.jvm.functions.Function3

class CommunityPostDetailReplyButton(private val replyText: MutableState<String>, private val replyPhotoUri: MutableState<Uri?>, private val replySending: MutableState<Boolean>, private val post: CommunityPostEntity, private val vm: LancerViewModel, private val currentUserId: String, private val currentUserName: String, private val onRequireAuth: () -> Unit, private val replyScope: kotlinx.coroutines.CoroutineScope, private val isAuthenticated: Boolean): Function3<LazyItemScope, Composer, Int, Unit> {
override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
  // When the composer is skipping and the flags show no change, the previous button is reused.
  if ((changed and 17) == 16 && composer.skipping) {
    composer.skipToGroupEnd()
    return
  }
  composeWith(composer) {
  // Example: text "  " with no photo gives false. Blank text with a photo attached gives true,
  // unless replySending is already true.
  val canSendReply = (replyText.value.isNotBlank() || replyPhotoUri.value != null) && !replySending.value
  Button(
    onClick = remember(isAuthenticated, onRequireAuth, post, currentUserId, currentUserName, replyText, replyPhotoUri, replyScope, replySending, vm) {
      ReplySubmitAction(replyText, replyPhotoUri, replySending, post, vm, currentUserId, currentUserName, onRequireAuth, replyScope, isAuthenticated)
    },
    modifier = Modifier.fillMaxWidth(),
    enabled = canSendReply
  ) {
    if (replySending.value) {
      // The 20dp spinner takes the icon's place in the row, so the button keeps roughly the same
      // layout while sending.
      CircularProgressIndicator(modifier = Modifier.width(20.dp).height(20.dp), strokeWidth = 2.dp)
    } else {
      Icon(Icons.AutoMirrored.Default.Send, contentDescription = null)
    }
    Spacer(modifier = Modifier.width(8.dp))
    Text("Отправить ответ")
  }
  }
}
}
