package com.ralrotec.app.ui

import com.ralrotec.app.data.MarketplaceAdEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Создаёт объявление: локальные фото загружаются на сервер, в объявление попадают их ссылки. */
suspend fun LancerViewModel.addMarketplaceAd(entity: MarketplaceAdEntity) {
    saveMarketplaceAd(entity) { token, ad -> marketApi.createAd(token, ad) }
}

/** Обновляет объявление на сервере; локальные фото перед этим загружаются на сервер. */
suspend fun LancerViewModel.updateMarketplaceAd(entity: MarketplaceAdEntity) {
    saveMarketplaceAd(entity) { token, ad -> marketApi.updateAd(token, ad) }
}

/** Загружает локальные фото на сервер и сохраняет объявление со ссылками на них через [save]. */
private suspend fun LancerViewModel.saveMarketplaceAd(
    entity: MarketplaceAdEntity,
    save: suspend (String, MarketplaceAdEntity) -> Result<Any?>,
) {
    val token = app.authSession.currentToken()
    if (token.isNullOrBlank()) {
        _marketError.value = "Требуется авторизация"
        return
    }
    // photoUris holds one URI per line, and blank lines are dropped. The single photoUri is used
    // only when that list is empty.
    val sourceUris = entity.photoUris
        .lineSequence()
        .map { it.trim() }
        .filter { it.isNotBlank() }
        .toList()
        .ifEmpty {
            entity.photoUri.trim().takeIf { it.isNotBlank() }?.let { listOf(it) } ?: emptyList()
        }
    val remoteUrls = mutableListOf<String>()
    for (uri in sourceUris) {
        // Ссылки на сервер оставляем как есть, загружаем только локальные фото
        if (uri.startsWith("http://") || uri.startsWith("https://") || uri.startsWith("/marketplace/images/")) {
            remoteUrls.add(uri)
            continue
        }
        val bytes = runCatching {
            withContext(Dispatchers.IO) { prepareAdPhoto(uri) }
        }.getOrElse { e ->
            _marketError.value = e.message ?: "Не удалось прочитать фото"
            // Any unreadable photo aborts the whole save, so the ad is never saved with only some
            // of its photos.
            return
        }
        val uploaded = marketApi.uploadImage(token, bytes)
        if (uploaded.isFailure) {
            uploaded.exceptionOrNull()?.let { e ->
                showError(e)
                // A failed upload also stops the save.
                return
            }
            _marketError.value = "Не удалось загрузить фото"
            return
        }
        remoteUrls.add(uploaded.getOrThrow())
    }
    // The first URL becomes photoUri, or an empty string when there are no photos. URLs a and b
    // give photoUri "a" and photoUris "a\nb".
    val first = remoteUrls.firstOrNull() ?: ""
    val toSave = entity.copy(
        photoUri = first,
        photoUris = remoteUrls.joinToString(separator = "\n"),
    )
    save(token, toSave).fold(
        onSuccess = {
            _marketError.value = null
            refreshMarketplaceAds()
        },
        onFailure = ::showError,
    )
}
