/*
 * Appends items to a lazy column's interval content in display order, from the post entity and
 * many captured callbacks and state holders. It adds three fixed items, then either one
 * placeholder or one item per reply, then four more fixed items. Each item's content is a
 * composable lambda wrapping a captured class. Several of the same MutableState objects, such as
 * replyToEdit, isOwner's neighbours photoError and replyPhotoToView, are handed to more than one
 * item, so those items share them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import com.ralrotec.app.ui.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.`GlobalSnapshot$1$1$1`
import androidx.navigation.`NavController$handleDeepLink$2`
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import kotlinx.coroutines.CoroutineScope

// LazyColumn content of the post detail screen: header, post, replies and the items below them
class CommunityLazyColumnContent(
    private val onBack: () -> Unit,
    private val entity: CommunityPostEntity,
    private val onAction: (Any?, Any?) -> Unit,
    private val expandedMenu: MutableState<Boolean>,
    private val replyToEdit: MutableState<CommunityReplyEntity?>,
    private val model: LancerViewModel,
    private val isOwner: Boolean,
    private val onRefresh: () -> Unit,
    private val postInputFocused: MutableState<Boolean>,
    private val repliesState: MutableState<List<CommunityReplyEntity>>,
    private val replyText: String,
    private val isSubmitting: MutableState<Boolean>,
    private val replyError: MutableState<String?>,
    private val photoBytes: MutableState<ByteArray?>,
    private val photoFileName: MutableState<String?>,
    private val photoMediaType: MutableState<String?>,
    private val isProcessingPhoto: MutableState<Boolean>,
    private val photoError: MutableState<String?>,
    private val replyPhotoToView: MutableState<Long?>,
    private val pickMedia: ManagedActivityResultLauncher<*, *>,
    private val detailText: String,
    private val scope: CoroutineScope
) : (LazyListIntervalContent) -> Unit {
    /**
     * Call order here is item order, so inserting or moving a call shifts the position of every
     * later item.
     */
    override fun invoke(it: LazyListIntervalContent) {
        it.item(content = ComposableLambdaImpl(-1825697974, `ProfileScreenKt$GuestProfileScreen$1$1$1`(1, onBack), true))
        it.item(
            content = ComposableLambdaImpl(
                -595682815,
                `MarketplaceScreenKt$MarketplaceScreen$27$1$7`(
                    entity,
                    onAction,
                    expandedMenu,
                    replyToEdit,
                    model,
                    isOwner,
                    onRefresh,
                    postInputFocused,
                    2
                ),
                true
            )
        )
        // This item receives repliesState itself rather than its current list, so it can read
        // whatever value the state holds when it runs.
        it.item(content = ComposableLambdaImpl(1939924610, `ServicesScreenKt$ServicesScreen$7$1$2`(repliesState, 1), true))
        // The branch and the item count are fixed by the value read during this invoke. A later
        // change to the replies only shows once this builder runs again.
        if (repliesState.value.isEmpty()) {
            it.item(content = `ComposableSingletons$CommunityScreenKt`.lambda_25)
        } else {
            // Holding the value in a local makes the count, the key and content-type functions,
            // and each item's content all use one list, even if repliesState is replaced
            // meanwhile.
            val replies = repliesState.value
            // Follows items(count, key, contentType, itemContent), so three replies add three
            // items. Keys come from a Long-typed function over CommunityReplyEntity, and Compose
            // rejects two equal keys in one list.
            it.items(
                replies.size,
                `NavController$handleDeepLink$2`(13, `AuthGateKt$$ExternalSyntheticLambda2`<CommunityReplyEntity, Long>(10), replies),
                `GlobalSnapshot$1$1$1`(1, replies),
                ComposableLambdaImpl(
                    -632812321,
                    `CommunityScreenKt$CommunityPostDetailScreen$lambda$141$lambda$140$$inlined$items$default$4`(
                        replies,
                        onAction,
                        expandedMenu,
                        entity,
                        replyText,
                        replyToEdit,
                        model,
                        isSubmitting,
                        replyError,
                        photoBytes,
                        photoFileName,
                        photoMediaType
                    ),
                    true
                )
            )
        }
        // This and the following items come after the reply section in both branches, so they
        // always close the list.
        it.item(content = `ComposableSingletons$CommunityScreenKt`.lambda_31)
        // This item gets isProcessingPhoto and photoError, the same holders the last item
        // receives.
        it.item(content = ComposableLambdaImpl(-1578795132, `AuthGateKt$AuthScreen$3$7`(isProcessingPhoto, photoError, 1), true))
        // pickMedia reaches only this item, alongside replyPhotoToView and photoError.
        it.item(
            content = ComposableLambdaImpl(
                956812293,
                `RalroTecRootKt$RalroTecRoot$7`(onAction, replyPhotoToView, isOwner, onRefresh, pickMedia, photoError),
                true
            )
        )
        // The last item receives the widest set of values: both texts, the coroutine scope,
        // onRefresh, and the photo and post state.
        it.item(
            content = ComposableLambdaImpl(
                -802547578,
                `CommunityScreenKt$CommunityPostDetailScreen$3$1$8`(
                    isProcessingPhoto,
                    replyPhotoToView,
                    photoError,
                    entity,
                    model,
                    replyText,
                    detailText,
                    onRefresh,
                    scope,
                    isOwner
                ),
                true
            )
        )
    }
}
