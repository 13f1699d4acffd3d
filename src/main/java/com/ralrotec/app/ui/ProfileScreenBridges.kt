package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.data.VehicleEntity
import kotlinx.coroutines.CoroutineScope

// Names the profile's compiled-form pieces (ProfileScreenLambda2/4/5, ProfileScreenKtExternalSyntheticLambda8,
// ComposableSingletons$ProfileScreenKt) call, onto the app's own pieces.

/** items(count, key, contentType, itemContent) as the compiled list builders call it: the item content is a
 *  ComposableLambda over an item body (LazyItemScope, index, Composer, changed). */
fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambdaImpl) =
    items(count, key, contentType, itemContent.uncheckedAs<@Composable LazyItemScope.(Int) -> Unit>())

/** The profile's key providers and factories (`ProfileScreenKt$$ExternalSyntheticLambda9`). */
typealias ProfileScreenLambda9 = ProfileScreenKtExternalSyntheticLambda9

/** A history row, under the name the key providers use. */
typealias `VehicleScreenKt$VehicleHistoryScreen$HistoryItem` = HistoryItem

// The blocks of ComposableSingletons$ProfileScreenKt: ComposableSingletonsProfileScreenLambda1 and ProfileScreenLambda10 ids.
val ProfileScreenLambda1_10 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE10
val ProfileScreenLambda1_11 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE11
val ProfileScreenLambda1_12 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE12
val ProfileScreenLambda1_13 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE13
val ProfileScreenLambda1_14 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE14
val ProfileScreenLambda1_15 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE15
val ProfileScreenLambda1_16 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE16
val ProfileScreenLambda1_17 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE17
val ProfileScreenLambda1_18 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE18
val ProfileScreenLambda1_19 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE19
val ProfileScreenLambda1_20 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE20
val ProfileScreenLambda1_21 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE21
val ProfileScreenLambda1_22 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE22
val ProfileScreenLambda1_23 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE23
val ProfileScreenLambda1_24 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE24
val ProfileScreenLambda1_25 get() = ComposableSingletonsProfileScreenLambda1.INSTANCE25
val ProfileScreenLambda10_10 get() = ProfileScreenLambda10.id10
val ProfileScreenLambda10_11 get() = ProfileScreenLambda10.id11
val ProfileScreenLambda10_12 get() = ProfileScreenLambda10.id12
val ProfileScreenLambda10_13 get() = ProfileScreenLambda10.id13
val ProfileScreenLambda10_14 get() = ProfileScreenLambda10.id14
val ProfileScreenLambda10_15 get() = ProfileScreenLambda10.id15
val ProfileScreenLambda10_16 get() = ProfileScreenLambda10.id16

// The restarts of ProfileScreenKtExternalSyntheticLambda8: each screen or dialog called with the caller's composer.
fun ProfileScreen(
    vm: LancerViewModel, onOpenVehicle: (Any?) -> Unit, onLogout: () -> Unit, onOpenGarage: () -> Unit,
    onOpenVehicleTab: (Any?, Any?) -> Unit, onOpenDiagnostics: () -> Unit, composer: Composer, changed: Int,
) = composeWith(composer) { ProfileScreen(vm, onOpenVehicle, onLogout, onOpenGarage, onOpenVehicleTab, onOpenDiagnostics) }

fun AddDiagnosticDialog(
    vehicle: VehicleEntity, existing: DiagnosticRecordEntity?, mode: String, onDismiss: () -> Unit,
    onSave: (Any?) -> Unit, onDelete: (Any?) -> Unit, composer: Composer, changed: Int,
) = composeWith(composer) { AddDiagnosticDialog(vehicle, existing, mode, onDismiss, onSave, onDelete) }

fun AddServiceDialog(
    vehicle: VehicleEntity, existing: ServiceRecordEntity?, services: List<*>, onDismiss: () -> Unit,
    onSave: (Any?) -> Unit, onDelete: (Any?) -> Unit, composer: Composer, changed: Int,
) = composeWith(composer) { AddServiceDialog(vehicle, existing, services.uncheckedAs(), onDismiss, onSave, onDelete) }

/** The vehicle page's services tab (the records, their parts, the service directory). */
fun ServiceRecordsScreen(
    services: List<*>, parts: List<*>, directory: List<*>, onAdd: () -> Unit,
    onEdit: (Any?) -> Unit, onAddPart: (Any?) -> Unit, composer: Composer, changed: Int,
) = composeWith(composer) { ServicesTab(services.uncheckedAs(), parts.uncheckedAs(), directory.uncheckedAs(), onAdd, onEdit, onAddPart) }

// The view model's coroutines under the names R8 gave them.

/** Deleting a vehicle (ProfileScreenLambda2 kind 4): LancerViewModel.deleteVehicle. */
internal fun `OnBackInstance$job$1`(vehicle: VehicleEntity, vm: LancerViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?, @Suppress("UNUSED_PARAMETER") kind: Int): suspend CoroutineScope.() -> Unit =
    { vm.deleteVehicle(vehicle) }

