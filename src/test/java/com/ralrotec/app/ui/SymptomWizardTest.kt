/*
 * Walks the symptom wizard on VehicleScreen, which is opened on tab 3 with the "addDiagnostic"
 * action for a locally added car. It then reads the saved record from the repository and marks one
 * of its checks on the diagnostics card. Each repository read goes through awaitValue with a
 * suspend reader, and no looper step is passed in.
 */
package com.ralrotec.app.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.obd.DtcCatalog
import com.ralrotec.app.testing.BackendStandIn
import com.ralrotec.app.testing.awaitValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The symptom wizard of the vehicle page: four steps to a symptom record whose checks the editor then marks. */
@RunWith(RobolectricTestRunner::class)
class SymptomWizardTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()

    private fun <T> await(read: suspend () -> T, done: (T) -> Boolean): T = awaitValue(read, done)

    @Test
    fun wizardSavesASymptomRecordWhoseChecksTheEditorMarks() {
        BackendStandIn.start()
        runBlocking { app.authSession.register("Владелец", "w${System.nanoTime()}@example.ru", "secret-123").getOrThrow() }
        // The account registered above is the session this view model picks up.
        val vm = LancerViewModel(app)
        val id = runBlocking { vm.repo.add(VehicleEntity(make = "Mitsubishi", model = "Lancer", year = 2008, engine = "1.8", transmission = "CVT", drivetrain = "Передний", mileage = 120000)) }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // Tab 3 with the "addDiagnostic" action and signed-in flag true; both callbacks do
            // nothing.
            MaterialTheme { VehicleScreen(vm, id, 3, "addDiagnostic", true, {}, {}) }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Новая запись по симптому").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Новая запись по симптому").performClick()
        // The label comes from the catalogue's 'P' entry, so the test follows its wording;
        // getValue throws if the entry is missing.
        val engine = DtcCatalog.systems.getValue('P')
        compose.onNodeWithText(engine).performClick()
        compose.onNodeWithText("Далее").performClick()
        // The first editable field of this step takes the symptom text.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Подсос воздуха, плавают обороты")
        // A step back keeps the answers.
        compose.onNodeWithText("Назад").performClick()
        compose.onNodeWithText("Далее").performClick()
        compose.onNodeWithText("Подсос воздуха, плавают обороты").assertExists()
        compose.onNodeWithText("Далее").performClick()
        // The next step's first field is when the symptom shows up.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("на холодную")
        compose.onNodeWithText("Далее").performClick()
        compose.onNodeWithText("Сохранить").performClick()

        // Polls until the save lands, then requires exactly one record.
        val record = await({ vm.repo.localDiagnosticsOnce() }) { it.isNotEmpty() }.single()
        // The system label and the symptom text are joined with ": ", and the record type is
        // "symptom".
        assertEquals("$engine: Подсос воздуха, плавают обороты" to "symptom", record.dtcOrSymptom to record.diagnosticType)
        val lines = record.comment.lines()
        assertEquals(listOf("Когда проявляется: на холодную", "", "Предварительные версии:"), lines.take(3))
        // The number of hypothesis lines depends on the catalogue, so the test only requires at
        // least one, each still unchecked.
        assertTrue(lines.drop(3).isNotEmpty() && lines.drop(3).all { it.endsWith(" — результат: не проверено") })

        // The record's card on the diagnostics tab: the first check found in order, saved with real line breaks.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("исправно"))
        // The first "исправно" option belongs to the first check.
        compose.onAllNodesWithText("исправно")[0].performSemanticsAction(SemanticsActions.OnClick)
        val saved = await({ vm.repo.localDiagnosticsOnce().single().comment }) { it.contains("результат: исправно") }
        // The header lines stay as they were.
        assertEquals(lines.take(3), saved.lines().take(3))
        assertTrue(saved.lines()[3].endsWith(" — результат: исправно") && !saved.contains("\\n"))
    }
}
