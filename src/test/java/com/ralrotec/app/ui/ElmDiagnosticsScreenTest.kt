/*
 * Drives ElmDiagnosticsScreen with a real LancerViewModel. BackendStandIn is started before every
 * test, and ElmAdapterStandIn is attached inside each test. show hosts the screen in a fresh
 * activity. shown polls for up to 20 s, idling the main looper on each round and retrying a scroll
 * to the text in the first scrollable node, so it both waits for output and brings it into view.
 * click builds on shown. The tests cover listing the paired adapter after Bluetooth is turned on,
 * reading codes and saving one to a car's diagnostics, and clearing codes after a confirmation
 * dialog.
 */
package com.ralrotec.app.ui

import android.bluetooth.BluetoothManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.testing.BackendStandIn
import com.ralrotec.app.testing.ElmAdapterStandIn
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ELM327 scanner screen with the real view models, the backend stand-in and the simulated adapter. */
@RunWith(RobolectricTestRunner::class)
class ElmDiagnosticsScreenTest {
    /**
     * Empty rule, because each test creates its own activity through show().
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()
    /**
     * A getter, so every use asks the app for the repository of whichever user is current at that
     * moment.
     */
    private val repo get() = app.repositoryForCurrentUser()

    @Before
    fun setUp() {
        BackendStandIn.start()
    }

    /** Shows the scanner as the root does: with its own scanner view model. */
    private fun show() {
        val vm = LancerViewModel(app)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MaterialTheme { ElmDiagnosticsScreen(vm, onBack = {}) }
        }
        compose.waitForIdle()
    }

    /**
     * waitUntil throws once 20 s pass without the text scrolling into view. runCatching turns each
     * failed scroll into another round instead of an exception.
     */
    private fun shown(text: String) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        runCatching {
            compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text, substring = true))
        }.isSuccess
    }

    private fun click(text: String) {
        shown(text)
        // Substring match, so the text only needs to be part of the node's label.
        compose.onNodeWithText(text, substring = true).performClick()
        compose.waitForIdle()
    }

    @Test
    fun bluetoothOffThenOnListsThePairedAdapterAfterRefresh() {
        ElmAdapterStandIn.attach()
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        // The shadow adapter starts disabled, so the screen first shows its Bluetooth-off state.
        shadowOf(adapter).setEnabled(false)
        show()
        shown("Bluetooth выключен")

        // Enabling the adapter is followed by an explicit tap on Обновить, since the test checks
        // the list after a refresh.
        shadowOf(adapter).setEnabled(true)
        click("Обновить")
        shown(ElmAdapterStandIn.NAME)
        shown(ElmAdapterStandIn.ADDRESS)
        shown("Подключить")
    }

    @Test
    fun readCodesAreShownAndSavedToTheCarsDiagnostics() {
        ElmAdapterStandIn.attach()
        val car = VehicleEntity(make = "Mitsubishi", model = "Lancer", year = 2008, engine = "1.8", transmission = "CVT", drivetrain = "FWD", mileage = 150_000)
        // repo.add returns the new row id, which is compared below with the saved record's
        // vehicleId.
        val carId = runBlocking { repo.add(car) }
        // A code already recorded as active is not saved twice.
        runBlocking {
            // This is one of the two records the wait below expects. The other must be the P0133
            // that the screen saves.
            repo.addDiagnostic(DiagnosticRecordEntity(vehicleId = carId, dtcOrSymptom = "P0171 — ранее", mileage = 149_000, dateFoundEpochDay = LocalDate.now().toEpochDay()))
        }
        show()
        click("Подключить")
        shown("Обороты")
        click("Считать ошибки")
        shown("Check Engine горит")
        shown("Готовность систем")
        shown("Замороженный кадр: P0133")
        shown("ожидающий")
        click("Сохранить в историю автомобиля")
        shown("Код сохранён в диагностику автомобиля.")

        // Suspends on the diagnostics flow until it holds two records, then takes the one whose
        // text starts with P0133.
        val saved = runBlocking { repo.diagnostics.first { list -> list.size == 2 } }.first { it.dtcOrSymptom.startsWith("P0133") }
        assertEquals(carId, saved.vehicleId)
        assertEquals("active", saved.status)
        assertEquals("obd", saved.diagnosticType)
        assertEquals(150_000, saved.mileage)
        // The stored text is the code, a dash and DtcCatalog's title for that code.
        assertEquals("P0133 — ${com.ralrotec.app.obd.DtcCatalog.title("P0133")}", saved.dtcOrSymptom)
    }

    @Test
    fun clearingCodesAsksFirstThenEmptiesTheReport() {
        ElmAdapterStandIn.attach()
        show()
        click("Подключить")
        click("Стереть")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Стереть коды из блока?").fetchSemanticsNodes().isNotEmpty() }
        // Confirms the dialog. The report empties only after this tap.
        compose.onNodeWithText("Сбросить").performClick()
        shown("Коды ошибок стёрты.")
        shown("Check Engine не горит")
        // The monitors start over and the freeze frame is gone with the codes.
        shown("Прошли самопроверку: 3 из 7")
        // A single scroll attempt rather than shown(), which would wait 20 s and then throw.
        // Failure here proves the freeze-frame line is gone.
        val frame = runCatching {
            compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Замороженный кадр", substring = true))
        }
        assertEquals(false, frame.isSuccess)
    }
}