/** LancerViewModel.addDiagnostic's coroutine (kind 0) and its update (kind 1). */
internal fun `LancerViewModel$addDiagnostic$1`(vm: LancerViewModel, record: DiagnosticRecordEntity, @Suppress("UNUSED_PARAMETER") completion: Any?, kind: Int) =
    AddDiagnosticBlock(vm, record, kind)

/** LancerViewModel.addMaintenanceSchedule's coroutine (kind 0) and its update (kind 1). */
internal fun `LancerViewModel$addMaintenanceSchedule$1`(vm: LancerViewModel, record: MaintenanceScheduleEntity, @Suppress("UNUSED_PARAMETER") completion: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    if (kind == 1) {
        vm.repo.updateMaintenanceSchedule(record)
        vm.syncMaintenanceScheduleToServer(record)
    } else {
        vm.syncMaintenanceScheduleToServer(record.copy(id = vm.repo.addMaintenanceSchedule(record)))
    }
}

// The rows of ProfileScreenLambda2's lists (kinds 2 and 3), lost with their compiled bodies: written from their callers.

/** The part dialog's service chooser row: picks the record to link the part to and closes the chooser. */
class `MarketplaceScreenKt$MarketplaceScreen$lambda$407$lambda$406$$inlined$items$default$4`(
    private val items: List<*>, private val link: MutableState<*>, private val chooser: MutableState<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeWith(composer) {
        val service = items[index] as ServiceRecordEntity
        TextButton(onClick = {
            link.uncheckedAs<MutableState<Any?>>().value = service.id
            chooser.uncheckedAs<MutableState<Any?>>().value = false
        }) { ServiceRecordItem(service) }
    }
}

/** The header of the schedule chooser after a service is saved: the saved record and the question. */
class `VehicleInstalledPartsKt$AddInstalledPartDialog$5$1$9`(private val record: ServiceRecordEntity, private val kind: Int) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("Обслуживание сохранено: ${record.type}")
            VehicleMaintenanceLambda4(21).uncheckedAs<@Composable () -> Unit>()()
        }
    }
}

/** A schedule row of that chooser (the profile's list rows, kind 2): updating it from the saved record. */
@Composable
internal fun ScheduleChoiceRow(schedule: MaintenanceScheduleEntity, onChoose: (Any?) -> Unit) {
    OutlinedButton(onClick = { onChoose(schedule) }, modifier = Modifier.fillMaxWidth()) { Text("Обновить «${schedule.title}»") }
}

// The vehicle page's label holder ComposableSingletons$VehicleInstalledPartsKt names its blocks so. The vehicle page's
// branch holds the same factories (VehiclePageBridges.kt): on merge, keep one copy.
fun VehicleDialogsLambda1Instance13() = ComposableSingletonsVehicleDialogsLambda1.INSTANCE13
fun VehicleDialogsLambda1Instance14() = ComposableSingletonsVehicleDialogsLambda1.INSTANCE14
fun VehicleDialogsLambda1Instance15() = ComposableSingletonsVehicleDialogsLambda1.INSTANCE15
fun VehicleDialogsLambda1Instance16() = ComposableSingletonsVehicleDialogsLambda1.INSTANCE16
fun VehicleDialogsLambda1Instance17() = ComposableSingletonsVehicleDialogsLambda1.INSTANCE17
fun VehicleDialogsLambda1Instance18() = ComposableSingletonsVehicleDialogsLambda1.INSTANCE18
fun VehicleDialogsLambda1Instance19() = ComposableSingletonsVehicleDialogsLambda1.INSTANCE19
fun VehicleDialogsLambda1Instance20() = ComposableSingletonsVehicleDialogsLambda1.INSTANCE20
fun VehicleDialogsLambda1Instance21() = ComposableSingletonsVehicleDialogsLambda1.INSTANCE21
fun VehicleDialogsLambda1Instance22() = ComposableSingletonsVehicleDialogsLambda1.INSTANCE22
fun VehicleDialogsLambda1Instance23() = ComposableSingletonsVehicleDialogsLambda1.INSTANCE23
fun VehicleDialogsLambda1Instance24() = ComposableSingletonsVehicleDialogsLambda1.INSTANCE24
fun VehicleDialogsLambda4Instance23() = VehicleDialogsLambda4.instance23
fun VehicleDialogsLambda4Instance24() = VehicleDialogsLambda4.instance24
fun VehicleDialogsLambda4Instance25() = VehicleDialogsLambda4.instance25
fun VehicleDialogsLambda4Instance26() = VehicleDialogsLambda4.instance26
fun VehicleDialogsLambda4Instance27() = VehicleDialogsLambda4.instance27
fun VehicleDialogsLambda4Instance28() = VehicleDialogsLambda4.instance28
fun VehicleDialogsLambda4Instance29() = VehicleDialogsLambda4.instance29
fun VehicleMaintenanceLambda4Instance1() = VehicleMaintenanceLambda4.INSTANCE_1
fun VehicleMaintenanceLambda4Instance2() = VehicleMaintenanceLambda4.INSTANCE_2
fun VehicleMaintenanceLambda4Instance3() = VehicleMaintenanceLambda4.INSTANCE_3
fun VehicleMaintenanceLambda4Instance4() = VehicleMaintenanceLambda4.INSTANCE_4
