/*
 * Adds one lazy-list entry per post, each drawn as a full-width elevated card whose contents come
 * from CommunityPostCardContent. As an extension on LazyListScope, it must be called from inside a
 * lazy list's content block. Every state holder, the view model and the auth callback are
 * forwarded unchanged, so all cards share the same menu, edit, delete, photo-viewer, liked and
 * opened-post state.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.ralrotec.app.data.CommunityPostEntity

/** Карточки постов ленты, по одной на элемент списка. */
internal fun LazyListScope.CommunityPostItemContent(
    items: List<CommunityPostEntity>,
    communityFeedLoader: Any?,
    isAuthenticated: Boolean,
    profileDelegate: State<Any?>,
    isAdminDelegate: State<Boolean>,
    expandedMenuPostIdDelegate: MutableState<String?>,
    postToEditDelegate: MutableState<CommunityPostEntity?>,
    postToDeleteDelegate: MutableState<CommunityPostEntity?>,
    feedPhotoToViewDelegate: MutableState<String?>,
    vm: LancerViewModel,
    onRequireAuth: () -> Unit,
    likedPostIdsDelegate: State<Set<String>>,
    openedPostIdDelegate: MutableState<String?>,
) {
    // No key is passed, so each entry's identity follows its position in the list.
    items(items) { item ->
        ElevatedCard(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Only the post differs per card; the other arguments are passed straight through.
            CommunityPostCardContent(
                post = item,
                communityFeedLoader = communityFeedLoader,
                isAuthenticated = isAuthenticated,
                profileDelegate = profileDelegate,
                isAdminDelegate = isAdminDelegate,
                expandedMenuPostIdDelegate = expandedMenuPostIdDelegate,
                postToEditDelegate = postToEditDelegate,
                postToDeleteDelegate = postToDeleteDelegate,
                feedPhotoToViewDelegate = feedPhotoToViewDelegate,
                vm = vm,
                onRequireAuth = onRequireAuth,
                likedPostIdsDelegate = likedPostIdsDelegate,
                openedPostIdDelegate = openedPostIdDelegate,
            )
        }
    }
}
