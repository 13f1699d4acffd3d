/*
 * Maps an integer action code to a view-model call: 0 hides the banner, 1 loads more ads, anything
 * else refreshes the directory.
 */
package com.ralrotec.app.ui

class HomeScreenActions
    (
    private val viewModel: LancerViewModel,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            // Hide the update banner
            0 -> viewModel._updateBannerHidden.value = true
            1 -> viewModel.loadMoreMarketplaceAds()
            else -> viewModel.refreshServiceDirectory()
        }
    }
}
