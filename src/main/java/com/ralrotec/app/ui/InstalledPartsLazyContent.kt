/*
 * Fills a LazyListScope in a fixed order: title, cost, add button, then either an empty note or
 * the header, then one card per entry of installedParts. Finding a linked service for a part is
 * what marks its card fixed and unclickable.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.ServiceRecordEntity

internal class InstalledPartsLazyContent(
    private val records: List<InstalledPartEntity>,
    private val installedParts: List<InstalledPartEntity>,
    private val itemTotal: Double,
    private val onAddClick: () -> Unit,
    private val linkedCount: Int,
    private val serviceRecords: List<ServiceRecordEntity>,
    private val onRecordClick: (InstalledPartEntity) -> Unit
) : kotlin.Function1<androidx.compose.foundation.lazy.LazyListScope, kotlin.Unit> {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope): kotlin.Unit {
        scope.item { InstalledPartsTitleItem() }
        scope.item { InstalledPartsCostItem(records, itemTotal) }
        scope.item { InstalledPartsAddButton(onAddClick) }
        if (records.isEmpty()) {
            scope.item { InstalledPartsEmptyItem() }
        } else {
            scope.item { InstalledPartsHeader(linkedCount, records) }
        }
        // Items are keyed by part id, so ids must be unique within installedParts; Compose throws
        // on duplicate keys in a lazy list.
        scope.items(count = installedParts.size, key = { index -> installedParts[index].id }) { index ->
            val record = installedParts[index]
            // Runs a linear search for each item; a part whose serviceRecordId matches no service
            // id gets null and stays clickable.
            val linkedService = serviceRecords.firstOrNull { it.id == record.serviceRecordId }
            // Computes the card total here, e.g. price 250.0 times quantity 4 gives 1000.0; the
            // itemTotal field goes only to the cost item.
            InstalledPartCard(
                record = record,
                linkedService = linkedService,
                fixedByCompletedMaintenance = linkedService != null,
                itemTotal = record.price * record.quantity,
                onRecordClick = onRecordClick
            )
        }
    }
}
