/*
 * Turns the current values of the add-ad form into one MarketplaceAdEntity and passes it to
 * viewModel.addMarketplaceAd. Every state holder is read once, when invoke runs, so later edits do
 * not affect an ad that was already built. After the call, invoke clears the submitting flag.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.MarketplaceAdEntity
import java.time.LocalDate

class MarketplaceAddAdLambda(
    val viewModel: LancerViewModel,
    val fallbackPrice: Double,
    val location: String,
    val contact: String,
    val categoryState: MutableState<String>,
    val titleState: MutableState<String>,
    val freeState: MutableState<Boolean>,
    val descriptionState: MutableState<String>,
    val detailsState: MutableState<String>,
    val tagsState: MutableState<String>,
    val conditionState: MutableState<String>,
    val brandState: MutableState<String>,
    val modelState: MutableState<String>,
    val yearState: MutableState<String>,
    val negotiableState: MutableState<Boolean>,
    val sellerState: MutableState<String>,
    val phoneState: MutableState<String>,
    val addressState: MutableState<String>,
    val imagesState: MutableState<List<String>>,
    val submittingState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        val category = categoryState.value
        val title = titleState.value.trim()
        // A free ad always gets price 0.0 whatever fallbackPrice holds. For example, freeState
        // true with fallbackPrice 25.0 gives 0.0, and freeState false gives 25.0.
        val price = if (freeState.value) 0.0 else fallbackPrice
        val description = descriptionState.value.trim()
        val details = detailsState.value.trim()
        val tags = tagsState.value.trim()
        val condition = conditionState.value.trim()
        val brand = brandState.value.trim()
        val model = modelState.value.trim()
        val vehicleYear = yearState.value.trim()
        val negotiable = negotiableState.value
        val seller = sellerState.value.trim()
        // The phone is stored exactly as typed, while the neighbouring text fields are trimmed.
        val phone = phoneState.value
        val address = addressState.value.trim()
        // The first image becomes the main image, and an empty list gives an empty string. All
        // images are joined with newlines, so ["a", "b"] becomes "a\nb".
        val mainImage = imagesState.value.firstOrNull().orEmpty()
        val images = imagesState.value.joinToString("\n")
        // createdDate is the epoch day of the device's current local date, so 1970-01-02 would be
        // stored as 1.
        val ad = MarketplaceAdEntity(
            category = category,
            title = title,
            price = price,
            description = description,
            specifications = details,
            tags = tags,
            condition = condition,
            vehicleBrand = brand,
            vehicleModel = model,
            vehicleYear = vehicleYear,
            negotiable = negotiable,
            sellerName = seller,
            sellerPhone = phone,
            sellerAddress = address,
            location = location,
            contact = contact,
            imageUrl = mainImage,
            imageUrls = images,
            createdDate = LocalDate.now().toEpochDay(),
        )
        viewModel.addMarketplaceAd(ad)
        // This runs only after addMarketplaceAd returns. If that call throws, the submitting flag
        // keeps its previous value.
        submittingState.value = false
    }
}
