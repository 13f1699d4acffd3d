/*
 * Tests DiagnosticsHubScreen and the similarKnowledgeCases ranking. The UI test seeds knowledge
 * cases by confirming community replies through the view model's repository. It idles the main
 * looper and then hosts the screen in a bare activity. It drives the screen through three helpers:
 * scrollTo reveals an item in the lazy list, tap scrolls and then clicks, and waitForText polls
 * for content that arrives after navigation. The second test calls similarKnowledgeCases directly
 * on hand-built cases and checks which ids match and in what order.
 */
package com.ralrotec.app.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.KnowledgeCaseEntity
import com.ralrotec.app.testing.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The diagnostics hub over the knowledge base that confirmed community solutions fill. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h2400dp")
class DiagnosticsHubScreenTest {
    /**
     * Empty rule, because each test builds its own activity through Robolectric and calls
     * setContent itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()

    /**
     * Post and reply share the given id, so each call makes a distinct pair. runBlocking makes the
     * case exist before the screen first reads the repository.
     */
    private fun confirm(vm: LancerViewModel, id: Long, title: String, cause: String) = runBlocking {
        val post = CommunityPostEntity(id = id, authorName = "Олег", postType = "question", title = title, body = "Лансер 1.8", createdAtEpochDay = 20000)
        val reply = CommunityReplyEntity(id = id, postId = id, authorName = "Мастер", body = cause, createdAtEpochDay = 20001)
        vm.repo.confirmCommunitySolution(post, reply, cause, "Заменили", "Работает ровно")
    }

    /**
     * Polls for up to 10 s, since the knowledge base fills asynchronously after a tap rather than
     * in the same frame.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Needs exactly one node with a scroll-to-index action. performScrollToNode throws when no
     * item of that list holds the text.
     */
    private fun scrollTo(text: String) = compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text))

    private fun tap(text: String) {
        // Scrolling comes first because a lazy list composes only visible items, so onNodeWithText
        // would miss one that is off screen.
        scrollTo(text)
        compose.onNodeWithText(text).performClick()
    }

    @Test
    fun symptomFindsConfirmedCasesAndOpensThemInTheKnowledgeBase() {
        BackendStandIn.start()
        val vm = LancerViewModel(app)
        confirm(vm, 1, "Троит двигатель на холостых", "Пробой катушки зажигания")
        confirm(vm, 2, "Стучит подвеска спереди", "Стойка стабилизатора")
        // Runs the work the view model posted to the main thread before the screen composes.
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MaterialTheme { DiagnosticsHubScreen(vm, onBack = {}, onOpenVehicle = {}) }
        }

        // The knowledge card counts the cases and opens the knowledge base with both; "Моя диагностика" brings the symptom search back.
        scrollTo("Подтверждённых технических случаев: 2")
        tap("Смотреть базу знаний")
        waitForText("Стучит подвеска спереди")
        scrollTo("Троит двигатель на холостых")
        tap("Моя диагностика")
        scrollTo("Опишите симптом")

        // The symptom field is the only text-input node here. "троит двигатель" meets only the
        // first case's title, hence the count of 1 below.
        compose.onNode(hasSetTextAction()).performTextInput("троит двигатель")
        scrollTo("Найдено похожих случаев: 1")
        compose.onNodeWithText("Пробой катушки зажигания").assertExists()
        tap("Открыть похожие случаи")

        // The knowledge base opens on the search for the symptom: only the matching case, opened in full.
        waitForText("Троит двигатель на холостых")
        // Its absence shows the knowledge base opened filtered by the symptom rather than listing
        // both cases.
        compose.onNodeWithText("Стучит подвеска спереди").assertDoesNotExist()
        tap("Троит двигатель на холостых")
        waitForText("Подтверждённая причина")
        compose.onNodeWithText("Пробой катушки зажигания").assertExists()
        tap("← Назад к базе знаний")
        waitForText("Троит двигатель на холостых")
    }

    @Test
    fun symptomMatchesWordFormsAndRanksByHits() {
        // Only the id and the problem text vary. None of the query words below occur in the other
        // fields, so matches can come only from the problem text.
        fun case(id: Long, problem: String) = KnowledgeCaseEntity(id, id, id, "", problem, "причина $id", "", "", 0)
        val cases = listOf(case(1, "Стук в подвеске"), case(2, "Двигатель глохнет"), case(3, "Глохнет двигатель на холостых"))
        // Worked case: the query shares three word forms with case 3 (двигатель, глохнет, холост-)
        // and two with case 2, so 3 ranks first. Case 1 shares none and is dropped.
        assertEquals(listOf(3L, 2L), similarKnowledgeCases(cases, "двигателя глохнут на холостом", emptyList()).map { it.id })
        // A query made only of one-letter words is expected to match nothing.
        assertEquals(emptyList<Long>(), similarKnowledgeCases(cases, "а у", emptyList()).map { it.id })
        // Answers to the follow-up questions only order cases the symptom already matched.
        assertEquals(listOf(3L, 2L), similarKnowledgeCases(cases, "глохнет", listOf("На холостых")).map { it.id })
    }
}
