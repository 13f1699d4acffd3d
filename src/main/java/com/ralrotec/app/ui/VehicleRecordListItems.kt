package com.ralrotec.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.ServiceRecordEntity

// The items of the vehicle page's record lists (VehicleDiagnosticsLambda4): the diagnostics summary, the two add
// buttons and the service record row.

/** `ServicesScreenKt$ServicesScreen$7$1$1` kind 16: the active and resolved counts (the cards of VehicleHistorySlot 4 and 5). */
@Composable
internal fun DiagnosticsSummaryItem(open: List<*>, resolved: List<*>) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        listOf(Triple("Активные", open.size, "проблем"), Triple("Решённые", resolved.size, "случаев")).forEach { (title, count, unit) ->
            ElevatedCard(Modifier.weight(1f)) {
                Column(Modifier.padding(14.dp)) {
                    Text(title)
                    Text(count.toString(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                    Text(unit, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/** `ProfileScreenKt$GuestProfileScreen$1$1$1` kinds 5 and 10: "+ Добавить диагностику", "+ Добавить обслуживание". */
@Composable
internal fun RecordAddButton(kind: Int, onAdd: Function0<*>) = Button(
    onClick = { onAdd() }, modifier = Modifier.fillMaxWidth(),
    content = (if (kind == 5) `ComposableSingletons$VehicleDiagnosticsKt`.lambda_4 else `ComposableSingletons$VehicleServiceRecordsKt`.lambda_1).uncheckedAs(),
)

/** A service record's card (`NavHostKt$NavHost$32`): the record with its linked parts, opened for editing unless a schedule's completion wrote it. */
class VehicleServiceRecordRow(
    private val records: List<*>,
    private val parts: List<*>,
    private val onEdit: Function1<*, *>,
    private val onAddPart: Function1<*, *>,
    private val directory: List<*>,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeWith(composer) {
        val record = records[index] as ServiceRecordEntity
        val linked = ArrayList(parts.filterIsInstance<InstalledPartEntity>().filter { it.serviceRecordId == record.id })
        val autoCompleted = record.comment.contains("[[AUTO_COMPLETED_MAINTENANCE]]")
        val card = VehicleServiceRecordsServiceRecordContent(record, linked, linked.sumOf { it.price * it.quantity }, autoCompleted, onAddPart.uncheckedAs(), directory.uncheckedAs())
        ElevatedCard(Modifier.fillMaxWidth().clickable(enabled = !autoCompleted, onClick = ServiceClickAction(onEdit.uncheckedAs(), record, 0))) { with(card) { invoke() } }
    }
}
