package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.obd.ElmViewModel
import com.ralrotec.app.service.ServiceDirectoryItem

/**
 * Содержимое слотов экранов: [classId] выбирает, что рисовать.
 */
class ServicesScreenContent(
    private val classId: Int,
    private val loadingDelegate: Any?,
    private val serviceBeingDeletedDelegate: Any?,
) : @Composable () -> Unit {
    /**
     * Arguments go in crosswise order: the count state fills the first slot and the tab fills the
     * second, which is the pairing that id 2 casts back.
     */
    constructor(selectedTab: BottomTab, isLoadingRote: State<*>) : this(2, isLoadingRote, selectedTab)

    @Composable
    override fun invoke() {
        // Each id needs specific runtime types in the two slots. The casts are unchecked, so a
        // mismatched pair fails with ClassCastException only when composed.
        when (classId) {
            0 -> serviceDeleteDismiss(
                loadingDelegate as State<Boolean>,
                serviceBeingDeletedDelegate as MutableState<ServiceDirectoryItem?>,
            )
            1 -> vehicleOdometerSheetAction(loadingDelegate as ElmViewModel, serviceBeingDeletedDelegate as MutableState<Boolean>)
            2 -> readBadge(loadingDelegate as State<Int>, serviceBeingDeletedDelegate as BottomTab)
            3 -> vehicleTabContent(
                isLoadingRote = loadingDelegate as DiagnosticRecordEntity?,
                selectedCar = serviceBeingDeletedDelegate as MutableState<String>,
            )
            4 -> diagnosticConfirmAction(
                loadingDelegate as (DiagnosticRecordEntity) -> Unit,
                serviceBeingDeletedDelegate as DiagnosticRecordEntity,
            )
            5 -> partConfirmAction(
                loadingDelegate as (InstalledPartEntity) -> Unit,
                serviceBeingDeletedDelegate as InstalledPartEntity,
            )
            6 -> vehicleServiceDeleteConfirm(
                loadingDelegate as ServiceRecordEntity,
                serviceBeingDeletedDelegate as MaintenanceScheduleEntity)
            else -> serviceRecordConfirmAction(
                loadingDelegate as (ServiceRecordEntity) -> Unit,
                serviceBeingDeletedDelegate as ServiceRecordEntity,
            )
        }
    }

    @Composable
    private fun serviceDeleteDismiss(loading: State<Boolean>, serviceBeingDeleted: MutableState<ServiceDirectoryItem?>) {
        // Cancelling means setting the state back to null. The button is disabled while loading is
        // true.
        val onDismiss = remember { { serviceBeingDeleted.value = null } }
        OutlinedButton(onDismiss, enabled = !loading.value) {
            Text("Отмена")
        }
    }

    @Composable
    private fun readBadge(isLoadingRote: State<Int>, selectedTab: BottomTab) {
        // Счётчик показывается только на вкладке каталога
        val count = if (selectedTab.route == "catalog") isLoadingRote.value else 0
        // A zero or negative count draws the bare icon with no badge.
        if (count > 0) {
            BadgedBox(
                badge = { Badge { Text(count.toString()) } },
                content = { Icon(selectedTab.icon, contentDescription = selectedTab.title) },
            )
        } else {
            Icon(selectedTab.icon, contentDescription = selectedTab.title)
        }
    }

    @Composable
    private fun vehicleOdometerSheetAction(vm: ElmViewModel, refreshFeedTs: MutableState<Boolean>) {
        val onClick = remember(vm) {
            {
                // The command is sent before the flag is cleared.
                vm.send("04")
                refreshFeedTs.value = false
            }
        }
        Button(
            onClick,
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
        ) {
            Text("Сбросить")
        }
    }

    @Composable
    private fun diagnosticConfirmAction(
        onOpenDiag: (DiagnosticRecordEntity) -> Unit,
        record: DiagnosticRecordEntity,
    ) {
        // Keyed on both the callback and the record, so a new record rebuilds the lambda instead
        // of reusing one bound to the old record.
        val onClick = remember(onOpenDiag, record) { { onOpenDiag(record) } }
        Button(onClick) {
            Text("Удалить")
        }
    }

    @Composable
    private fun partConfirmAction(
        onManagePart: (InstalledPartEntity) -> Unit,
        part: InstalledPartEntity,
    ) {
        // Keyed on both inputs, so the click always passes the current part.
        val onClick = remember(onManagePart, part) { { onManagePart(part) } }
        Button(onClick) {
            Text("Удалить")
        }
    }

    @Composable
    private fun serviceRecordConfirmAction(
        onRecord: (ServiceRecordEntity) -> Unit,
        serviceItem: ServiceRecordEntity,
    ) {
        // Keyed on both inputs, so the click always passes the current record.
        val onClick = remember(onRecord, serviceItem) { { onRecord(serviceItem) } }
        Button(onClick) {
            Text("Удалить")
        }
    }

    @Composable
    private fun vehicleServiceDeleteConfirm(
        serviceItem: ServiceRecordEntity,
        extensions: MaintenanceScheduleEntity,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                "Обслуживание сохранено: ${serviceItem.description}",
            )
            // The date is an epoch day formatted by humanDate. Mileage is shown as stored, with a
            // km suffix.
            Text(
                "Обновить «${extensions.title}» от ${humanDate(serviceItem.dateEpochDay)} • ${serviceItem.mileage} км?",
            )
        }
    }

    @Composable
    private fun vehicleTabContent(
        isLoadingRote: DiagnosticRecordEntity?,
        selectedCar: MutableState<String>,
    ) {
        // An existing record wins over the mode. Only the exact value "symptom" selects the
        // symptom title, and anything else shows the OBD title.
        Text(
            if (isLoadingRote != null) "Редактировать диагностику"
            else if (selectedCar.value == "symptom") "Диагностика по симптомам"
            else "OBD / код ошибки",
        )
    }
}
