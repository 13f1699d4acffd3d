/*
 * Wraps a record and a click callback as a no-argument action, with the forwarding rule fixed by
 * which constructor built it.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.data.DiagnosticRecordEntity

/**
 * Click on a diagnostic record: kind 0 ignores resolved records, kind 1 always forwards the record.
 */
class VehicleDiagnosticsLambda8 : () -> Unit {
    val kind: Int
    val record: DiagnosticRecordEntity
    val onClick: (DiagnosticRecordEntity) -> Unit

    /**
     * Argument order alone selects the kind: record first gives 0, callback first gives 1.
     */
    constructor(record: DiagnosticRecordEntity, onClick: (DiagnosticRecordEntity) -> Unit) {
        kind = 0
        this.record = record
        this.onClick = onClick
    }

    constructor(onClick: (DiagnosticRecordEntity) -> Unit, record: DiagnosticRecordEntity) {
        kind = 1
        this.onClick = onClick
        this.record = record
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // Exact comparison, so a status of "Resolved" still forwards the click.
                if (record.status != "resolved") {
                    onClick(record)
                }
            }
            else -> onClick(record)
        }
    }
}
