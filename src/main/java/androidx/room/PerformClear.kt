/*
 * Clears a Room database on a writable connection and holds coroutine helpers for a scale
 * animation, a lifecycle-bound update check and liking community posts. toggleCommunityLike first
 * flips the liked id set and the post's count locally. It then overwrites both with the server's
 * answer, or on failure restores the liked set and reloads the posts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.room

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.ui.LancerViewModel
import com.ralrotec.app.ui.checkAppUpdate

import kotlinx.coroutines.CoroutineScope

internal suspend fun RoomDatabase.performClear(
    useForeignKeys: Boolean,
    tableNames: Array<out String>,
) {
    // A writable connection is needed because clearing runs DELETE, a WAL checkpoint and VACUUM.
    useConnection(isReadOnly = false) { transactor: Transactor ->
        transactor.clearDatabase(this, useForeignKeys, tableNames)
    }
}

internal suspend fun animateScale(
    animatable: Animatable<Float, AnimationVector1D>,
    expanded: Boolean,
    animationSpec: TweenSpec<Float>,
) {
    animatable.animateTo(if (expanded) 1f else 0.8f, animationSpec)
}

internal suspend fun repeatWhileEnabled(
    enabled: Boolean,
    owner: LifecycleOwner,
    model: LancerViewModel,
) {
    if (enabled) {
        @Suppress("UNCHECKED_CAST")
        val block: suspend CoroutineScope.() -> Unit = { model.checkAppUpdate() }
        // Runs checkAppUpdate each time the owner reaches STARTED, cancels it when the owner drops
        // below STARTED, and suspends until the owner is destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

internal suspend fun LancerViewModel.toggleCommunityLike(post: CommunityPostEntity) {
    val token = app.authSession.currentToken()
    // With no usable token, nothing is changed and no request is sent.
    if (token.isNullOrBlank()) {
        _marketError.value = "Требуется авторизация"
        return
    }
    val wasLiked = _communityLikedIds.value.contains(post.id)
    // Optimistic update before the server answers.
    _communityLikedIds.value =
        if (wasLiked) _communityLikedIds.value - post.id else _communityLikedIds.value + post.id
    _communityPostsServer.value = _communityPostsServer.value.map { item ->
        if (item.id == post.id) {
            // The count is clamped at zero: a liked post showing 0 likes stays at 0 instead of
            // dropping to -1.
            item.copy(likesCount = (item.likesCount + if (wasLiked) -1 else 1).coerceAtLeast(0))
        } else {
            item
        }
    }
    val result = communityApi.toggleLike(token, post.id)
    // The server's liked flag and count replace the local guess, even when they differ from it.
    result.onSuccess { (liked, likesCount) ->
        _communityLikedIds.value =
            if (liked) _communityLikedIds.value + post.id else _communityLikedIds.value - post.id
        _communityPostsServer.value = _communityPostsServer.value.map { item ->
            if (item.id == post.id) item.copy(likesCount = likesCount) else item
        }
    }
    result.onFailure { e ->
        // Roll back the optimistic like state and reload the posts.
        _communityLikedIds.value =
            if (wasLiked) _communityLikedIds.value + post.id else _communityLikedIds.value - post.id
        refreshCommunityPosts()
        showError(e)
    }
}
