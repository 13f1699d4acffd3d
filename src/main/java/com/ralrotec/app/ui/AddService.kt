/*
 * Saves a service record to the local repository in viewModelScope, then passes it to
 * syncServiceToServer.
 */
package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.ServiceRecordEntity
import kotlinx.coroutines.launch

fun LancerViewModel.addService(record: ServiceRecordEntity) {
    viewModelScope.launch {
    // Id and serverId are cleared before inserting, and the id returned by the repository is used
    // for the sync.
    val id = repo.addService(record.copy(id = 0L, serverId = null))
    syncServiceToServer(record.copy(id = id, serverId = null))
    }
}

fun LancerViewModel.updateService(record: ServiceRecordEntity) {
    viewModelScope.launch {
    repo.updateService(record)
    syncServiceToServer(record)
    }
}
