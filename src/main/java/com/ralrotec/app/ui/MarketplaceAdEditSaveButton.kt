/*
 * Renders the Save button of the ad edit form and hands the click to a MarketplaceAdSaveAction
 * built from the same form state holders. The button reads the title state on every composition to
 * decide whether it is enabled. The action reads each field only when it is clicked, so edits made
 * after the action was remembered still reach the saved copy of the ad.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.ralrotec.app.data.MarketplaceAdEntity

class MarketplaceAdEditSaveButton(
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
) {

    @Composable
    operator fun invoke() {
        // A title made only of whitespace counts as blank, so the button stays disabled until at
        // least one non-space character is typed; the saved title is trimmed later by
        // MarketplaceAdSaveAction.
        val enabled = !editTitle.value.isBlank()
        // The keys are the state holders themselves, not their values, so typing in a field does
        // not rebuild the action; it is recreated only when a different view model, ad or holder
        // is passed in.
        val onClick = remember(
            vm,
            ad,
            editType,
            editTitle,
            editPrice,
            editCondition,
            editCity,
            editCategory,
            editOem,
            editBrand,
            editPartType,
            editCompatibility,
            editNegotiable,
            editDelivery,
            editVehicle,
            editDescription,
            editPhotoUris
        ) {
            // MarketplaceAdSaveAction implements () -> Unit, so this instance is passed directly
            // as the button's onClick.
            MarketplaceAdSaveAction(
                vm,
                ad,
                editType,
                editTitle,
                editPrice,
                editCondition,
                editCity,
                editCategory,
                editOem,
                editBrand,
                editPartType,
                editCompatibility,
                editNegotiable,
                editDelivery,
                editVehicle,
                editDescription,
                editPhotoUris,
                editingAd
            )
        }
        Button(
            onClick = onClick,
            enabled = enabled
        ) {
            Text("Save")
        }
    }
}
