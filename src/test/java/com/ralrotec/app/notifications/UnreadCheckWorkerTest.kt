package com.ralrotec.app.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.ralrotec.app.MainActivity
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.MarketplaceMessageEntity
import com.ralrotec.app.market.MarketApi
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

/** The background unread check as sign-in schedules it, and a notification's route opened on a cold start. */
@RunWith(RobolectricTestRunner::class)
class UnreadCheckWorkerTest {
    /**
     * An empty rule: activities are built with Robolectric, and the rule serves for waitUntil and
     * node queries.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()
    private val manager get() = app.getSystemService(NotificationManager::class.java)!!
    private val notifications get() = shadowOf(manager)
    private lateinit var sellerId: String

    @Before
    fun setUp() {
        BackendStandIn.start()
        // This must come before any activity is built, so the scheduling done at start-up goes to
        // the test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        sellerId = runBlocking { app.authSession.register("Пётр", "p${System.nanoTime()}@example.ru", "secret-123").getOrThrow() }.id
    }

    /** Waits until the check's current run is over (the work waits for its next period) and returns when that is. */
    private fun awaitRun(previous: Long): Long {
        var next = previous
        // Each poll idles the main looper. It accepts only an ENQUEUED work whose next run time
        // changed from previous and lies more than ten minutes (600 000 ms) ahead, so a run that
        // is due or under way does not count.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("garagex_unread_check").get().singleOrNull()
            // With no work info yet, next stays previous and the wait goes on.
            next = info?.nextScheduleTimeMillis ?: previous
            info?.state == WorkInfo.State.ENQUEUED && next != previous && next > System.currentTimeMillis() + 600_000
        }
        return next
    }

    private fun sendMessageToSeller() = runBlocking {
        val market = MarketApi(0)
        // A nanoTime title tells this ad apart in allAds, which lists every ad on the shared
        // server.
        val title = "Фара №" + System.nanoTime()
        market.createAd(app.authSession.currentToken()!!, MarketplaceAdEntity(
            type = "sell", title = title, price = 4500.0, condition = "б/у", city = "Казань", category = "Оптика", oem = "",
            brand = "", partType = "", compatibility = "", negotiable = false, delivery = "", vehicleLabel = "", description = "",
            authorId = "", authorName = "", createdAtEpochDay = 0, bumpedAtEpochDay = 0,
        )).getOrThrow()
        val adId = market.allAds().getOrThrow().first { it.title == title }.id
        // The buyer registers outside the app, so the app stays signed in as the seller who should
        // be notified.
        val buyer = AuthApi().register("b${System.nanoTime()}@example.ru", "secret-123", "Оля").getOrThrow()
        MarketApi(3).sendMessage(buyer.token, MarketplaceMessageEntity(
            adId = adId, senderId = buyer.user.id, senderName = "Оля", recipientId = sellerId, recipientName = "Пётр",
            body = "Фара ещё есть?", createdAtEpochSecond = 0,
        )).getOrThrow()
    }

    @Test
    fun newMessagePostsOneNoticeThatOpensTheInbox() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The signed-in app schedules the check; its first run finds nothing new.
        val first = awaitRun(0)
        assertEquals(0, notifications.allNotifications.size)
        sendMessageToSeller()
        val id = WorkManager.getInstance(app).getWorkInfosForUniqueWork("garagex_unread_check").get().single().id
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // setPeriodDelayMet makes the periodic work run at once instead of after its period.
        driver.setPeriodDelayMet(id)
        val second = awaitRun(first)
        val notice = notifications.allNotifications.single()
        // The notice's pending intent carries the same route extra that the cold-start test gives
        // MainActivity.
        assertEquals("marketplace/messages", shadowOf(notice.contentIntent).savedIntent.getStringExtra("open_route"))
        // The baseline moved on: the next run posts nothing.
        manager.cancelAll()
        driver.setPeriodDelayMet(id)
        awaitRun(second)
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun coldStartWithOpenRouteOpensTheInbox() {
        sendMessageToSeller()
        // The same extra a notice carries, given to a fresh activity as its launch intent.
        val intent = Intent(app, MainActivity::class.java).putExtra("open_route", "marketplace/messages")
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // The inbox lists the buyer by name, so the name appearing shows that the route was
        // followed.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Оля", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
