/*
 * Shows one text in the schedule dialog: either a heading that depends on whether an existing
 * schedule is present, or that schedule's own title.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralrotec.app.data.MaintenanceScheduleEntity

internal class MaintenanceScheduleTextLambda(
    private val existing: MaintenanceScheduleEntity?,
    private val kind: Int,
) {
    // kind 0 shows the dialog title, otherwise the schedule's own title.
    @Composable
    operator fun invoke() {
        // The else branch uses existing!!, so any kind other than 0 needs a non-null existing, or
        // it throws NullPointerException.
        when (kind) {
            0 ->
                Text(
                    text = if (existing == null) "Настроить график ТО" else "Редактировать график ТО",
                )
            else -> Text(
                text = existing!!.title,
            )
        }
    }
}
