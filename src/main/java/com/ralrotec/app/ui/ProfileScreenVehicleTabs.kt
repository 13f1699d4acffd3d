/*
 * Shows the user's vehicles as a scrollable column of full-width outlined buttons, one per car.
 * Because cars.value is read during composition, the column recomposes when that State's list
 * changes. Clicking a button first clears activityTargetTab and then hands the car and the current
 * tab to onOpenVehicleTab.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralrotec.app.data.VehicleEntity

/**
 * The tab argument is not used for display; it is passed through unchanged to onOpenVehicleTab.
 */
@Composable
internal fun ProfileScreenVehicleTabs(
    cars: State<List<VehicleEntity>>,
    onOpenVehicleTab: (VehicleEntity, Int) -> Unit,
    tab: Int,
    activityTargetTab: MutableState<Int?>,
) {
    // The column grows with the list until it reaches 420dp, after which its contents scroll
    // instead of growing further.
    Column(
        Modifier
            .heightIn(max = 420.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // An empty list renders an empty column with no buttons.
        cars.value.forEach { car ->
            OutlinedButton(
                onClick = {
                    activityTargetTab.value = null
                    onOpenVehicleTab(car, tab)
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Column(horizontalAlignment = Alignment.Start) {
                    // Blank parts are dropped so no stray spaces appear, e.g. make "A", model "",
                    // engine "1.6" gives "A 1.6". If all three are blank, the label is "Untitled
                    // vehicle".
                    val carLabel =
                        listOf(car.make, car.model, car.engine)
                            .filter { it.isNotBlank() }
                            .joinToString(" ")
                            .ifBlank { "Untitled vehicle" }
                    Text(carLabel, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
