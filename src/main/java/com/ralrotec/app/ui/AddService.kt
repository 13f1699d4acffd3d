package com.ralrotec.app.ui

import com.ralrotec.app.data.ServiceRecordEntity

suspend fun LancerViewModel.addService(record: ServiceRecordEntity) {
    // The id is reset to 0 and serverId cleared before insert. Sync then sends the returned id.
    val id = r.addService(record.copy(id = 0L, serverId = null))
    syncServiceToServer(record.copy(id = id, serverId = null))
}

suspend fun LancerViewModel.updateService(record: ServiceRecordEntity) {
    r.updateService(record)
    syncServiceToServer(record)
}
