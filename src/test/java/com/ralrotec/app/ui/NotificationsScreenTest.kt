/*
 * Checks the notifications list under Robolectric against BackendStandIn, fed by community replies
 * on the server and by car data in the local repository. userWithReply signs a user in through the
 * app session, posts a question and adds a reply from a second account, which leaves one unread
 * server notification. carWithDueOilChange stores a car and a schedule that is nearly due in the
 * current user's repository. Tests render NotificationsScreen directly or reach it from
 * MainActivity. They then check the UI, the view model and the server after notices are opened,
 * dismissed or marked read.
 */
package com.ralrotec.app.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.MainActivity
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.market.MarketApi
import com.ralrotec.app.testing.BackendStandIn
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notifications of a signed-in user whose community question got a reply. */
@RunWith(RobolectricTestRunner::class)
class NotificationsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()

    /**
     * Client used for the community posts, replies and notifications created and checked below.
     */
    private val community = MarketApi(2)

    /**
     * Polls for a node with exactly this text without scrolling, so it only sees text that is
     * already composed.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits until the list holds [text] and scrolls to it. */
    private fun shown(text: String) = compose.waitUntil(10_000) {
        // Scrolls the first node that offers scroll-to-index; while no match exists the call
        // throws and the poll retries.
        runCatching { compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(text)) }.isSuccess
    }

    /** Signs a user in whose question got a reply: one unread community notification. Returns the token and the post. */
    private fun userWithReply(): Pair<String, CommunityPostEntity> {
        // The backend starts before registering, since both the app session and AuthApi talk to
        // it.
        BackendStandIn.start()
        val token = runBlocking {
            app.authSession.register("Олег", "n${System.nanoTime()}@example.ru", "secret-123").getOrThrow()
            app.authSession.currentToken()!!
        }
        val post = runBlocking {
            community.createPost(token, CommunityPostEntity(authorName = "", postType = "question", title = "Плавают обороты", body = "На холостых", createdAtEpochDay = 20000)).getOrThrow()
        }
        val helper = runBlocking { AuthApi().register("m${System.nanoTime()}@example.ru", "secret-123", "Мастер").getOrThrow() }
        runBlocking { community.createReply(helper.token, CommunityReplyEntity(postId = post.id, authorName = "", body = "Почистите дроссель", createdAtEpochDay = 20001)).getOrThrow() }
        // Runs whatever the registration and replies queued on the paused main looper before
        // returning.
        shadowOf(Looper.getMainLooper()).idle()
        return token to post
    }

    /** A car with an oil change due in 500 km. */
    private fun carWithDueOilChange(title: String): Long = runBlocking {
        val repo = app.repositoryForCurrentUser()
        val carId = repo.add(VehicleEntity(make = "Mitsubishi", model = "Lancer", year = 2008, engine = "1.8", transmission = "CVT", drivetrain = "FWD", mileage = 150_000))
        // Worked numbers: last change at 140,500 km plus a 10,000 km interval puts the next one at
        // 150,500 km, which is 500 km beyond the car's 150,000 km.
        repo.addMaintenanceSchedule(MaintenanceScheduleEntity(vehicleId = carId, title = title, intervalKm = 10_000, lastMileage = 140_500, lastDateEpochDay = LocalDate.now().toEpochDay()))
        carId
    }

    @Test
    fun communityNotificationIsMarkedReadAndOpensItsPost() {
        val (token, post) = userWithReply()

        val vm = LancerViewModel(app)
        val opened = mutableListOf<Long>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // onOpenPost records the post ids it receives, so the test can assert which post was
            // opened.
            MaterialTheme { NotificationsScreen(vm, onOpenPost = { postId, _ -> opened += postId }, onOpenMessages = {}, onBack = {}) }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Открыть Сообщество →").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Открыть Сообщество →").performClick()

        // Exactly one open, of the post that got the reply.
        assertEquals(listOf(post.id), opened)
        // Once the server has it read, the card leaves the list and the unread count drops.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Сейчас уведомлений нет.").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, vm.communityUnreadNotificationsCount.value)
        // The server must hold a single notification, now marked read.
        assertTrue(runBlocking { community.notifications(token).getOrThrow() }.single().isRead)
    }

    @Test
    fun dueMaintenanceOpensTheCarsScheduleAndReadNoticesStayHidden() {
        BackendStandIn.start()
        // Nobody signs in here, so the car and diagnostic go to the repository for the current
        // (signed-out) user.
        val carId = carWithDueOilChange("Замена масла")
        runBlocking {
            app.repositoryForCurrentUser().addDiagnostic(DiagnosticRecordEntity(vehicleId = carId, dtcOrSymptom = "P0420 — катализатор", mileage = 150_000, dateFoundEpochDay = LocalDate.now().toEpochDay()))
        }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitForText("Твой автомобиль под контролем")
        // Substring match, so extra text on the bell button does not stop the match.
        compose.onNodeWithText("🔔", substring = true).performClick()
        shown("P0420 — катализатор")
        // Both the diagnostic and the due maintenance must appear as notices before one is opened.
        shown("Замена масла")
        compose.onNodeWithText("Замена масла").performClick()
        compose.waitForIdle()

        // The notice opens the car's page on its overview tab, which holds the maintenance schedule.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Обзор") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("← Назад").onFirst().performClick()
        compose.waitForIdle()

        // Back on the notices: the dismissed one and the diagnostic seen on the first visit stay out, also after a refresh.
        shown("Сейчас уведомлений нет.")
        // Swiping down on the list asks for a refresh; the notices must stay hidden afterwards.
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performTouchInput { swipeDown() }
        compose.waitForIdle()
        shown("Сейчас уведомлений нет.")
        compose.onNodeWithText("P0420 — катализатор").assertDoesNotExist()
        compose.onNodeWithText("Замена масла").assertDoesNotExist()
    }

    @Test
    fun markAllReadEmptiesTheNotices() {
        val (token, _) = userWithReply()
        // Adds a local due notice next to the community one, so marking all read covers both
        // kinds.
        carWithDueOilChange("Замена ремня ГРМ")
        val vm = LancerViewModel(app)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MaterialTheme { NotificationsScreen(vm, onOpenPost = { _, _ -> }, onOpenMessages = {}, onBack = {}) }
        }
        shown("Открыть Сообщество →")
        shown("Замена ремня ГРМ")
        shown("Отметить все прочитанными")
        compose.onNodeWithText("Отметить все прочитанными").performClick()

        shown("Сейчас уведомлений нет.")
        // Every server notification of the user must now be read.
        assertTrue(runBlocking { community.notifications(token).getOrThrow() }.all { it.isRead })
    }
}
