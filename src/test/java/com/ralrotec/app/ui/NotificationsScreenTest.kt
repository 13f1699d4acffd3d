package com.ralrotec.app.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.market.MarketApi
import com.ralrotec.app.testing.BackendStandIn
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

    @Test
    fun communityNotificationIsMarkedReadAndOpensItsPost() {
        BackendStandIn.start()
        val token = runBlocking {
            app.authSession.register("Олег", "n${System.nanoTime()}@example.ru", "secret-123").getOrThrow()
            app.authSession.currentToken()!!
        }
        val community = MarketApi(2)
        val post = runBlocking {
            community.createPost(token, CommunityPostEntity(authorName = "", postType = "question", title = "Плавают обороты", body = "На холостых", createdAtEpochDay = 20000)).getOrThrow()
        }
        val helper = runBlocking { AuthApi().register("m${System.nanoTime()}@example.ru", "secret-123", "Мастер").getOrThrow() }
        runBlocking { community.createReply(helper.token, CommunityReplyEntity(postId = post.id, authorName = "", body = "Почистите дроссель", createdAtEpochDay = 20001)).getOrThrow() }
        shadowOf(Looper.getMainLooper()).idle()

        val vm = LancerViewModel(app)
        val opened = mutableListOf<Long>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MaterialTheme { NotificationsScreen(vm, onOpenPost = { postId, _ -> opened += postId }, onOpenMessages = {}, onBack = {}) }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Открыть Сообщество →").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Открыть Сообщество →").performClick()

        assertEquals(listOf(post.id), opened)
        // Once the server has it read, the card leaves the list and the unread count drops.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Сейчас уведомлений нет.").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, vm.communityUnreadNotificationsCount.value)
        assertTrue(runBlocking { community.notifications(token).getOrThrow() }.single().isRead)
    }
}
