/*
 * Validates the editor's state when Save is clicked. Only if every check passes does it build a
 * ServiceDirectoryRequest from the values and pass it to onSave together with the new photo URIs.
 * The first failing check's message is written to formError for the dialog to show, and a null
 * formError means the request was sent.
 */
package com.ralrotec.app.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.ralrotec.app.service.ServiceDirectoryRequest

internal class ServiceDirectorySaveAction(
    private val onSave: (ServiceDirectoryRequest, List<Uri>) -> Unit,
    private val latitudeText: MutableState<String>,
    private val longitudeText: MutableState<String>,
    private val name: MutableState<String>,
    private val formError: MutableState<String?>,
    private val category: MutableState<String>,
    private val city: MutableState<String>,
    private val address: MutableState<String>,
    private val phone: MutableState<String>,
    private val website: MutableState<String>,
    private val description: MutableState<String>,
    private val workingHours: MutableState<String>,
    private val isVerified: MutableState<Boolean>,
    private val keptPhotos: MutableState<List<String>>,
    private val newPhotoUris: MutableState<List<Uri>>,
) : () -> Unit {
    override fun invoke() {
        // This accepts a comma as the decimal separator and turns blank input into null, e.g. "
        // 55,75 " becomes 55.75 and "   " becomes no value.
        val latRaw = latitudeText.value.trim().replace(',', '.').takeIf { it.isNotBlank() }
        val lonRaw = longitudeText.value.trim().replace(',', '.').takeIf { it.isNotBlank() }
        val lat = latRaw?.toDoubleOrNull()
        val lon = lonRaw?.toDoubleOrNull()
        // This matches latRaw being non-null, but it is kept so the checks can tell a field left
        // empty apart from text that failed to parse.
        val latProvided = latitudeText.value.trim().isNotBlank()
        val lonProvided = longitudeText.value.trim().isNotBlank()
        // Coordinates are optional, but when given they must come as a valid pair.
        formError.value = when {
            // Only the first matching rule is reported: latitude "abc" with an empty longitude
            // gives the latitude message, not the pair message.
            name.value.isBlank() -> "Укажите название сервиса"
            latProvided && lat == null -> "Некорректная широта"
            lonProvided && lon == null -> "Некорректная долгота"
            latProvided != lonProvided -> "Координаты должны содержать и широту, и долготу"
            // Range checks come last, so 91 passes parsing and pairing and is rejected only here.
            lat != null && lat !in -90.0..90.0 -> "Некорректная широта"
            lon != null && lon !in -180.0..180.0 -> "Некорректная долгота"
            else -> null
        }
        if (formError.value != null) return
        // Category is sent unchanged and other text is trimmed; kept photo references are joined
        // into one newline-separated string.
        onSave(
            ServiceDirectoryRequest(
                name.value.trim(),
                category.value,
                city.value.trim(),
                address.value.trim(),
                lat,
                lon,
                phone.value.trim(),
                website.value.trim(),
                description.value.trim(),
                workingHours.value.trim(),
                isVerified.value,
                keptPhotos.value.joinToString("\n"),
            ),
            newPhotoUris.value,
        )
    }
}
