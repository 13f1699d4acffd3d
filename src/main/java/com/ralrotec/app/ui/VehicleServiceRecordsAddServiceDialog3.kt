/*
 * Shows the dialog text: in mode 0, an add title when there is no existing record and an edit
 * title otherwise; in other modes, the record's description.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralrotec.app.data.ServiceRecordEntity

class VehicleServiceRecordsAddServiceDialog3(val existing: ServiceRecordEntity?, val classId: Int) {
    @Composable
    operator fun invoke(): Unit {
        when (classId) {
            0 -> { Text(if (existing == null) "Добавить обслуживание" else "Редактировать обслуживание") }
            else -> { Text(existing!!.description) }
        }
    }
}
