package com.ralrotec.app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.MarketplaceMessageEntity
import com.ralrotec.app.market.SharePhotos
import com.ralrotec.app.market.report
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Избранное объявления: меняется после ответа сервера. */
fun LancerViewModel.toggleFavoriteAd(adId: Long): Job = viewModelScope.launch { toggleMarketplaceFavorite(adId) }

/** Поднимает своё объявление в топ ленты. */
fun LancerViewModel.bumpMarketplaceAd(adId: Long): Job = viewModelScope.launch { BumpMarketplaceAdAction(this@bumpMarketplaceAd, adId).bumpAd() }

/** Удаляет объявление на сервере и перечитывает ленту. */
fun LancerViewModel.deleteMarketplaceAd(ad: MarketplaceAdEntity): Job = viewModelScope.launch {
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        _marketError.value = "Требуется авторизация"
        return@launch
    }
    marketApi.deleteAd(token, ad.id).fold(
        onSuccess = {
            _marketError.value = null
            refreshMarketplaceAds()
        },
        onFailure = ::showError,
    )
}

/** Закрывает жалобу действием администратора (например, "remove_ad"). */
@Suppress("UNCHECKED_CAST")
fun LancerViewModel.resolveMarketplaceReport(reportId: Long, action: String): Job =
    viewModelScope.launch(block = ResolveMarketplaceReportLambda(0, reportId, this, action, null) as suspend CoroutineScope.() -> Unit)

/** Помечает прочитанной переписку по объявлению с собеседником. */
@Suppress("UNCHECKED_CAST")
fun LancerViewModel.markMarketplaceConversationRead(adId: Long, partnerId: String): Job =
    viewModelScope.launch(block = ResolveMarketplaceReportLambda(1, adId, this, partnerId, null) as suspend CoroutineScope.() -> Unit)

/** Жалоба на объявление или на сообщение в переписке. */
fun LancerViewModel.reportMarketplaceAd(adId: Long?, messageId: Long?, reason: String): Job =
    viewModelScope.launch(block = `OnBackInstance$job$1`(this, adId, messageId, reason, null, 18))

/**
 * R8 назвал корутину жалобы именем класса из androidx.activity; ProfileScreenLambda2 (1) и
 * ProfileScreenLambda4 (2) запускают её под этим именем.
 */
internal fun `OnBackInstance$job$1`(
    vm: LancerViewModel,
    adId: Long?,
    messageId: Long?,
    reason: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
): suspend CoroutineScope.() -> Unit = {
    val token = vm.app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        vm._marketError.value = "Требуется авторизация"
    } else {
        vm.marketApi.report(adId, messageId, reason, token).fold(
            onSuccess = { vm._marketError.value = null },
            onFailure = vm::showError,
        )
    }
}

/**
 * Корутина «Поделиться» объявлением (ServicesScreenLambda4 (4)): фото копируются через SharePhotos
 * и вместе с текстом уходят в системное меню; пока она идёт, флаг sharing поднят.
 */
internal fun `OnBackInstance$job$1`(
    context: Context,
    ad: MarketplaceAdEntity,
    sharing: MutableState<Any?>,
    body: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
): suspend CoroutineScope.() -> Unit = {
    sharing.value = true
    try {
        val photos = SharePhotos.prepare(context, marketplaceScreenAdPhotos(ad))
        val send = when {
            photos.isEmpty() -> Intent(Intent.ACTION_SEND).setType("text/plain")
            photos.size == 1 -> Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, photos.first())
            else -> Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(photos))
        }.putExtra(Intent.EXTRA_TEXT, body).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } finally {
        sharing.value = false
    }
}

/**
 * Отправляет сообщение по объявлению [ad] собеседнику [partnerId]: фото сначала загружается на
 * сервер; после успеха поле ввода и фото очищаются.
 */
fun LancerViewModel.sendMarketplaceChatMessage(
    ad: MarketplaceAdEntity,
    currentUserId: String?,
    author: String?,
    partnerId: String?,
    partner: String?,
    messageText: MutableState<String>,
    chatPhotoUri: MutableState<Uri?>,
    chatScope: CoroutineScope,
    chatSending: MutableState<Boolean>,
) {
    val recipientId = partnerId ?: return
    chatScope.launch {
        val token = app.authSession.currentToken()
        if (token.isNullOrBlank()) {
            _marketError.value = "Требуется авторизация"
            return@launch
        }
        chatSending.value = true
        try {
            var photoPath = ""
            val photo = chatPhotoUri.value
            if (photo != null) {
                val bytes = runCatching { prepareAdPhoto(photo.toString()) }.getOrElse {
                    _marketError.value = it.message ?: "Не удалось прочитать фото"
                    return@launch
                }
                photoPath = marketApi.uploadImage(token, bytes).getOrElse {
                    showError(it)
                    return@launch
                }
            }
            val message = MarketplaceMessageEntity(
                adId = ad.id,
                senderId = currentUserId.orEmpty(),
                senderName = author.orEmpty(),
                recipientId = recipientId,
                recipientName = partner.orEmpty(),
                body = messageText.value.trim(),
                createdAtEpochSecond = System.currentTimeMillis() / 1000,
                photoPath = photoPath,
            )
            marketMessageApi.sendMessage(token, message).fold(
                onSuccess = { sent ->
                    _marketplaceMessages.value = _marketplaceMessages.value + sent
                    messageText.value = ""
                    chatPhotoUri.value = null
                    _marketError.value = null
                },
                onFailure = ::showError,
            )
        } finally {
            chatSending.value = false
        }
    }
}
