package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.DiagnosticRecordEntity
import kotlinx.coroutines.launch

// ---------- Diagnostics ----------
fun LancerViewModel.addDiagnostic(record: DiagnosticRecordEntity) {
    viewModelScope.launch {
        // Stored as a new row without a remote id, then synced with the id it was given.
        val id = repo.addDiagnostic(record.copy(id = 0L, serverId = null))
        // The sync gets the id the repository returned, not the caller's, so it matches the stored
        // row.
        syncDiagnosticToServer(record.copy(id = id, serverId = null))
    }
}

fun LancerViewModel.updateDiagnostic(record: DiagnosticRecordEntity) {
    viewModelScope.launch {
        repo.updateDiagnostic(record)
        syncDiagnosticToServer(record)
    }
}
