/*
 * One history entry: epoch-day date, mileage, and an optional service or diagnostic record.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.ServiceRecordEntity

data class HistoryItem(
    val dateEpochDay: Long,
    val mileage: Int,
    val service: ServiceRecordEntity? = null,
    val diagnostic: DiagnosticRecordEntity? = null
)
