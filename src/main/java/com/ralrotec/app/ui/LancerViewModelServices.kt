/*
 * Service directory actions the services screen's pieces call on LancerViewModel: each launches
 * the existing suspend body (ToggleServiceFavorite.kt, SaveServiceReview.kt,
 * LancerViewModelCreateServiceDirectoryItem.kt, BumpMarketplaceAdAction.kt) in viewModelScope.
 */
package com.ralrotec.app.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ralrotec.app.service.ServiceDirectoryItem
import com.ralrotec.app.service.ServiceDirectoryRequest
import com.ralrotec.app.market.sendServicePhotos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun LancerViewModel.loadServicesDirectory() = viewModelScope.launch { loadServiceDirectory() }

/** The list row's second action: the favourite toggle of a directory service. */
fun LancerViewModel.importServiceFromDirectory(item: ServiceDirectoryItem) =
    viewModelScope.launch(block = `LancerViewModel$toggleServiceFavorite$1`(this, item.id, null, 0))

fun LancerViewModel.deleteService(service: ServiceDirectoryItem) =
    viewModelScope.launch { BumpMarketplaceAdAction(this@deleteService, service.id).deleteService() }

fun LancerViewModel.proposeServiceDirectoryItem(request: ServiceDirectoryRequest, newPhotoUris: List<Uri>) =
    viewModelScope.launch { suggestServiceDirectoryItem(request, newPhotoUris) }

/** Admin edit: the service update with its photos (market/SendServicePhotos.kt). */
fun LancerViewModel.updateServiceDirectoryItem(request: ServiceDirectoryRequest, newPhotoUris: List<Uri>, serviceId: Long) =
    viewModelScope.launch { sendServicePhotos(request, newPhotoUris, serviceId) }

/** Pending service row: approve. */
fun LancerViewModel.onServiceItemAction(item: ServiceDirectoryItem) = ServicesScreenBump(this, item, 0)()

/** Pending service row: reject. */
fun LancerViewModel.onServiceItemSecondaryAction(item: ServiceDirectoryItem) = ServicesScreenBump(this, item, 1)()

/** R8 coroutine of the favourite toggles: variant 0 a directory service, 1 a marketplace ad. */
class `LancerViewModel$toggleServiceFavorite$1`(
    private val viewModel: LancerViewModel,
    private val id: Long,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0) viewModel.toggleServiceFavorite(id) else viewModel.toggleMarketplaceFavorite(id)
    }
}

/** R8 coroutine of the review dialog's submit. */
class `LancerViewModel$saveServiceReview$1`(
    private val rating: Int,
    private val serviceId: Long,
    private val viewModel: LancerViewModel,
    private val body: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveServiceReview(serviceId, rating, body)
}

/** R8 coroutine over BumpMarketplaceAdAction's bodies; 2 is the delete-service confirm of ServicesScreenLambda4. */
class `LancerViewModel$bumpMarketplaceAd$1`(
    private val viewModel: LancerViewModel,
    private val id: Long,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val action = BumpMarketplaceAdAction(viewModel, id)
        when (index) {
            0 -> action.bumpAd()
            1 -> action.rejectService()
            2 -> action.deleteService()
            3 -> action.approveService()
            4 -> action.deleteReview()
            else -> action.reviews()
        }
    }
}
