/*
 * Wraps the mileage prompt in a full-width elevated card whose container uses garageXSurfaceAlt.
 * All other arguments go unchanged to ElevatedCardContent.
 */
package com.ralrotec.app.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ralrotec.app.data.VehicleEntity

@Composable
internal fun LazyItemScope.ElevatedCardItem(
    garageXSurfaceAlt: Color,
    entity: VehicleEntity,
    garageXText: Color,
    garageXMuted: Color,
    showMileageDialog: MutableState<Boolean>,
    mileageContext: Context,
    mileageStale: MutableState<Boolean>
) {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors()
            .copy(
                containerColor = garageXSurfaceAlt,
                contentColor = contentColorFor(garageXSurfaceAlt),
                disabledContainerColor = Color.Unspecified,
                disabledContentColor = contentColorFor(garageXSurfaceAlt).copy(alpha = 0.38f)
            )
    ) {
        // ElevatedCard's content lambda supplies the ColumnScope receiver, which is why
        // ElevatedCardContent is declared as a ColumnScope extension.
        ElevatedCardContent(
            entity = entity,
            garageXText = garageXText,
            garageXMuted = garageXMuted,
            showMileageDialog = showMileageDialog,
            mileageContext = mileageContext,
            mileageStale = mileageStale
        )
    }
}
