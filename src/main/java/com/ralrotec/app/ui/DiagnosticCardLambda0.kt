package com.ralrotec.app.ui

import com.ralrotec.app.data.DiagnosticRecordEntity

/**
 * Reports a check result for a diagnostic record: kind 0 reports "ok", any other kind "fault".
 */
class DiagnosticCardLambda0(
    val onCheckResult: (DiagnosticRecordEntity, Int, String) -> Unit,
    val record: DiagnosticRecordEntity,
    val index: Int,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Only kind 0 reports "ok". Every other value reports "fault".
            0 -> onCheckResult(record, index, "ok")
            else -> onCheckResult(record, index, "fault")
        }
    }
}
