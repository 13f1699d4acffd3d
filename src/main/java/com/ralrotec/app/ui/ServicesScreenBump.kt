/*
 * Click handler that moderates one directory service by id: classId 0 approves it and any other
 * value rejects it. Each runs as a coroutine in viewModelScope that is not awaited.
 */
package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.app.service.ServiceDirectoryItem
import kotlinx.coroutines.launch

class ServicesScreenBump(
    private val vm: LancerViewModel,
    private val service: ServiceDirectoryItem,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                // The id is read at click time, before the coroutine starts.
                val id = service.id
                vm.viewModelScope.launch { BumpMarketplaceAdAction(vm, id).approveService() }
            }

            else -> {
                val id = service.id
                vm.viewModelScope.launch { BumpMarketplaceAdAction(vm, id).rejectService() }
            }
        }
    }
}
