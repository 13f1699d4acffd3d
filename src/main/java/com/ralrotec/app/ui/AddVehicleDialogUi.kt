package com.ralrotec.app.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.ralrotec.app.data.VehicleEntity

/**
 * The add-vehicle dialog: the ten fields of AddVehicleFields, Save (AddVehicleDialogContent) enabled while make and
 * model are filled in, the year lies in 1900..2100 and the mileage is a whole number of kilometres.
 */
@Composable
fun AddVehicleDialog(onDismiss: () -> Unit, onSave: (VehicleEntity) -> Unit) {
    val nickname = remember { mutableStateOf("") }
    val make = remember { mutableStateOf("") }
    val model = remember { mutableStateOf("") }
    val year = remember { mutableStateOf("") }
    val engine = remember { mutableStateOf("") }
    val transmission = remember { mutableStateOf("") }
    val drivetrain = remember { mutableStateOf("") }
    val mileage = remember { mutableStateOf("") }
    val vin = remember { mutableStateOf("") }
    val plate = remember { mutableStateOf("") }
    val parsedYear = year.value.trim().toIntOrNull()
    val parsedMileage = mileage.value.trim().toIntOrNull()
    val canSave = make.value.isNotBlank() && model.value.isNotBlank() &&
        parsedYear != null && parsedYear in 1900..2100 && parsedMileage != null && parsedMileage >= 0
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            AddVehicleDialogContent(
                onSave, parsedYear, parsedMileage, canSave,
                nickname, make, model, engine, transmission, drivetrain, vin, plate,
            )()
        },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$VehicleDialogsKt`.lambda_20.uncheckedAs()) },
        title = `ComposableSingletons$VehicleDialogsKt`.lambda_21.uncheckedAs(),
        text = {
            AddVehicleFields(
                parsedYear, parsedMileage,
                nickname, make, model, year, engine, transmission, drivetrain, mileage, vin, plate,
            )()
        },
    )
}
