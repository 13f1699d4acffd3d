/*
 * Proposal mode is checked first, so a proposal is sent even when an item is loaded for editing.
 * Otherwise a null edited item means a new entry, and a non-null one is updated by its id.
 */
package com.ralrotec.app.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.ralrotec.app.service.ServiceDirectoryItem
import com.ralrotec.app.service.ServiceDirectoryRequest
import kotlinx.coroutines.launch

/** Saves a service directory form: proposes, creates or updates the edited item, then closes the form. */
internal class HomeScreenDispatchLambda(
    private val viewModel: LancerViewModel,
    private val editingItem: MutableState<ServiceDirectoryItem?>,
    private val proposalMode: MutableState<Boolean>,
    private val showForm: MutableState<Boolean>,
) : (ServiceDirectoryRequest, List<Uri>) -> Unit {

    override fun invoke(request: ServiceDirectoryRequest, newPhotos: List<Uri>) {
        val item = editingItem.value
        if (proposalMode.value) {
            viewModel.proposeServiceDirectoryItem(request, newPhotos)
        } else if (item == null) {
            // Only the create call runs in viewModelScope, and the form closes without waiting for
            // it to finish.
            viewModel.viewModelScope.launch { viewModel.createServiceDirectoryItem(request, newPhotos) }
        } else {
            viewModel.updateServiceDirectoryItem(request, newPhotos, item.id)
        }
        // Both states are reset on every path, so the next time the form opens it starts as a new
        // entry unless an item is set again.
        showForm.value = false
        editingItem.value = null
    }
}
