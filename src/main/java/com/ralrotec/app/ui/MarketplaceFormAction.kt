/*
 * Resets marketplace screen state, either narrowing the list to one seller's ads or clearing the
 * ad form. It also turns an ELM327 trouble-code report into vehicle diagnostic records, skipping
 * codes that are already active, and reports the saved count through the ELM view model's state.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.obd.DtcCatalog
import com.ralrotec.app.obd.ElmSession
import com.ralrotec.app.obd.ElmViewModel
import java.time.LocalDate
import java.util.Locale

/**
 * Narrows the list to this ad's author across all categories and closes the opened ad.
 */
private fun showSellerAds(
    ad: MarketplaceAdEntity,
    sellerFilterId: MutableState<String?>,
    sellerFilterName: MutableState<String?>,
    categoryFilter: MutableState<String>,
    openedAd: MutableState<MarketplaceAdEntity?>
) {
    sellerFilterId.value = ad.authorId
    sellerFilterName.value = ad.authorName
    categoryFilter.value = "all"
    openedAd.value = null
}

internal fun saveDtcCodes(
    vehicle: VehicleEntity?,
    vm: LancerViewModel,
    report: ElmSession.DtcReport,
    elmVm: ElmViewModel,
    diagnostics: State<List<DiagnosticRecordEntity>>
) {
    // With no vehicle, nothing is saved and no message is set.
    if (vehicle != null) {
        val records = diagnostics.value
        // Stores the device's current local date as an epoch day.
        val today = LocalDate.now().toEpochDay()
        var saved = 0
        for (code in report.all) {
            // Skip codes that already have an active record for this vehicle
            val alreadySaved = records.any { record ->
                record.vehicleId == vehicle.id &&
                    record.status == "active" &&
                    record.dtcOrSymptom.startsWith(code)
            }
            if (alreadySaved) continue
            // The stored text is the upper-cased code, a dash and the catalog title, so later
            // saves match it with the startsWith check above.
            vm.addDiagnostic(
                DiagnosticRecordEntity(
                    vehicleId = vehicle.id,
                    dtcOrSymptom = "${code.uppercase(Locale.ROOT)} — ${DtcCatalog.title(code)}",
                    diagnosticType = "obd",
                    status = "active",
                    mileage = vehicle.mileage,
                    dateFoundEpochDay = today,
                    comment = "Считано через ELM327"
                )
            )
            saved++
        }
        // The singular wording is used only when exactly one code was saved; zero or several codes
        // show the count instead.
        val state = elmVm._state
        state.value = state.value.copy(
            message = if (saved == 1) {
                "Код сохранён в диагностику автомобиля."
            } else {
                "Сохранено кодов: $saved."
            }
        )
    }
}

/**
 * Clears the edit id and all form fields, then hides the form.
 */
private fun MarketplaceFormAction(
    editingAdId: MutableState<String>,
    title: MutableState<String>,
    price: MutableState<String>,
    description: MutableState<String>,
    showForm: MutableState<Boolean>
) {
    editingAdId.value = ""
    title.value = ""
    price.value = ""
    description.value = ""
    showForm.value = false
}
