package com.ralrotec.app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.ui.res.stringResource
import com.ralrotec.app.R
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.ServiceRecordEntity

/**
 * The fields are filled by position: vehicle holds installed parts and history holds schedules.
 */
private class VehicleHistoryContent(
    private val records: List<ServiceRecordEntity>,
    private val mode: Boolean,
    private val vehicle: List<InstalledPartEntity>,
    private val history: List<MaintenanceScheduleEntity>,
    private val percent: Function0<Unit>,
    private val quote: Double,
    private val degrees: Function1<Any?, Unit>,
    private val columns: Function1<Any?, Unit>
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val lazyListScope = p1
        val vehicle = vehicle
        val history = history
        lazyListScope.item {
            VehicleMaintenanceHeaderSection(
                showAddButton = mode,
                vehicle = vehicle,
                history = history,
                onAddClick = percent
            )
        }
        lazyListScope.item {
            // The total section gets the installed parts, not the service records.
            VehicleHistoryTotalSection(records = vehicle, total = quote)
        }
        // The empty state is added below both header items. For an empty list the items call below
        // adds no rows.
        if (records.isEmpty()) {
            lazyListScope.item {
                EmptyState(stringResource(R.string.empty_records), Icons.Default.Build)
            }
        }
        val list = records
        val columns = columns
        val degrees = degrees
        lazyListScope.items(
            count = list.size,
            key = { list[it].id }
        ) { idx ->
            val rec = list[idx]
            VehicleHistoryCard(
                record = rec,
                currentUnit = history
                    .firstOrNull { it.schedulesPartId == rec.schedulesPartId }?.mileageUnit.orEmpty(),
                onEdit = { degrees(rec) },
                onDelete = { columns(rec) })
        }
    }
}
