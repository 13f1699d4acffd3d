/*
 * Builds the main marketplace list from state read at the moment invoke runs. It emits two header
 * entries, then an optional services section. Several header and profile entries follow, plus an
 * optional pinned entry. The list ends with either the ad rows or an empty-state entry, and
 * possibly a footer. Which optional parts appear depends on loadingState, pinnedState, the ads
 * list, showFab, the category filter and the search text. Each is checked once per invoke, and
 * Compose re-runs the builder when the list content needs rebuilding.
 */
package com.ralrotec.app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrotec.app.data.MarketplaceAdEntity
import java.time.LocalDate

class MarketplaceContentLambda(
    val ads: List<MarketplaceAdEntity>,
    val showDetails: Boolean,
    val onRefresh: () -> Unit,
    val expandedState: MutableState<MarketplaceAdEntity?>,
    val historyState: State<List<MarketplaceAdEntity>>,
    val queryState: MutableState<String>,
    val tagState: MutableState<String>,
    val loadingState: State<Boolean>,
    val serviceListState: State<List<MarketplaceAdEntity>>,
    val viewModel: LancerViewModel,
    val selectedState: MutableState<MarketplaceAdEntity?>,
    val menuState: MutableState<Boolean>,
    val titleState: MutableState<String>,
    val searchState: MutableState<String>,
    val priceState: MutableState<String>,
    val categoryFilterState: MutableState<String>,
    val filterState: MutableState<Boolean>,
    val sellerState: State<String>,
    val categories: List<com.ralrotec.app.data.MarketplaceCategoryEntity>,
    val addState: MutableState<Boolean>,
    val screenTitle: String,
    val context: Context,
    val countState: MutableState<Int?>,
    val imageState: MutableState<String?>,
    val dateState: MutableState<LocalDate?>,
    val statusState: MutableState<String?>,
    val priorityState: MutableState<String?>,
    val pinnedState: MutableState<Boolean>,
    val query: String,
    val sortLabel: MutableState<String>,
    val tabState: State<ServicesTab>,
    val showFab: State<Boolean>,
    val lastState: State<LazyListState?>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(content: LazyListScope) {
        // Copies the flag and callback into locals so that the item lambdas below capture these
        // values.
        val details = showDetails
        val refresh = onRefresh
        content.item() {
            VehicleHistoryHeaderLambda(details, refresh, expandedState, historyState)
        }
        content.item() {
            VehicleHistoryHeaderLambda(queryState, tagState, refresh, details)
        }
        // The services block appears only when loadingState is true and the service list is
        // non-empty. It then adds a header, one row per service and a footer.
        if (loadingState.value) {
            val services = serviceListState.value
            if (!services.isEmpty()) {
                content.item() {
                    ServicesSectionHeader(serviceListState, 7)
                }
                val services = serviceListState.value
                // Service rows use AuthGateKeyLambda(26) and ad rows use AuthGateKeyLambda(27).
                // Both sets share one list, where Compose requires every key to be unique.
                content.items(services, key = AuthGateKeyLambda(26)) { service ->
                    val selectedAd = selectedState
                    MarketplaceAdItemContent4(service, viewModel, selectedAd, 0)
                }
                content.item() {
                    ServicesSectionFooter()
                }
            }
        }
        content.item() {
            AuthScreenItem9(menuState, 13)
        }
        content.item() {
            MarketplaceHeaderItem7(titleState, searchState, priceState, details, refresh, categoryFilterState, filterState, sellerState)
        }
        content.item() {
            MarketplaceHeaderItem8(categories, addState, 0)
        }
        content.item() {
            ProfileSummaryItem(screenTitle, context, countState, imageState, dateState, statusState, priorityState, pinnedState)
        }
        // The pinned entry is added only while pinnedState is true.
        val pinned = pinnedState.value
        if (pinned) {
            content.item() {
                MarketplaceHeaderItem10(imageState, dateState, statusState, priorityState, pinnedState, 0)
            }
        }
        // An empty ads list yields a single MarketplaceEmptyItem in place of the rows. In that
        // case the footer check below is skipped as well.
        if (ads.isEmpty()) {
            content.item() {
                MarketplaceEmptyItem(menuState, addState, imageState, dateState, statusState, priorityState, 0)
            }
        } else {
            content.items(ads, key = AuthGateKeyLambda(27)) { ad ->
                val selectedAd = selectedState
                MarketplaceAdItemContent8(ad, query, selectedAd, details, viewModel, refresh, sortLabel, sellerState, tabState)
            }
            // The footer needs showFab true, categoryFilterState exactly "all" and a blank search.
            // For example, filter "all" with search "" shows it. Search "x", or any other filter
            // value, leaves it out.
            if (showFab.value) {
                if (categoryFilterState.value != "all") {
                } else {
                    // Double negation of isNotBlank means isBlank, so a search holding only spaces
                    // still counts as empty.
                    if (!searchState.value.isNotBlank()) {
                        content.item() {
                            ServicesFooterItem(viewModel, lastState)
                        }
                    }
                }
            }
        }
    }
}
