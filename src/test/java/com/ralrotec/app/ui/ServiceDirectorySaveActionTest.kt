/*
 * Tests ServiceDirectorySaveAction as a plain JUnit test, without Android. The action is built
 * from a callback that collects requests and from the editor's mutable field states. Invoking it
 * either writes an error message or hands a request to the callback. attempt() sets name and
 * coordinates, invokes the action and returns the error state.
 */
package com.ralrotec.app.ui

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import com.ralrotec.app.service.ServiceDirectoryRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The service editor's save rules: a name, and coordinates as a valid pair or not at all. */
class ServiceDirectorySaveActionTest {
    private val saved = mutableListOf<ServiceDirectoryRequest>()
    private val name = mutableStateOf("")
    private val lat = mutableStateOf("")
    private val lon = mutableStateOf("")
    private val error = mutableStateOf<String?>(null)
    /**
     * The callback's second argument is ignored. The city " Казань " has padding that the save
     * trims, and the two photo paths are stored as they are.
     */
    private val save = ServiceDirectorySaveAction(
        { request, _ -> saved += request }, lat, lon, name, error, mutableStateOf("Автосервис"), mutableStateOf(" Казань "),
        mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf(false),
        mutableStateOf(listOf("/uploads/a.jpg", "/uploads/b.jpg")), mutableStateOf(emptyList<Uri>()),
    )

    /**
     * error is never reset between attempts, so the null from the last attempt shows that a
     * successful save clears it.
     */
    private fun attempt(name: String, lat: String = "", lon: String = ""): String? {
        this.name.value = name; this.lat.value = lat; this.lon.value = lon
        save()
        return error.value
    }

    @Test
    fun nameAndCoordinatePairAreRequiredBeforeSaving() {
        assertEquals("Укажите название сервиса", attempt("  "))
        assertEquals("Координаты должны содержать и широту, и долготу", attempt("Гараж", lat = "55.7"))
        assertEquals("Некорректная широта", attempt("Гараж", lat = "север", lon = "37.6"))
        // 181 lies outside the ±180° range of longitude.
        assertEquals("Некорректная долгота", attempt("Гараж", lat = "55.7", lon = "181"))
        assertEquals(emptyList<ServiceDirectoryRequest>(), saved)

        // The comma in "55,75" is read as a decimal point (55.75), the name is trimmed to "Гараж",
        // and the photo paths are joined by a newline.
        assertNull(attempt(" Гараж ", lat = "55,75", lon = "37.6"))
        val request = saved.single()
        assertEquals(listOf("Гараж", "Казань", "/uploads/a.jpg\n/uploads/b.jpg"), listOf(request.name, request.city, request.photoPaths))
        assertEquals(55.75, request.latitude!!, 0.0)
    }
}
