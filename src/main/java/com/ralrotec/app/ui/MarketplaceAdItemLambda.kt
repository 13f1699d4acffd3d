/*
 * Renders one marketplace ad as a clickable card for a lazy list row: invoke reads the ad at the
 * row index, takes its first preview photo and checks whether the current user wrote it. Tapping
 * the card writes the ad's id into the shared openedId state, which is also passed to the card
 * content. The row body is built by constructing MarketplaceAdCardContent with these values and
 * invoking it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.VehicleEntity
import kotlin.jvm.functions.Function4

internal class MarketplaceAdItemLambda(
    private val items: List<MarketplaceAdEntity>,
    private val currentUserId: String?,
    private val openedId: MutableState<Long?>,
    private val isAuthenticated: Boolean,
    private val vm: LancerViewModel,
    private val onRequireAuth: () -> Unit,
    private val openedPhotoIndex: MutableState<Int?>,
    private val cars: State<List<VehicleEntity>>,
    private val favoriteIds: State<Set<Long>>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) = run {
        // The index must lie within items; an out-of-range index throws.
        val ad = items[index]
        // Null when marketplaceScreenAdPhotos yields no photos for the ad; passed on unchanged.
        val previewPhoto = marketplaceScreenAdPhotos(ad).firstOrNull()
        val isOwn = ad.authorId == currentUserId
            // Keyed on ad, so the click lambda keeps the same instance across recompositions and
            // is rebuilt only when the row shows a different ad.
            val openAd = remember(ad) { { openedId.value = ad.id } }
            ElevatedCard(openAd, modifier = Modifier.fillMaxWidth()) {
                MarketplaceAdCardContent(
                    ad,
                    previewPhoto,
                    isOwn,
                    isAuthenticated,
                    vm,
                    onRequireAuth,
                    openedId,
                    openedPhotoIndex,
                    cars,
                    favoriteIds,
                )()
            }
    }

}
