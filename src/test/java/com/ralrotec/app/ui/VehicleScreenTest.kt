package com.ralrotec.app.ui

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.export.ShadowPdfDocument
import com.ralrotec.app.testing.BackendStandIn
import com.ralrotec.app.testing.awaitValue
import java.io.File
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The vehicle page's jobs, hosted in an activity with the real view model, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VehicleScreenTest {
    /**
     * Not a rule by itself: it runs inside the chain below.
     */
    private val compose = createComposeRule()

    /** The rule's host activity, ComponentActivity, is declared only by a library manifest, which the build does not merge. */
    private val hostDeclared = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                // Registered before base.evaluate(), so the compose rule can launch its activity.
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostDeclared).around(compose)

    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()
    private lateinit var vm: LancerViewModel
    private var vehicleId = 0L
    private val authRequests = mutableListOf<String>()

    @Before
    fun setUp() {
        BackendStandIn.start()
        runBlocking { app.authSession.register("Владелец", "v${System.nanoTime()}@example.ru", "secret-123").getOrThrow() }
        vm = LancerViewModel(app)
        // The sync gives the car a server copy, which the server-side assertions rely on; single
        // throws unless exactly one local car has this id.
        vehicleId = runBlocking {
            val id = vm.repo.add(VehicleEntity(make = "Mitsubishi", model = "Lancer", year = 2008, engine = "1.8", transmission = "CVT", drivetrain = "Передний", mileage = 120000))
            vm.syncVehicleToServer(vm.repo.localVehiclesOnce().single { it.id == id })
            id
        }
    }

    @After
    fun tearDown() {
        // The view model outlives the test otherwise, and its coroutines with it.
        vm.viewModelScope.cancel()
    }

    /**
     * tab picks the page tab, and action, if not null, opens that tab's editor; sign-in requests
     * are recorded in authRequests.
     */
    private fun show(tab: Int, action: String?, isAuthenticated: Boolean = true) {
        compose.setContent {
            MaterialTheme { VehicleScreen(vm, vehicleId, tab, action, isAuthenticated, { authRequests += it }, {}) }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Mitsubishi Lancer").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun <T> await(read: suspend () -> T, done: (T) -> Boolean): T = awaitValue(read, done)

    /**
     * Replaces the text of the index-th editable field in screen order, so the indices follow each
     * form's layout.
     */
    private fun type(index: Int, text: String) = compose.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)

    @Test
    fun serviceRecordAddedThroughTheTabActionIsStoredAndSynced() {
        show(1, "addService")
        compose.onNodeWithText("Добавить обслуживание").assertExists()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Замена масла")
        // The mileage and cost fields keep what parses: "150 000" is taken as 150000, "3 500,50" as 3500.50.
        type(3, "150 000")
        // "3 500,50" becomes 3500.5, and "150 000" above becomes 150000.
        type(4, "3 500,50")
        compose.onNodeWithText("Сохранить").performClick()
        // Waits until the record has a serverId, so it has been synced.
        val record = await({ vm.repo.localServicesOnce() }) { list -> list.any { it.serverId != null } }.single()
        assertEquals("Замена масла" to 150000, record.type to record.mileage)
        assertEquals(3500.5, record.cost, 0.0)
        compose.onNodeWithText("Замена масла").assertExists()
    }

    @Test
    fun savedServiceOffersToRestartAScheduleFromIt() {
        // A schedule last done at 110000 km, due every 10000 km.
        runBlocking { vm.repo.addMaintenanceSchedule(MaintenanceScheduleEntity(vehicleId = vehicleId, title = "Масло ДВС", intervalKm = 10000, lastMileage = 110000, lastDateEpochDay = 19000)) }
        show(1, "addService")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Замена масла")
        type(2, "2025-03-01")
        type(3, "121000")
        compose.onNodeWithText("Сохранить").performClick()
        // After the save the screen offers to restart that schedule from the new record.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Обновить «Масло ДВС»", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Обновить «Масло ДВС»", substring = true).performClick()
        // Restarting moves the schedule's last mileage to the record's 121000 and its date to the
        // record's date.
        val schedule = await({ vm.repo.localMaintenanceSchedulesOnce().single() }) { it.lastMileage == 121000 }
        assertEquals(java.time.LocalDate.of(2025, 3, 1).toEpochDay(), schedule.lastDateEpochDay)
    }

    @Test
    fun scheduleSetUpFromAPresetIsStoredAndSynced() {
        show(0, null)
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("+ Настроить"))
        // Opens the schedule setup from the page's "+ Настроить" button.
        compose.onNodeWithText("+ Настроить").performClick()
        compose.onNodeWithText("Настроить график ТО").assertExists()
        compose.onNodeWithText("10000 км или 365 дней").performClick()
        compose.onNodeWithText("Сохранить").performClick()
        val schedule = await({ vm.repo.localMaintenanceSchedulesOnce() }) { list -> list.any { it.serverId != null } }.single()
        // The preset gives the title and the interval, and the last mileage is the car's current
        // 120000.
        assertEquals(Triple("Масло ДВС", 10000, 120000), Triple(schedule.title, schedule.intervalKm, schedule.lastMileage))
        assertEquals(365L, schedule.intervalDays)
        // Editing it keeps its server id, so the server's copy is updated rather than a second one created.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Редактировать"))
        // Takes the last "Редактировать" button as the schedule card's, since the car has one too.
        compose.onAllNodesWithText("Редактировать").onLast().performClick()
        type(1, "15000")
        compose.onNodeWithText("Сохранить").performClick()
        val token = app.authSession.currentToken()!!
        val onServer = await({ vm.maintenanceScheduleApi.allMaintenanceSchedules(token).getOrThrow() }) { list -> list.any { it.intervalKm == 15000 } }
        // Exactly one copy on the server, now with an interval of 15000.
        assertEquals(1, onServer.size)
    }

    @Test
    fun completingAScheduleRecordsTheServiceAndItsConsumables() {
        runBlocking { vm.repo.addMaintenanceSchedule(MaintenanceScheduleEntity(vehicleId = vehicleId, title = "Масло ДВС", intervalKm = 10000, lastMileage = 110000, lastDateEpochDay = 19000)) }
        show(0, null)
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("✓ Выполнено"))
        compose.onNodeWithText("✓ Выполнено").performClick()
        type(0, "121500")
        // The consumable's fields follow the first four, at indices 4 to 6: name, part number and
        // price.
        compose.onNodeWithText("+ Добавить расходник").performSemanticsAction(SemanticsActions.OnClick)
        type(4, "Фильтр масляный")
        type(5, "MZ690115")
        type(6, "450")
        compose.onNodeWithText("Сохранить ТО").performClick()
        val service = await({ vm.repo.localServicesOnce() }) { it.isNotEmpty() }.single()
        assertEquals("Масло ДВС", service.description)
        // The completed service carries this marker in its comment.
        assertTrue(service.comment.contains("[[AUTO_COMPLETED_MAINTENANCE]]"))
        val part = await({ vm.repo.localInstalledPartsOnce() }) { it.isNotEmpty() }.single()
        // The consumable is linked to the new service record's id.
        assertEquals(Triple("Фильтр масляный", "MZ690115", service.id), Triple(part.name, part.partNumber, part.serviceRecordId))
        // After completion no schedule is left locally.
        assertTrue(runBlocking { vm.repo.localMaintenanceSchedulesOnce() }.isEmpty())
        // Completion raises the car's mileage from 120000 to 121500.
        assertEquals(121500, runBlocking { vm.repo.localVehiclesOnce() }.single().mileage)
    }

    @Test
    fun partAddedThroughTheTabActionRaisesTheMileage() {
        show(2, "addPart")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Колодки передние")
        type(4, "125000")
        // Field 4 is the install mileage and field 5 the price.
        type(5, "2400")
        compose.onNodeWithText("Сохранить").performClick()
        val part = await({ vm.repo.localInstalledPartsOnce() }) { list -> list.any { it.serverId != null } }.single()
        assertEquals(Triple("Колодки передние", 125000, 2400.0), Triple(part.name, part.installedMileage, part.price))
        // Installing at 125000 km raises the car's mileage from 120000.
        await({ vm.repo.localVehiclesOnce().single().mileage }) { it == 125000 }
    }

    @Test
    fun diagnosticAddedThroughTheChooserIsAnActiveObdRecord() {
        show(3, "addDiagnostic")
        compose.onNodeWithText("Проверить код P-уровня").performClick()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("P0171")
        compose.onNodeWithText("Сохранить").performClick()
        val record = await({ vm.repo.localDiagnosticsOnce() }) { list -> list.any { it.serverId != null } }.single()
        // A code entered through the chooser is stored as type "obd" with status "active".
        assertEquals(Triple("P0171", "obd", "active"), Triple(record.dtcOrSymptom, record.diagnosticType, record.status))
        compose.onNodeWithText("Требует внимания").assertExists()
        // The tab's list (VehicleDiagnosticsLambda4) counts it among the active problems.
        compose.onNodeWithText("Активные").assertExists()
    }

    @Test
    fun symptomCheckResultIsSavedIntoTheRecord() {
        // Two unchecked hypotheses, written with real line breaks.
        val comment = "Когда проявляется: на холодную\n\nПредварительные версии:\n1. Подсос воздуха — проверить: впускной тракт — результат: не проверено\n2. Датчик MAF — проверить: показания — результат: не проверено"
        runBlocking { vm.repo.addDiagnostic(com.ralrotec.app.data.DiagnosticRecordEntity(vehicleId = vehicleId, dtcOrSymptom = "Двигатель: троит", diagnosticType = "symptom", mileage = 120000, dateFoundEpochDay = 20000, comment = comment)) }
        show(3, null)
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Двигатель: троит"))
        // Index 1 is the second hypothesis's "обнаружена неисправность" option.
        compose.onAllNodesWithText("обнаружена неисправность")[1].performSemanticsAction(SemanticsActions.OnClick)
        val saved = await({ vm.repo.localDiagnosticsOnce().single().comment }) { it.contains("неисправность") }
        assertEquals(
            listOf("Когда проявляется: на холодную", "", "Предварительные версии:",
                "1. Подсос воздуха — проверить: впускной тракт — результат: не проверено",
                "2. Датчик MAF — проверить: показания — результат: обнаружена неисправность"),
            saved.lines(),
        )
        // Waits until exactly one "исправно" node is left on screen.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("исправно").fetchSemanticsNodes().size == 1 }
    }

    @Test
    fun completedMaintenanceAndResolvedCasesStayAsRecorded() {
        runBlocking {
            // Recorded through the repository as done, at 120000 km.
            vm.repo.completeMaintenance(vm.repo.localVehiclesOnce().single(), MaintenanceScheduleEntity(vehicleId = vehicleId, title = "ТО-1", intervalKm = 15000, lastMileage = 105000, lastDateEpochDay = 19000), 120000, 20000, 5000.0, "", "")
            vm.repo.addDiagnostic(com.ralrotec.app.data.DiagnosticRecordEntity(vehicleId = vehicleId, dtcOrSymptom = "P0300", status = "resolved", mileage = 119000, dateFoundEpochDay = 19900))
        }
        show(1, null)
        compose.onNodeWithText("ТО-1").performClick()
        compose.onNodeWithText("✓ ТО выполнено • запись зафиксирована").assertExists()
        // A completed maintenance record offers no edit action.
        compose.onNodeWithText("Редактировать обслуживание").assertDoesNotExist()
        compose.onNodeWithText("Диагностика").performClick()
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("P0300"))
        compose.onNodeWithText("P0300").performClick()
        // A resolved diagnosis offers no edit action either.
        compose.onNodeWithText("Редактировать диагностику").assertDoesNotExist()
    }

    @Test
    fun deletedServiceRecordLeavesHereAndTheServer() {
        show(1, "addService")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Замена масла")
        compose.onNodeWithText("Сохранить").performClick()
        val record = await({ vm.repo.localServicesOnce() }) { list -> list.any { it.serverId != null } }.single()
        compose.onNodeWithText("Замена масла").performClick()
        compose.onNodeWithText("Удалить").performClick()
        compose.onNodeWithText("Удалить запись?").assertExists()
        // Confirms the deletion in the dialog.
        compose.onNodeWithText("Удалить").performClick()
        await({ vm.repo.localServicesOnce() }) { it.isEmpty() }
        val token = app.authSession.currentToken()!!
        // Checks the record's serverId against the server's list.
        assertTrue(runBlocking { vm.serviceRecordApi.allServiceRecords(token).getOrThrow() }.none { it.id == record.serverId })
    }

    @Test
    fun editedVehicleIsSaved() {
        show(0, null)
        compose.onNodeWithText("Редактировать").performClick()
        type(0, "Ласточка")
        // Field 0 is the nickname and field 7 the mileage in the car editor.
        type(7, "130000")
        compose.onNodeWithText("Сохранить").performClick()
        val car = await({ vm.repo.localVehiclesOnce().single() }) { it.mileage == 130000 }
        assertEquals("Ласточка", car.nickname)
        compose.onNodeWithText("Ласточка").assertExists()
    }

    @Test
    fun deletedVehicleLeavesThePageAndTheServer() {
        val car = runBlocking { vm.repo.localVehiclesOnce().single() }
        var left = false
        // Shown directly instead of through show(), so the leave-page callback can set left.
        compose.setContent { MaterialTheme { VehicleScreen(vm, vehicleId, 0, null, true, {}, { left = true }) } }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Mitsubishi Lancer").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Редактировать").performClick()
        compose.onNodeWithText("Удалить автомобиль").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Удалить").performClick()
        await({ vm.repo.localVehiclesOnce() }) { it.isEmpty() }
        assertTrue(left)
        val token = app.authSession.currentToken()!!
        // The server no longer knows the vehicle.
        assertTrue(runBlocking { vm.vehicleApi.updateVehicle(token, car) }.isFailure)
    }

    @Test
    fun removedPhotoLeavesTheVehicleFolder() {
        // A three-byte file at vehicles/<id>.jpg, where the page looks for the car's photo.
        val photo = File(File(app.filesDir, "vehicles").apply { mkdirs() }, "$vehicleId.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        show(0, null)
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Убрать фото"))
        compose.onNodeWithText("Убрать фото").performClick()
        // Removing the photo deletes the file itself.
        assertTrue(!photo.exists())
        compose.onNodeWithText("Убрать фото").assertDoesNotExist()
    }

    @Test
    @Config(shadows = [ShadowPdfDocument::class])
    fun historyExportHandsThePdfOnThroughTheFileProvider() {
        runBlocking {
            vm.repo.completeMaintenance(vm.repo.localVehiclesOnce().single(), MaintenanceScheduleEntity(vehicleId = vehicleId, title = "ТО-1", intervalKm = 15000, lastMileage = 105000, lastDateEpochDay = 19000), 120000, 20000, 5000.0, "", "")
        }
        show(4, null)
        compose.onNodeWithText("Экспорт").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Сохранить").fetchSemanticsNodes().isNotEmpty() }
        val pdf = File(File(app.filesDir, "exports"), "garagex-history-$vehicleId.pdf")
        // The shadowed PDF document writes this text line; one page for the single record.
        assertEquals("%PDF-1.4 pages=1", pdf.readLines().first())
        compose.onNodeWithText("Сохранить").performClick()
        // The share goes through a chooser started from the application context.
        val chooser = shadowOf(app).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared URI uses the fileprovider authority and the exports path.
        assertEquals("content://com.ralrotec.app.fileprovider/exports/garagex-history-$vehicleId.pdf", uri.toString())
    }

    @Test
    fun anEmptyHistoryIsNeverExported() {
        show(4, null)
        // With no records the export button is disabled, and the click does nothing.
        compose.onNodeWithText("Экспорт").assertIsNotEnabled().performClick()
        compose.waitForIdle()
        assertTrue(!File(File(app.filesDir, "exports"), "garagex-history-$vehicleId.pdf").exists())
        // No file was written, and no activity was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun guestChangesAskForSignInAndComeBackToThePage() {
        show(1, null, isAuthenticated = false)
        compose.onNodeWithText("+ Добавить обслуживание").performClick()
        compose.onNodeWithText("Редактировать").performClick()
        // Both the add and the edit action ask for sign-in with this page's route, "vehicle/<id>".
        assertEquals(listOf("vehicle/$vehicleId", "vehicle/$vehicleId"), authRequests)
        // No editor opened, so no "Сохранить" button is on screen.
        assertEquals(0, compose.onAllNodesWithText("Сохранить").fetchSemanticsNodes().size)
        assertNotNull(vm)
    }
}
