/*
 * Two Compose buttons for the home screen, each reporting its outcome through MutableState holders
 * that the caller owns. The mileage button saves a copy of the vehicle through the view model,
 * then closes the dialog and clears the stale flag. The go-online button runs a suspend call on
 * the caller's scope and shows a spinner until it returns.
 */
package com.ralrotec.app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ralrotec.app.data.VehicleEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Saves the entered mileage; only enabled when it is not lower than the stored one.
@Composable
internal fun MileageUpdateButton(
    context: Context,
    mileageStale: MutableState<Boolean>,
    showMileageDialog: MutableState<Boolean>,
    car: VehicleEntity,
    vm: LancerViewModel,
    parsed: Int?,
) {
    val mileageOk = parsed != null && parsed >= car.mileage
    // The keys rebuild the lambda whenever car or parsed changes, so a click always compares
    // against current values.
    val onClick = remember(vm, car, parsed, context, mileageStale, showMileageDialog) {
        {
            parsed?.let { m ->
                if (m >= car.mileage) {
                    vm.save(car.copy(mileage = m))
                    mileageStale.value = false
                    showMileageDialog.value = false
                    Toast.makeText(context, "Mileage updated", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    Button(onClick = onClick, enabled = mileageOk) { Text("Save") }
}

// Submits the entered text; disabled while blank or while a request is in flight.
@Composable
internal fun GoOnlineButton(
    input: MutableState<String>,
    inFlight: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    vm: LancerViewModel,
    onDone: () -> Unit,
    scope: CoroutineScope,
) {
    // Whitespace-only input such as "  " counts as blank and disables the button.
    val enabled = !(input.value.isBlank() || inFlight.value)
    val onClick = remember(input, scope, vm, onDone) {
        {
            // Setting this before launching disables the button at once, blocking a second
            // submission.
            inFlight.value = true
            scope.launch {
                // A null result is treated as success; any returned string stays visible as the
                // error.
                errorMessage.value = vm.goOnline(input.value.trim())
                inFlight.value = false
                if (errorMessage.value == null) onDone()
            }
            // Returning Unit makes the lambda a () -> Unit instead of yielding the launched Job.
            Unit
        }
    }
    Button(
        onClick = onClick, enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
    ) {
        if (inFlight.value) CircularProgressIndicator() else Text("Update & Go Online")
    }
}
