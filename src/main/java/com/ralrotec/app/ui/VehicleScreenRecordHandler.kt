/*
 * Saves a submitted service record or installed part through LancerViewModel, then resets three
 * dialog states. formType selects the branch, and the item must have the matching type or the cast
 * throws.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.InstalledPartEntity
import com.ralrotec.app.data.ServiceRecordEntity
import kotlinx.coroutines.launch

// The same three states hold different values depending on formType.
internal class VehicleScreenRecordHandler(
    private val model: LancerViewModel,
    private val serviceDialogState: MutableState<Any?>,
    private val modFormDialogState: MutableState<Any?>,
    private val activePartState: MutableState<Any?>,
    private val formType: Int
) : Function1<Any, Unit> {
    override fun invoke(item: Any) {
        when (formType) {
            0 -> {
                val record = item as ServiceRecordEntity
                // An id of 0 marks a new record, which is added. Any other id updates the existing
                // record.
                if (record.id == 0L) model.addService(record)
                else model.updateService(record)
                // After saving, the service state keeps the saved record, the form state becomes
                // false and the active part is cleared.
                serviceDialogState.value = record
                modFormDialogState.value = false
                activePartState.value = null
            }
            else -> {
                val part = item as InstalledPartEntity
                // installPart runs in viewModelScope, so the three states below are reset at once,
                // before the install finishes.
                model.viewModelScope.launch { model.installPart(part) }
                // In this branch the first state becomes false and the second becomes null, the
                // reverse of the record branch.
                serviceDialogState.value = false
                modFormDialogState.value = null
                activePartState.value = null
            }
        }
    }
}
