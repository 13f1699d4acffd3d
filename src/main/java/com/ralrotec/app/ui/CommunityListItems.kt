@file:Suppress("UNCHECKED_CAST")
package com.ralrotec.app.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.CommunityPostEntity
import kotlinx.coroutines.CoroutineScope

// The item lambdas the community's two list builders (CommunityScreenContent: the feed; CommunityLazyColumnContent:
// the post detail) name, and the community kinds of the shared item classes (SharedListItems.kt, MarketplaceBridges.kt).

/** The feed's sections, the chips' labels (CommunityScreen filters the posts by the chosen index). */
internal val communitySections = listOf("Все", "Вопросы", "Решения")

/** The feed's empty item: CommunityScreenCardLambda over the chosen section and the query. */
class `CommunityScreenKt$CommunityScreen$6$1$4`(
    private val kind: Int,
    private val section: MutableIntState,
    private val query: String,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        composeWith(composer) { CommunityScreenCardLambda(kind, section, query)(scope!!) }
}

/** A feed row: the post's card (CommunityPostCardContent) over the feed's shared state holders. */
class `CommunityScreenKt$CommunityScreen$lambda$50$lambda$49$$inlined$items$default$4`(
    private val posts: List<*>,
    private val loader: Any?,
    private val isAuthenticated: Boolean,
    private val profile: State<*>,
    private val isAdmin: State<*>,
    private val expandedMenuPostId: MutableState<*>,
    private val postToEdit: MutableState<*>,
    private val postToDelete: MutableState<*>,
    private val photoToView: MutableState<*>,
    private val vm: LancerViewModel,
    private val onRequireAuth: () -> Unit,
    private val likedPostIds: State<*>,
    private val openedPostId: MutableState<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeWith(composer) {
        ElevatedCard(Modifier.fillMaxWidth()) {
            CommunityPostCardContent(posts[index] as CommunityPostEntity, loader, isAuthenticated, profile.uncheckedAs(), isAdmin.uncheckedAs(),
                expandedMenuPostId.uncheckedAs(), postToEdit.uncheckedAs(), postToDelete.uncheckedAs(), photoToView.uncheckedAs(), vm,
                onRequireAuth, likedPostIds.uncheckedAs(), openedPostId.uncheckedAs())
        }
    }
}

/** The opened post with its author, photos and like (MarketplaceScreenLambda7; kind 2 is the card). */
class `MarketplaceScreenKt$MarketplaceScreen$27$1$7`(
    private val post: CommunityPostEntity,
    private val loader: Any?,
    private val photoToView: MutableState<*>,
    private val profileUserId: MutableState<*>,
    private val vm: LancerViewModel,
    private val isAuthenticated: Boolean,
    private val onRequireAuth: () -> Unit,
    private val likedIds: State<*>,
    private val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) {
        MarketplaceScreenLambda7(post, loader.uncheckedAs(), photoToView.uncheckedAs(), profileUserId.uncheckedAs(), vm, isAuthenticated,
            onRequireAuth, likedIds.uncheckedAs(), kind)(scope!!)
    }
}

/** A reply row: CommunityPostDetailReplyCardItem, whose captures these are in the same order. */
class `CommunityScreenKt$CommunityPostDetailScreen$lambda$141$lambda$140$$inlined$items$default$4`(
    replies: List<*>, loader: Any?, photoToView: MutableState<*>, post: CommunityPostEntity, currentUserId: String,
    profileUserId: MutableState<*>, vm: LancerViewModel, isAdmin: State<*>, expandedReplyMenuId: MutableState<*>,
    replyToEdit: MutableState<*>, replyToDelete: MutableState<*>, replyToConfirm: MutableState<*>,
) : kotlin.jvm.functions.Function4<LazyItemScope, Int, Composer, Int, Unit> by CommunityPostDetailReplyCardItem(replies.uncheckedAs(), loader.uncheckedAs(),
    photoToView.uncheckedAs(), post, currentUserId, profileUserId.uncheckedAs(), vm, isAdmin.uncheckedAs(), expandedReplyMenuId.uncheckedAs(),
    replyToEdit.uncheckedAs(), replyToDelete.uncheckedAs(), replyToConfirm.uncheckedAs())

/** The reply's photo: the attach button, and the chosen photo (a tap takes it off). */
class `RalroTecRootKt$RalroTecRoot$7`(
    private val loader: Any?,
    private val photoUri: MutableState<*>,
    private val isAuthenticated: Boolean,
    private val onRequireAuth: () -> Unit,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val sending: MutableState<*>,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(
                onClick = { if (isAuthenticated) launcher.uncheckedAs<ManagedActivityResultLauncher<String, *>>().launch("image/*") else onRequireAuth() },
                enabled = sending.value != true,
                content = `ComposableSingletons$CommunityScreenKt`.lambda_33.uncheckedAs(),
            )
            photoUri.value?.let { uri ->
                PhotoThumbnail(uri.toString(), loader as Function2<*, *, *>) { photoUri.uncheckedAs<MutableState<Any?>>().value = null }
            }
        }
    }
}

/** The reply's send button: CommunityPostDetailReplyButton, whose captures these are in the same order. */
class `CommunityScreenKt$CommunityPostDetailScreen$3$1$8`(
    replyText: MutableState<*>, photoUri: MutableState<*>, sending: MutableState<*>, post: CommunityPostEntity, vm: LancerViewModel,
    currentUserId: String, currentUserName: String, onRequireAuth: () -> Unit, scope: CoroutineScope, isAuthenticated: Boolean,
) : kotlin.jvm.functions.Function3<LazyItemScope, Composer, Int, Unit> by CommunityPostDetailReplyButton(replyText.uncheckedAs(), photoUri.uncheckedAs(),
    sending.uncheckedAs(), post, vm, currentUserId, currentUserName, onRequireAuth, scope, isAuthenticated)

/** The feed's section chips (ServicesScreenKt$ServicesScreen$7$1$1 kind 1). */
@Composable
internal fun CommunitySectionChips(sections: Any?, selected: Any?) {
    val section = selected as MutableIntState
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(7.dp)) {
        (sections as List<String>).forEachIndexed { index, label ->
            FilterChip(
                selected = section.intValue == index,
                onClick = { section.intValue = index },
                label = { Text(label) },
            )
        }
    }
}

/** The detail's back row (ProfileScreenKt$GuestProfileScreen$1$1$1 kind 1). */
@Composable
internal fun CommunityBackRow(onBack: Function0<*>) {
    TextButton(onClick = { onBack() }, content = `ComposableSingletons$CommunityScreenKt`.lambda_24.uncheckedAs())
}

/** The replies' heading with their count (ServicesScreenKt$ServicesScreen$7$1$2 kind 1). */
@Composable
internal fun CommunityRepliesHeading(replies: State<*>) {
    Text("Ответы (${(replies.value as List<*>).size})", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
}

/** The reply's text field, closed while the reply is sent (AuthGateKt$AuthScreen$3$7 kind 1). */
@Composable
internal fun CommunityReplyField(replyText: MutableState<*>, sending: MutableState<*>) {
    val text = replyText.uncheckedAs<MutableState<String>>()
    OutlinedTextField(
        value = text.value,
        onValueChange = { text.value = it },
        modifier = Modifier.fillMaxWidth(),
        enabled = sending.value != true,
        label = `ComposableSingletons$CommunityScreenKt`.lambda_32.uncheckedAs(),
        minLines = 2,
    )
}
