package com.ralrotec.app.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity
import java.time.LocalDate
import com.ralrotec.app.testing.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The garage of a signed-in user: add a vehicle through the dialog, see it listed, open it. */
@RunWith(RobolectricTestRunner::class)
class GarageScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()

    @Before
    fun setUp() {
        BackendStandIn.start()
        runBlocking { app.authSession.register("Олег", "g${System.nanoTime()}@example.ru", "secret-123").getOrThrow() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun addedVehicleIsListedAndOpens() {
        val vm = LancerViewModel(app)
        val opened = mutableListOf<VehicleEntity>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MaterialTheme { GarageScreen(vm, onBack = {}, onOpenVehicle = { opened += it }) }
        }
        waitForText("Гараж пока пуст")
        compose.onNodeWithText("+ Авто").performClick()
        waitForText("Добавить автомобиль")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[1].performTextInput("Toyota")
        fields[2].performTextInput("Camry")
        fields[3].performTextInput("1899")
        fields[4].performTextInput("2.5 бензин")
        fields[7].performTextInput("120000")
        // A year outside 1900..2100 keeps Save disabled.
        compose.onNodeWithText("Сохранить").assertIsNotEnabled()
        fields[3].performTextReplacement("2015")
        compose.onNodeWithText("Сохранить").assertIsEnabled().performClick()

        waitForText("Toyota Camry • 2015")
        compose.onNodeWithText("Добавить автомобиль").assertDoesNotExist()
        compose.onNodeWithText("120000 км").assertExists()
        compose.onNodeWithText("ТО: график не настроен").assertExists()
        val saved = runBlocking { vm.repo.localVehiclesOnce() }.single()
        assertEquals(listOf("Toyota", "Camry", "2.5 бензин"), listOf(saved.make, saved.model, saved.engine))

        compose.onNodeWithText("Toyota Camry • 2015").performClick()
        assertEquals(listOf(saved.id), opened.map { it.id })
    }

    @Test
    fun addVehicleFieldKeepsItsLabelOnceTyped() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MaterialTheme { GarageScreen(LancerViewModel(app), onBack = {}, onOpenVehicle = {}) }
        }
        waitForText("+ Авто")
        compose.onNodeWithText("+ Авто").performClick()
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Lada")
        compose.onNodeWithText("Марка").assertExists()
    }

    @Test
    fun cardShowsTheNearestMaintenanceAndActiveDiagnostics() {
        val vm = LancerViewModel(app)
        val today = LocalDate.now().toEpochDay()
        runBlocking {
            val id = vm.repo.add(VehicleEntity(make = "Lada", model = "Vesta", year = 2019, engine = "1.6", transmission = "МКПП", drivetrain = "Передний", mileage = 60500))
            // Oil is 500 km overdue; the timing belt has 20000 km and a year left, so it is not the nearest.
            vm.repo.addMaintenanceSchedule(MaintenanceScheduleEntity(vehicleId = id, title = "Ремень ГРМ", intervalKm = 60000, intervalDays = 1800, lastMileage = 20500, lastDateEpochDay = today - 1435))
            vm.repo.addMaintenanceSchedule(MaintenanceScheduleEntity(vehicleId = id, title = "Замена масла", intervalKm = 10000, lastMileage = 50000, lastDateEpochDay = today - 200))
            vm.repo.addDiagnostic(DiagnosticRecordEntity(vehicleId = id, dtcOrSymptom = "P0301", mileage = 60400, dateFoundEpochDay = today))
            vm.repo.addDiagnostic(DiagnosticRecordEntity(vehicleId = id, dtcOrSymptom = "P0171", status = "resolved", mileage = 60000, dateFoundEpochDay = today - 30))
        }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MaterialTheme { GarageScreen(vm, onBack = {}, onOpenVehicle = {}) }
        }
        waitForText("Замена масла")
        compose.onNodeWithText("Просрочено").assertExists()
        compose.onNodeWithText("просрочено на 500 км").assertExists()
        compose.onNodeWithText("Ремень ГРМ").assertDoesNotExist()
        compose.onNodeWithText("⚠ Активных диагностик: 1").assertExists()
    }
}
