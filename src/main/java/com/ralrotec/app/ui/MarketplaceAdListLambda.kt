/*
 * Builds the body of a lazy list as a fixed run of entries: two message cards first, then either a
 * placeholder or one row per ad, then a footer and three more header-style items. The object keeps
 * no state of its own. Every constructor value is handed unchanged to the composables it emits.
 * The order of the item calls in invoke is the order shown on screen, so moving a call moves that
 * entry.
 */
package com.ralrotec.app.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.MarketplaceAdEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the captured values as fields and implements Function1 over LazyListScope, so an instance
 * can be passed where a list-content lambda is expected.
 */
class MarketplaceAdListLambda(
    val adList: List<MarketplaceAdEntity>,
    val messageState: MutableState<String?>,
    val statusState: MutableState<String>,
    val dismissState: MutableState<String?>,
    val ad: MarketplaceAdEntity,
    val adTitle: String,
    val actionState: MutableState<String?>,
    val query: String,
    val sortKey: String,
    val viewState: MutableState<String>,
    val tabState: MutableState<ServicesTab>,
    val filterState: MutableState<Boolean>,
    val chipState: MutableState<String?>,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val key: String,
    val scope: CoroutineScope,
    val viewModel: LancerViewModel,
) : Function1<LazyListScope, Unit> {
    override fun invoke(content: LazyListScope) {
        content.item() {
            MessageCardItem(messageState, statusState, dismissState, 5)
        }
        content.item() {
            MessageCardItem(ad, adTitle, actionState)
        }
        // Empty and non-empty lists emit the same six surrounding entries. An empty list shows 7
        // entries in total (2 cards, the placeholder, 4 trailing items), and three ads give 9.
        val isEmpty = adList.isEmpty()
        if (isEmpty) {
            content.item() {
                EmptyAdListPlaceholder()
            }
        } else {
            // Each row is keyed through AuthGateKeyLambda(28). Compose requires keys to be unique
            // within one list, and it uses them to keep per-row state when the data changes.
            content.items(adList, key = AuthGateKeyLambda(28)) { item ->
                VehicleHistoryItemContent4(item, query, sortKey, viewState, 1)
            }
        }
        content.item() {
            AdListSectionFooter()
        }
        content.item() {
            AuthScreenItem7(tabState, filterState, 3)
        }
        content.item() {
            MarketplaceHeaderItem12Six(chipState, adTitle, launcher, filterState)
        }
        content.item() {
            MarketplaceHeaderItem12Seven(tabState, chipState, filterState, ad, viewModel, adTitle, query, sortKey, key, scope)
        }
    }
}
