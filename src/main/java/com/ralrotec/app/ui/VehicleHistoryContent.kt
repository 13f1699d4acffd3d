/*
 * Builds the vehicle history list as a function over a LazyListScope. It adds items in a fixed
 * order: a maintenance header, a total section, an empty-state message only when there are no
 * records, and then one card per service record. Each card shows the mileage unit of the matching
 * schedule and sends its own record to the edit and delete callbacks.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.ui.res.stringResource
import com.ralrotec.app.R
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.ServiceRecordEntity

private class VehicleHistoryContent(
    private val records: List<ServiceRecordEntity>,
    private val showAddButton: Boolean,
    private val parts: List<InstalledPartEntity>,
    private val schedules: List<MaintenanceScheduleEntity>,
    private val onAddClick: Function0<Unit>,
    private val total: Double,
    private val onEdit: Function1<Any?, Unit>,
    private val onDelete: Function1<Any?, Unit>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            VehicleMaintenanceHeaderSection(
                showAddButton = showAddButton,
                vehicle = parts,
                history = schedules,
                onAddClick = onAddClick
            )
        }
        lazyListScope.item {
            VehicleHistoryTotalSection(records = parts, total = total)
        }
        // The empty state is added in addition to the records loop, so with no records the list
        // holds the header, the total and this message.
        if (records.isEmpty()) {
            lazyListScope.item {
                EmptyState(stringResource(R.string.empty_records), Icons.Default.Build)
            }
        }
        // Items are keyed by record id. Compose requires lazy-list keys to be unique, so two
        // records with the same id would fail here.
        lazyListScope.items(
            count = records.size,
            key = { records[it].id }
        ) { idx ->
            val rec = records[idx]
            // The unit comes from the first schedule whose schedulesPartId equals the record's.
            // When no schedule matches, the unit is an empty string.
            VehicleHistoryCard(
                record = rec,
                currentUnit = schedules
                    .firstOrNull { it.schedulesPartId == rec.schedulesPartId }?.mileageUnit.orEmpty(),
                onEdit = { onEdit(rec) },
                onDelete = { onDelete(rec) })
        }
    }
}
