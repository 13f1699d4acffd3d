@file:Suppress("UNCHECKED_CAST")

package com.ralrotec.app.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.room.toggleCommunityLike
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.UserProfileEntity
import com.ralrotec.app.data.VehicleEntity
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Community jobs of the view model that the screen's pieces call and nobody wrote.

/** Ответы публикации из последней загрузки refreshCommunityReplies(postId). */
fun LancerViewModel.communityReplies(postId: Long): Flow<List<CommunityReplyDto>> =
    MappingFlow(0, postId, _communityRepliesServer)

/** Новая публикация: фото загружаются первыми, затем пост уходит на сервер и лента обновляется. */
internal suspend fun LancerViewModel.publishCommunityPost(
    vehicle: VehicleEntity?,
    profile: Any?,
    type: String,
    title: String,
    body: String,
    photoUris: List<String>,
) {
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        _marketError.value = "Требуется авторизация"
        return
    }
    val photos = uploadCommunityPhotos(token, photoUris.take(MAX_POST_PHOTOS).map { Uri.parse(it) }) ?: return
    val user = profile as UserProfileEntity?
    val post = CommunityPostEntity(
        authorId = user?.userId ?: "local-user-1",
        authorName = user?.displayName?.takeIf { it.isNotBlank() } ?: "Владелец GarageX",
        postType = type,
        title = title,
        body = body,
        vehicleLabel = vehicle?.let { "${it.make} ${it.model} ${it.year} • ${it.engine}" } ?: "",
        photoPath = photos.firstOrNull() ?: "",
        photoPaths = photos.joinToString("\n"),
        createdAtEpochDay = LocalDate.now().toEpochDay(),
    )
    communityApi.createPost(token, post)
        .onSuccess { refreshCommunityPosts() }
        .onFailure { showError(it) }
}

/** Лайк по id поста из ленты. */
fun LancerViewModel.toggleCommunityLike(postId: Long) {
    val post = communityPosts.value.firstOrNull { it.id == postId } ?: return
    viewModelScope.launch { toggleCommunityLike(post) }
}

/** Сохраняет изменённую публикацию: оставленные фото плюс новые, не больше MAX_POST_PHOTOS. */
internal suspend fun LancerViewModel.updateCommunityPost(
    post: CommunityPostEntity,
    keptPhotos: List<String>,
    newPhotoUris: List<Uri>,
): Boolean {
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        _marketError.value = "Требуется авторизация"
        return false
    }
    val uploaded = uploadCommunityPhotos(token, newPhotoUris.take((MAX_POST_PHOTOS - keptPhotos.size).coerceAtLeast(0))) ?: return false
    val photos = (keptPhotos + uploaded).distinct().take(MAX_POST_PHOTOS)
    val result = communityApi.updatePost(token, post.copy(photoPath = photos.firstOrNull() ?: "", photoPaths = photos.joinToString("\n")))
    result.onSuccess { refreshCommunityPosts() }.onFailure { showError(it) }
    return result.isSuccess
}

fun LancerViewModel.deleteCommunityPost(post: CommunityPostEntity) {
    viewModelScope.launch {
        val token = app.authSession.currentToken()
        if (token.isNullOrBlank()) {
            _marketError.value = "Требуется авторизация"
            return@launch
        }
        communityApi.deletePost(token, post.id)
            .onSuccess { refreshCommunityPosts() }
            .onFailure { showError(it) }
    }
}

fun LancerViewModel.deleteCommunityReply(reply: CommunityReplyEntity) {
    viewModelScope.launch(block = DeleteCommunityReplyLambda(this, reply, null, 0) as suspend CoroutineScope.() -> Unit)
}

fun LancerViewModel.updateCommunityReply(reply: CommunityReplyEntity, text: String) {
    viewModelScope.launch(block = DeleteCommunityReplyLambda(this, reply.copy(body = text.trim()), null, 2) as suspend CoroutineScope.() -> Unit)
}

/**
 * Автор вопроса подтверждает ответ как решение: сервер отмечает ответ и публикацию, а в базе
 * знаний на устройстве появляется подтверждённый случай.
 */
