package com.ralrotec.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity
import java.time.LocalDate

// The vehicle page's label holders name their blocks under these names (ComposableSingletons$VehicleMaintenanceKt,
// ComposableSingletons$VehicleInstalledPartsKt); the blocks stand in ComposableSingletonsVehicleDialogsLambda1,
// VehicleDialogsLambda4 and VehicleMaintenanceLambda4.

/** The vehicle dialogs' label lambda: its INSTANCE$n is ComposableSingletonsVehicleDialogsLambda1 id n. */
object `ComposableSingletons$VehicleDialogsKt$lambda_1$1` {
    @JvmField val `INSTANCE$25` = ComposableSingletonsVehicleDialogsLambda1.INSTANCE25
    @JvmField val `INSTANCE$26` = ComposableSingletonsVehicleDialogsLambda1.INSTANCE26
    @JvmField val `INSTANCE$27` = ComposableSingletonsVehicleDialogsLambda1.INSTANCE27
    @JvmField val `INSTANCE$28` = ComposableSingletonsVehicleDialogsLambda1.INSTANCE28
    @JvmField val `INSTANCE$29` = ComposableSingletonsVehicleDialogsLambda1.INSTANCE29
}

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

/** Field [i] of a consumable row "name\toem\tprice" (blank when the row has fewer fields). */
fun field(row: String, i: Int): String = row.split("\t").getOrElse(i) { "" }

/** The row with field [i] set to [value], padded to the three fields. */
fun withField(row: String, i: Int, value: String): String =
    row.split("\t").let { cols -> List(maxOf(3, cols.size)) { if (it == i) value else cols.getOrElse(it) { "" } } }.joinToString("\t")

// The parts list's items (InstalledPartsLazyContent), drawn by the parts holder's labels and the cost card.

/** "Установленные детали" with its one-line description. */
@Composable
internal fun LazyItemScope.InstalledPartsTitleItem() = `ComposableSingletons$VehicleInstalledPartsKt`.lambda_1.uncheckedAs<@Composable LazyItemScope.() -> Unit>()(this)

/** "Стоимость N ₽ деталей": the installed parts' cost. */
@Composable
internal fun InstalledPartsCostItem(records: List<InstalledPartEntity>, itemTotal: Double) =
    ElevatedCard(Modifier.fillMaxWidth(), content = ServiceTotalCardContent(itemTotal, 1).uncheckedAs<@Composable ColumnScope.() -> Unit>())

/** "+ Добавить установленную деталь". */
@Composable
internal fun InstalledPartsAddButton(onAddClick: () -> Unit) =
    Button(onClick = onAddClick, modifier = Modifier.fillMaxWidth(), content = `ComposableSingletons$VehicleInstalledPartsKt`.lambda_2.uncheckedAs())

/** "Журнал пока пуст": the empty log's card. */
@Composable
internal fun LazyItemScope.InstalledPartsEmptyItem() = `ComposableSingletons$VehicleInstalledPartsKt`.lambda_4.uncheckedAs<@Composable LazyItemScope.() -> Unit>()(this)

/** A compiled-form entry's restart group: [content] runs in it, and [restart] (the entry's restart lambda) redraws it. */
fun restartGroup(composer: Composer, restart: (Composer, Int) -> Unit, content: @Composable () -> Unit) {
    composer.startRestartGroup(-1339405584)
    composeWith(composer, content)
    composer.endRestartGroup()?.updateScope(restart)
}

/** The password dialogs' label holder: its one label is the dismiss button's "Отмена" (PasswordJobsUi's change dialog). */
object `ComposableSingletons$PasswordScreensKt` {
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(-1154396232, false, `ElmDiagnosticsScreenKt$InfoCard$1`.INSTANCE)
}

/** The diagnostics holder's name for the vehicle dialogs' blocks 1 to 6 (ComposableSingletonsVehicleDialogsLambda1). */
object VehicleDialogsLambda1 {
    @JvmField val instance1 = ComposableSingletonsVehicleDialogsLambda1.INSTANCE1
    @JvmField val instance2 = ComposableSingletonsVehicleDialogsLambda1.INSTANCE2
    @JvmField val instance3 = ComposableSingletonsVehicleDialogsLambda1.INSTANCE3
    @JvmField val instance4 = ComposableSingletonsVehicleDialogsLambda1.INSTANCE4
    @JvmField val instance5 = ComposableSingletonsVehicleDialogsLambda1.INSTANCE5
    @JvmField val instance6 = ComposableSingletonsVehicleDialogsLambda1.INSTANCE6
}

// The diagnostic and schedule dialogs' pieces (AddDiagnosticDialogLambda1) name their click and change handlers so.

/** The diagnostic record's save: AuthGateLambda14 kind 4. */
fun `AuthGateKt$$ExternalSyntheticLambda14`(
    onSave: Function1<*, *>?, existing: DiagnosticRecordEntity?, vehicle: VehicleEntity?, mileage: Int?, date: LocalDate?,
    code: MutableState<*>, system: MutableState<*>, status: MutableState<*>?, notes: MutableState<*>?,
) = AuthGateLambda14(onSave.uncheckedAs<(DiagnosticRecordEntity) -> Unit>(), existing, vehicle!!, mileage, date, code.uncheckedAs(), system.uncheckedAs(), status.uncheckedAs(), notes.uncheckedAs())

/** The schedule's save: AuthGateLambda14 kind 5. */
fun `AuthGateKt$$ExternalSyntheticLambda14`(
    onSave: Function1<*, *>?, existing: MaintenanceScheduleEntity?, vehicle: VehicleEntity?, intervalKm: Int?, intervalDays: Long?,
    lastMileage: Int?, lastDate: LocalDate?, title: MutableState<*>, notes: MutableState<*>,
) = AuthGateLambda14(onSave.uncheckedAs<(MaintenanceScheduleEntity) -> Unit>(), existing, vehicle!!, intervalKm, intervalDays, lastMileage, lastDate, title.uncheckedAs(), notes.uncheckedAs())

/** A text field's change (ids 2-5: code, mileage, date, comment): the typed text goes into [state]. */
fun `VehicleDialogsKt$AddVehicleDialog$3$$ExternalSyntheticLambda0`(state: MutableState<*>, id: Int): (String) -> Unit =
    { state.uncheckedAs<MutableState<String>>().value = it }
