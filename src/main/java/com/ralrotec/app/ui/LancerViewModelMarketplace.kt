package com.ralrotec.app.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.MarketplaceMessageEntity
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
fun LancerViewModel.reportMarketplaceAd(adId: Long?, messageId: Long?, reason: String): Job = viewModelScope.launch {
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        _marketError.value = "Требуется авторизация"
        return@launch
    }
    marketApi.report(adId, messageId, reason, token).fold(
        onSuccess = { _marketError.value = null },
        onFailure = ::showError,
    )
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