internal suspend fun LancerViewModel.markReplyAsSolution(
    post: CommunityPostEntity,
    reply: CommunityReplyEntity,
    confirmedCause: String,
    solution: String,
    result: String,
) {
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        _marketError.value = "Требуется авторизация"
        return
    }
    communityApi.confirmSolution(token, post.id, reply.id, confirmedCause, solution, result, LocalDate.now().toEpochDay())
        .onSuccess {
            repo.confirmCommunitySolution(post, reply, confirmedCause, solution, result)
            refreshCommunityReplies(post.id)
            refreshCommunityPosts()
            refreshCommunityProfile(reply.authorId)
        }
        .onFailure { showError(it) }
}

// R8 gave the view model's reply coroutine (delete 0, helpful 1, update 2) this name.
internal typealias `LancerViewModel$deleteCommunityReply$1` = DeleteCommunityReplyLambda

/**
 * R8 merged two community coroutines under this name: 3 sends a reply (photo is the attached Uri,
 * busy the sending flag, first and second the text and photo fields cleared on success), 4 saves
 * an edited post (photo the kept photo paths, busy the new photo Uris, first the saving flag,
 * second the error text; the dialog closes when postToEdit is cleared by the caller).
 */
internal fun `MutatorMutex$mutate$2`(
    vm: LancerViewModel,
    item: Any,
    photo: Any?,
    busy: Any?,
    first: MutableState<*>,
    second: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        3 -> {
            val reply = item as CommunityReplyEntity
            val sending = busy as MutableState<Boolean>
            sending.value = true
            if (vm.addCommunityReply(reply, photo as Uri?)) {
                (first as MutableState<String>).value = ""
                (second as MutableState<Uri?>).value = null
            }
            sending.value = false
        }
        else -> {
            val saving = first as MutableState<Boolean>
            saving.value = true
            val saved = vm.updateCommunityPost(item as CommunityPostEntity, photo as List<String>, (busy as List<*>).map { it as Uri })
            (second as MutableState<String?>).value = if (saved) null else vm.marketError.value
            saving.value = false
        }
    }
}

/** Ответ с необязательным фото; true, когда сервер его принял. */
internal suspend fun LancerViewModel.addCommunityReply(reply: CommunityReplyEntity, photo: Uri?): Boolean {
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        _marketError.value = "Требуется авторизация"
        return false
    }
    val photoPath = if (photo == null) "" else uploadCommunityPhotos(token, listOf(photo))?.firstOrNull() ?: return false
    val result = communityApi.createReply(token, reply.copy(photoPath = photoPath))
    result.onSuccess {
        refreshCommunityReplies(reply.postId)
        refreshCommunityPosts()
    }.onFailure { showError(it) }
    return result.isSuccess
}

// R8 gave the "mark reply helpful" click handler an OkHttp class name; kind 1 is the helpful mark.
internal object Http2Connection {
    fun ReaderRunnable(kind: Int, vm: LancerViewModel, reply: CommunityReplyEntity): () -> Unit = {
        vm.viewModelScope.launch(block = DeleteCommunityReplyLambda(vm, reply, null, kind) as suspend CoroutineScope.() -> Unit)
    }
}

/** Отмечает уведомление сообщества прочитанным на сервере и пересчитывает непрочитанные. */
fun LancerViewModel.markNotificationRead(id: Long) {
    viewModelScope.launch { BumpMarketplaceAdAction(this@markNotificationRead, id).markNotificationRead() }
}

/** The community pull-to-refresh part that posts and notifications leave out: the liked posts. */
internal suspend fun LancerViewModel.syncCommunity() {
    loadLikedPostIds()
}

// R8 named two more community coroutines after library classes (Room's and Coil's): the like toggle
// and the post deletion. The callers reach these once their imports of the library names are gone.

internal fun `RoomDatabase$performClear$1`(vm: LancerViewModel, post: CommunityPostEntity, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend CoroutineScope.() -> Unit =
    { vm.toggleCommunityLike(post) }

internal fun `RealImageLoader$enqueue$job$1`(vm: LancerViewModel, post: CommunityPostEntity, @Suppress("UNUSED_PARAMETER") completion: Any?, @Suppress("UNUSED_PARAMETER") kind: Int): suspend CoroutineScope.() -> Unit =
    { vm.deleteCommunityPost(post) }
