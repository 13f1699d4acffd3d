/*
 * Marks the given ad as selected by writing it into the shared state.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.MarketplaceAdEntity

internal fun MarketplaceAdSelector(
    ad: MarketplaceAdEntity,
    selectedAd: MutableState<MarketplaceAdEntity?>
) {
    selectedAd.value = ad
}
