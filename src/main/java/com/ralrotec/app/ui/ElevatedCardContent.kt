/*
 * Shows a prompt asking whether the vehicle's recorded mileage is still current. "Да, всё так"
 * confirms it through VehicleAction; the two other buttons only change state flags owned by the
 * caller. "Обновить" sets showMileageDialog to true and
 * leaves opening the dialog to whoever observes that flag. "Напомнить позже" sets mileageStale to
 * false.
 */
package com.ralrotec.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.VehicleEntity

@Composable
internal fun ColumnScope.ElevatedCardContent(
    entity: VehicleEntity,
    garageXText: Color,
    garageXMuted: Color,
    showMileageDialog: MutableState<Boolean>,
    mileageContext: Context,
    mileageStale: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // entity.mileage is inserted as is, with no digit grouping, so 120000 shows as "Пробег ещё
        // 120000 км?".
        Text(
            "Пробег ещё ${entity.mileage} км?",
            color = garageXText,
            fontWeight = FontWeight.Bold
        )
        Text(
            "Давно не обновляли. От пробега зависят напоминания о ТО.",
            color = garageXMuted,
            style = MaterialTheme.typography.bodySmall
        )

        // Confirms the mileage as it stands (MileageCheck) and hides the prompt.
        @Suppress("UNCHECKED_CAST")
        Button(onClick = VehicleAction(mileageContext, entity, mileageStale as MutableState<Boolean?>, 0)) { Text("Да, всё так") }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // This only sets the flag to true and nothing here sets it back, so the code that
            // observes it has to reset it.
            Button(onClick = { showMileageDialog.value = true }) { Text("Обновить") }
            // This clears mileageStale and does not touch showMileageDialog, so no dialog opens.
            // Whether the card stays on screen depends on how the caller reads that flag.
            OutlinedButton(onClick = { mileageStale.value = false }) { Text("Напомнить позже") }
        }
    }
}
