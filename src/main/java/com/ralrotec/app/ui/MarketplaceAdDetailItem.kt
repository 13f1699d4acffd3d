/*
 * Renders the seller card in an ad's detail list item: a role label, the author's name, an
 * optional line with membership start and ad counts, an optional reputation line, and a button
 * that switches the list to this seller's ads. Everything it shows comes from constructor values.
 * The only writes go to the four MutableState holders, and the button changes them together so the
 * screen leaves the opened ad and shows that seller's listing.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.market.MarketplaceSellerInfo
import java.time.LocalDate

internal class MarketplaceAdDetailItem(
    private val isOwnAd: Boolean,
    private val opened: MarketplaceAdEntity,
    private val sellerInfo: MarketplaceSellerInfo?,
    private val sellerReputation: Int?,
    private val sellerFilter: MutableState<String>,
    private val sellerFilterName: MutableState<String>,
    private val filter: MutableState<String>,
    private val openedId: MutableState<Long?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ElevatedCard(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                Text(if (isOwnAd) "Вы — продавец" else "Продавец", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(opened.authorName, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                val si = sellerInfo
                if (si != null) {
                    // memberSinceEpochDay counts days from 1970-01-01; for example 19723 gives
                    // 2024-01-01, which the next line formats as 01.2024, with the month
                    // zero-padded to two digits.
                    val member = LocalDate.ofEpochDay(si.memberSinceEpochDay)
                    val sinceLabel = "${member.monthValue.toString().padStart(2, '0')}.${member.year}"
                    // The active ad count is handed to plural along with three word forms, so the
                    // noun form depends on the count.
                    val adsWord = plural(si.activeAdsCount, "активное объявление", "активных объявления", "активных объявлений")
                    // The sold part is added only when the count is positive, so a seller with
                    // nothing sold gets no trailing segment.
                    val soldPart = if (si.soldAdsCount > 0) " · продано ${si.soldAdsCount}" else ""
                    Text("На RalroTec с $sinceLabel · $adsWord$soldPart", style = MaterialTheme.typography.bodySmall)
                }
                val rep = sellerReputation
                if (rep != null) {
                    Text("Репутация в сообществе: $rep", style = MaterialTheme.typography.bodySmall)
                }
                // The button shows only on other people's ads when the seller has more than one
                // active ad; a null sellerInfo counts as zero, so the button stays hidden.
                if (!isOwnAd && (si?.activeAdsCount ?: 0) > 1) {
                    TextButton({
                        // The click filters by the seller's id and keeps the name for display,
                        // clears the text filter, and nulls openedId so the detail view closes and
                        // the filtered list shows.
                        sellerFilter.value = opened.authorId
                        sellerFilterName.value = opened.authorName
                        filter.value = ""
                        openedId.value = null
                    }, content = `ComposableSingletons$MarketplaceScreenKt`.lambda_12.uncheckedAs())
                }
            }
        }
    }
}
