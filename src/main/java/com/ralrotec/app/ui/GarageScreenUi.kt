package com.ralrotec.app.ui

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.util._Collections
import coil.util._FileSystems
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity
import java.io.File
import java.time.LocalDate

/**
 * The garage: a header with "+ Авто", then one card per vehicle (GarageListContent); "+ Авто" opens the
 * add-vehicle dialog, whose Save adds the vehicle (VehicleSaveAction 0) and closes it.
 */
@Composable
fun GarageScreen(vm: LancerViewModel, onBack: () -> Unit, onOpenVehicle: (VehicleEntity) -> Unit) {
    val vehicles = vm.vehicles.collectAsState()
    val diagnostics = vm.diagnostics.collectAsState()
    val showAdd = remember { mutableStateOf(false) }
    val today = remember { LocalDate.now().toEpochDay() }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = GarageListContent({ showAdd.value = true }, vehicles, showAdd, onOpenVehicle, vm, diagnostics, today),
    )
    if (showAdd.value) {
        AddVehicleDialog(onDismiss = { showAdd.value = false }, onSave = remember(vm) { VehicleSaveAction(vm, showAdd, 0) })
    }
}

/** Header of the garage list: its title and the "+ Авто" button. */
@Composable
internal fun ServicesScreenMessageCard(onAdd: () -> Unit, vehicles: State<List<VehicleEntity>>, showAdd: MutableState<Boolean>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("Гараж", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
        Button(onClick = onAdd, content = `ComposableSingletons$GarageScreenKt`.lambda_1.uncheckedAs())
    }
}

/** A photo thumbnail drawn by an ImageView, filled by [loadImage] with the photo's address. */
@Composable
internal fun PhotoThumbnail(uri: Uri, loadImage: (ImageView, String) -> Unit, modifier: Modifier, size: Dp) {
    AndroidView(
        factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        update = { imageView -> loadImage(imageView, uri.toString()) },
        modifier = modifier,
    )
}

/** R8 name of GarageScreen (restart entry GarageScreenWrapper mode 0). */
fun _FileSystems.GarageScreen(
    changed: Int,
    composer: Composer,
    model: LancerViewModel,
    onBack: () -> Unit,
    onOpenVehicle: (VehicleEntity) -> Unit,
) = composeWith(composer) { GarageScreen(model, onBack, onOpenVehicle) }

/** Kilometres and days left until [schedule] is due (negative when overdue), null where it has no such interval. */
private fun remaining(car: VehicleEntity, today: Long, schedule: MaintenanceScheduleEntity): Pair<Int?, Long?> =
    schedule.intervalKm?.let { schedule.lastMileage + it - car.mileage } to
        schedule.intervalDays?.let { schedule.lastDateEpochDay + it - today }

/** GarageScreen's local statusFor: the status label of [schedule] with the kilometres and days left. */
fun _FileSystems.`GarageScreen$lambda$15$lambda$14$lambda$13$statusFor`(
    car: VehicleEntity,
    today: Long,
    schedule: MaintenanceScheduleEntity,
): Triple<String, Int?, Long?> = statusFor(car, today, schedule)

/** GarageScreen's local urgency: the smaller share left of the 1000 km / 30 day notice window; lowest is nearest. */
fun _FileSystems.`_access$GarageScreen$lambda$15$lambda$14$lambda$13$urgency`(
    car: VehicleEntity,
    today: Long,
    schedule: MaintenanceScheduleEntity,
): Double {
    val (km, days) = remaining(car, today, schedule)
    return minOf(km?.div(1000.0) ?: Double.MAX_VALUE, days?.div(30.0) ?: Double.MAX_VALUE)
}

/** The vehicle's photo (filesDir/vehicles/<id>.jpg, the file the vehicle page removes with "Убрать фото"), null without one. */
fun _Collections.uri(context: Context, carId: Long): Uri? =
    File(File(context.filesDir, "vehicles"), "$carId.jpg").takeIf { it.exists() }?.let { Uri.fromFile(it) }
