/*
 * Turns the current values of the edit form's state holders into an updated copy of the ad, starts
 * saving it through the view model, and closes the editor. Nothing is read until invoke runs, so a
 * remembered instance always saves the latest field values.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.ralrotec.app.data.MarketplaceAdEntity

class MarketplaceAdSaveAction(
    private val vm: LancerViewModel,
    private val ad: MarketplaceAdEntity,
    private val editType: MutableState<String>,
    private val editTitle: MutableState<String>,
    private val editPrice: MutableState<String>,
    private val editCondition: MutableState<String>,
    private val editCity: MutableState<String>,
    private val editCategory: MutableState<String>,
    private val editOem: MutableState<String>,
    private val editBrand: MutableState<String>,
    private val editPartType: MutableState<String>,
    private val editCompatibility: MutableState<String>,
    private val editNegotiable: MutableState<Boolean>,
    private val editDelivery: MutableState<String>,
    private val editVehicle: MutableState<String>,
    private val editDescription: MutableState<String>,
    private val editPhotoUris: MutableState<List<String>>,
    private val editingAd: MutableState<MarketplaceAdEntity?>
) : () -> Unit {

    override fun invoke() {
        // Every text field except type and vehicleLabel is trimmed. A price that does not parse
        // becomes 0.0: "12.5" gives 12.5, while "12,5" or an empty field gives 0.0. With no
        // photos, photoUri and photoUris are both empty strings.
        val updated = ad.copy(
            type = editType.value,
            title = editTitle.value.trim(),
            price = editPrice.value.toDoubleOrNull() ?: 0.0,
            condition = editCondition.value.trim(),
            city = editCity.value.trim(),
            category = editCategory.value.trim(),
            oem = editOem.value.trim(),
            brand = editBrand.value.trim(),
            partType = editPartType.value.trim(),
            compatibility = editCompatibility.value.trim(),
            negotiable = editNegotiable.value,
            delivery = editDelivery.value.trim(),
            vehicleLabel = editVehicle.value,
            description = editDescription.value.trim(),
            photoUri = editPhotoUris.value.firstOrNull() ?: "",
            // All photos are stored as one newline-separated string.
            photoUris = editPhotoUris.value.joinToString("\n")
        )
        // The save runs in the view model's scope, so it can keep going after the edit form leaves
        // composition.
        vm.viewModelScope.launch { vm.updateMarketplaceAd(updated) }
        // The editor is closed right after the update is launched, without waiting for it to
        // finish.
        editingAd.value = null
    }
}
