/*
 * Draws small pieces of screen UI, such as dialog buttons, titles, confirmation text and a
 * navigation icon, for slots that take a composable lambda. In invoke, classId picks one private
 * composable, and the untyped values first and second are cast to whatever that composable needs,
 * so the caller must pass matching types or the cast fails during composition. Delete buttons wrap
 * a callback together with its item, while other branches read or write Compose state owned by the
 * caller, for example closing a dialog by clearing or resetting that state.
 */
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
    private val first: Any?,
    private val second: Any?,
) : @Composable () -> Unit {
    /**
     * Badge variant: fixes classId to 2 and stores the count state first and the tab second, the
     * order that readBadge's casts expect.
     */
    constructor(selectedTab: BottomTab, countState: State<*>) : this(2, countState, selectedTab)

    @Composable
    override fun invoke() {
        // Ids 0 to 6 map to fixed branches; 7 and any other value fall through to the service
        // record delete button.
        when (classId) {
            0 -> serviceDeleteDismiss(
                first as State<Boolean>,
                second as MutableState<ServiceDirectoryItem?>,
            )
            1 -> clearCodesConfirmButton(first as ElmViewModel, second as MutableState<Boolean>)
            2 -> readBadge(first as State<Int>, second as BottomTab)
            3 -> diagnosticDialogTitle(
                existing = first as DiagnosticRecordEntity?,
                mode = second as MutableState<String>,
            )
            4 -> diagnosticConfirmAction(
                first as (DiagnosticRecordEntity) -> Unit,
                second as DiagnosticRecordEntity,
            )
            5 -> partConfirmAction(
                first as (InstalledPartEntity) -> Unit,
                second as InstalledPartEntity,
            )
            6 -> updateScheduleText(
                first as ServiceRecordEntity,
                second as MaintenanceScheduleEntity)
            else -> serviceRecordConfirmAction(
                first as (ServiceRecordEntity) -> Unit,
                second as ServiceRecordEntity,
            )
        }
    }

    @Composable
    private fun serviceDeleteDismiss(loading: State<Boolean>, serviceBeingDeleted: MutableState<ServiceDirectoryItem?>) {
        // Remembered without keys, so the first lambda, which clears the item held by the given
        // MutableState, is reused across recompositions.
        val onDismiss = remember { { serviceBeingDeleted.value = null } }
        // Cancel stays disabled while loading is true.
        OutlinedButton(onDismiss, enabled = !loading.value) {
            Text("Отмена")
        }
    }

    @Composable
    private fun readBadge(countState: State<Int>, selectedTab: BottomTab) {
        // Счётчик показывается только на вкладке каталога
        val count = if (selectedTab.route == "catalog") countState.value else 0
        // For example, a count of 3 on the tab whose route is "catalog" shows a badge reading 3,
        // while a count of 0 or less shows the bare icon.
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
    private fun clearCodesConfirmButton(vm: ElmViewModel, confirmClear: MutableState<Boolean>) {
        // Rebuilt only when vm changes; a click sends "04" through vm.send and then sets
        // confirmClear to false to close the confirmation.
        val onClick = remember(vm) {
            {
                vm.send("04")
                confirmClear.value = false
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
        onDelete: (DiagnosticRecordEntity) -> Unit,
        record: DiagnosticRecordEntity,
    ) {
        // Keyed on both the callback and the record, so a new record or handler produces a lambda
        // that deletes the current record rather than an earlier one.
        val onClick = remember(onDelete, record) { { onDelete(record) } }
        Button(onClick) {
            Text("Удалить")
        }
    }

    @Composable
    private fun partConfirmAction(
        onDelete: (InstalledPartEntity) -> Unit,
        part: InstalledPartEntity,
    ) {
        val onClick = remember(onDelete, part) { { onDelete(part) } }
        Button(onClick) {
            Text("Удалить")
        }
    }

    @Composable
    private fun serviceRecordConfirmAction(
        onDelete: (ServiceRecordEntity) -> Unit,
        record: ServiceRecordEntity,
    ) {
        val onClick = remember(onDelete, record) { { onDelete(record) } }
        Button(onClick) {
            Text("Удалить")
        }
    }

    @Composable
    private fun updateScheduleText(
        record: ServiceRecordEntity,
        schedule: MaintenanceScheduleEntity,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                "Обслуживание сохранено: ${record.description}",
            )
            Text(
                "Обновить «${schedule.title}» от ${humanDate(record.dateEpochDay)} • ${record.mileage} км?",
            )
        }
    }

    @Composable
    private fun diagnosticDialogTitle(
        existing: DiagnosticRecordEntity?,
        mode: MutableState<String>,
    ) {
        // An existing record takes precedence over mode; otherwise mode "symptom" picks the
        // symptom title, and any other mode value picks the OBD / error code title.
        Text(
            if (existing != null) "Редактировать диагностику"
            else if (mode.value == "symptom") "Диагностика по симптомам"
            else "OBD / код ошибки",
        )
    }
}
