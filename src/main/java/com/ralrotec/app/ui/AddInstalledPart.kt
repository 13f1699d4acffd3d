package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.InstalledPartEntity
import kotlinx.coroutines.launch

// ---------- Installed parts ----------
fun LancerViewModel.addInstalledPart(record: InstalledPartEntity) {
    viewModelScope.launch {
        // Stored as a new row without a remote id, then synced with the id it was given.
        val id = repo.addInstalledPart(record.copy(id = 0L, serverId = null))
        syncInstalledPartToServer(record.copy(id = id, serverId = null))
    }
}

fun LancerViewModel.updateInstalledPart(record: InstalledPartEntity) {
    viewModelScope.launch {
        // The update finishes before syncing starts; both run in order in one coroutine, so the
        // sync follows the saved record.
        repo.updateInstalledPart(record)
        syncInstalledPartToServer(record)
    }
}
