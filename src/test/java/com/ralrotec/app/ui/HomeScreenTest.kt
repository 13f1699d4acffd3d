/*
 * Tests HomeScreen in a plain ComponentActivity with a new LancerViewModel. BackendStandIn is
 * started with a release file written to the temp directory. Navigation callbacks append strings
 * to opened, so a test can assert the exact sequence of navigations. show destroys the previously
 * shown activity before building a new one, so a test can show the screen again with state
 * reloaded from storage. scrollTo, shown, click and absent all work by scrolling the first
 * scrollable node, because the home list composes only visible items. Data is seeded through repo
 * or SharedPreferences before show(), and asynchronous results are awaited by polling while the
 * main looper is idled.
 */
package com.ralrotec.app.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.MainActivity
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthState
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.market.MarketApi
import com.ralrotec.app.testing.BackendStandIn
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The home screen with the real view model against the backend stand-in, hosted in a plain activity. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()
    private val repo get() = app.repositoryForCurrentUser()
    /**
     * Epoch day of today, fixed once per test instance; JUnit creates a new instance for each
     * test.
     */
    private val today = LocalDate.now().toEpochDay()
    /**
     * Entries look like "car <id>", "car <id> <section> <action>" or "notifications", in the order
     * the callbacks fire.
     */
    private val opened = mutableListOf<String>()

    @Before
    fun setUp() {
        // Release descriptor served by BackendStandIn. 1572864 bytes is 1572864 / 1048576 = 1.5
        // MiB, which the update card shows as "1,5 МБ".
        val release = File(System.getProperty("java.io.tmpdir"), "ralrotec-home-test-release.json")
        release.writeText("""{"versionCode": 4, "versionName": "0.4.0", "sizeBytes": 1572864, "notes": "Исправления", "downloadUrl": "https://example.ru/app.apk"}""")
        BackendStandIn.start(release = release)
    }

    private fun addCar(mileage: Int = 150_000): VehicleEntity {
        val car = VehicleEntity(make = "Mitsubishi", model = "Lancer", year = 2008, engine = "1.8", transmission = "CVT", drivetrain = "FWD", mileage = mileage)
        // Copy with the returned id, so expected callback strings can use car.id.
        return car.copy(id = runBlocking { repo.add(car) })
    }

    /**
     * Kept so the next show() can pause, stop and destroy this activity, leaving one composition
     * for the rule to search.
     */
    private var shownActivity: ActivityController<ComponentActivity>? = null

    /** Shows the home screen in a new activity (closing the one shown before) with a new view model. */
    private fun show(): LancerViewModel {
        // Walks the earlier activity through its lifecycle to destruction. On the first call there
        // is none, and the safe calls do nothing.
        shownActivity?.pause()?.stop()?.destroy()
        val vm = LancerViewModel(app)
        shownActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        shownActivity!!.get().setContent {
            MaterialTheme {
                HomeScreen(
                    vm,
                    onOpenVehicle = { opened += "car ${it.id}" },
                    onOpenVehicleSection = { car, section, action -> opened += "car ${car.id} $section $action" },
                    onOpenNotifications = { opened += "notifications" },
                )
            }
        }
        compose.waitForIdle()
        return vm
    }

    /** Scrolls the home list to the item holding [text]; false when no item holds it. */
    private fun scrollTo(text: String, substring: Boolean = true) =
        runCatching { compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text, substring)) }.isSuccess

    /**
     * Polls for up to 10 s, idling the main looper on each round so data posted by the view model
     * reaches the composition.
     */
    private fun shown(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        scrollTo(text)
    }

    private fun click(text: String, substring: Boolean = true) {
        scrollTo(text, substring)
        compose.onNodeWithText(text, substring = substring).performClick()
        compose.waitForIdle()
    }

    /**
     * A substring check against the current items only, so a prompt whose text merely contains the
     * given words also counts as present.
     */
    private fun absent(text: String) = !scrollTo(text)

    @Test
    fun primaryCarQuickActionsAndDiagnosticsOpenTheCar() {
        val car = addCar()
        runBlocking {
            repo.addDiagnostic(DiagnosticRecordEntity(vehicleId = car.id, dtcOrSymptom = "P0133", mileage = 149_000, dateFoundEpochDay = today))
            // Resolved, so only P0133 counts toward "1 активных диагностических записей".
            repo.addDiagnostic(DiagnosticRecordEntity(vehicleId = car.id, dtcOrSymptom = "P0300", status = "resolved", mileage = 148_000, dateFoundEpochDay = today))
        }
        show()
        shown("МОЙ АВТОМОБИЛЬ")
        // A car seen for the first time is not asked about its mileage; without a schedule there is nothing to attend to.
        assertEquals(true, absent("Пробег ещё"))
        assertEquals(true, absent("Требует внимания"))
        compose.onNodeWithText("ТО: график пока не настроен").assertExists()

        click("МОЙ АВТОМОБИЛЬ")
        click("Обслуживание")
        click("Проблема")
        click("+ Деталь")
        // The steps above should record, in order: the car itself, section 1 addService, section 3
        // addDiagnostic, section 2 addPart, then section 3 open from this line.
        click("1 активных диагностических записей")
        // Summary tiles: one car in the garage, no own ads.
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("1"))
        compose.onNodeWithText("0").assertExists()
        assertEquals(
            listOf("car ${car.id}", "car ${car.id} 1 addService", "car ${car.id} 3 addDiagnostic", "car ${car.id} 2 addPart", "car ${car.id} 3 open"),
            opened,
        )
    }

    @Test
    fun attentionCardShowsMaintenanceDueAndOpensTheCar() {
        val car = addCar()
        runBlocking {
            // 140000 + 30000 = 170000 against 150000 leaves 20000 km, so nothing needs attention
            // yet.
            repo.addMaintenanceSchedule(MaintenanceScheduleEntity(vehicleId = car.id, title = "Свечи", intervalKm = 30_000, lastMileage = 140_000, lastDateEpochDay = today))
        }
        show()
        shown("Ближайшее ТО • Свечи")
        assertEquals(true, absent("Требует внимания"))

        runBlocking {
            // 139500 + 10000 = 149500 against 150000 is 500 km overdue, and 365 − 100 leaves 265
            // days. That makes this the nearest item and gives the label clicked below.
            repo.addMaintenanceSchedule(MaintenanceScheduleEntity(vehicleId = car.id, title = "Замена масла", intervalKm = 10_000, intervalDays = 365, lastMileage = 139_500, lastDateEpochDay = today - 100))
        }
        // No second show(): the screen already on display picks up the new schedule.
        shown("Ближайшее ТО • Замена масла")
        shown("Требует внимания")
        // Exact match, since the label combines the overdue distance and the days left.
        click("просрочено на 500 км • осталось 265 дн.", substring = false)
        assertEquals(listOf("car ${car.id}"), opened)
    }

    @Test
    fun staleMileageIsUpdatedThroughTheDialogOnlyUpwards() {
        val car = addCar()
        // Key "v_<id>" holds the epoch day the mileage was last confirmed. Forty days back is
        // enough for the prompt to appear here.
        mileagePrefs().edit().putLong("v_${car.id}", today - 40).apply()
        show()
        shown("Пробег ещё 150000 км?")

        // The prompt's button, below the update card's.
        compose.onAllNodesWithText("Обновить").onLast().performClick()
        compose.onNodeWithText("Текущий пробег").assertExists()
        // A value below the stored 150000 keeps Save disabled.
        compose.onNodeWithText("150000").performTextReplacement("149000")
        compose.onNodeWithText("Сохранить").assertIsNotEnabled()
        // Typed spaces and letters are dropped, so the field ends up holding only the digits
        // 151200.
        compose.onNodeWithText("149000").performTextReplacement("151 2x00")
        compose.onNodeWithText("151200").assertExists()
        compose.onNodeWithText("Сохранить").assertIsEnabled().performClick()

        // Polls the vehicle flow until the stored mileage reads 151200, then returns it.
        assertEquals(151_200, await { runBlocking { repo.vehicle(car.id).first()!!.mileage }.takeIf { it == 151_200 } })
        compose.waitForIdle()
        assertEquals(true, absent("Пробег ещё"))
        // Saving a new mileage also stamps today as the confirmation day.
        assertEquals(today, mileagePrefs().getLong("v_${car.id}", 0))
    }

    @Test
    fun staleMileageIsConfirmedOrPostponed() {
        val car = addCar()
        mileagePrefs().edit().putLong("v_${car.id}", today - 40).apply()
        show()
        shown("Пробег ещё 150000 км?")
        click("Напомнить позже")
        assertEquals(true, absent("Пробег ещё"))
        // Postponing only hides the prompt for this showing; the stamp stays 40 days old, so the
        // next show() asks again.
        assertEquals(today - 40, mileagePrefs().getLong("v_${car.id}", 0))

        show()
        shown("Пробег ещё 150000 км?")
        click("Да, всё так")
        assertEquals(true, absent("Пробег ещё"))
        // Confirming the unchanged mileage stamps today, which ends the prompt.
        assertEquals(today, mileagePrefs().getLong("v_${car.id}", 0))
    }

    @Test
    fun updateCardInstallsThroughTheLinkOrHidesUntilLater() {
        show()
        shown("Доступна версия 0.4.0")
        compose.onNodeWithText("Установлена 0.3.0 · 1,5 МБ").assertExists()
        click("Обновить")
        // The link is opened with an ACTION_VIEW intent on the release's download URL.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.ru/app.apk", intent.action to intent.dataString)
        click("Позже")
        assertEquals(true, absent("Доступна версия"))
    }

    @Test
    fun ownAdsAreCountedAndTheBellCountsUnreadNoticesOnRefresh() {
        // Signs the app in as the author. The second account is registered through AuthApi
        // directly, so it never becomes the app's session.
        runBlocking { app.authSession.register("Автор", "h${System.nanoTime()}@example.ru", "secret-123").getOrThrow() }
        val token = app.authSession.currentToken()!!
        val helper = runBlocking { AuthApi().register("m${System.nanoTime()}@example.ru", "secret-123", "Мастер").getOrThrow() }
        runBlocking {
            MarketApi(0).createAd(token, ad("Фара левая")).getOrThrow()
            // One ad per account; only the author's ad should count in the market tile.
            MarketApi(0).createAd(helper.token, ad("Фара правая")).getOrThrow()
        }
        val vm = show()
        // Summary tiles: the own ad (not the other user's) in the market one, an empty garage.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching { compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("1")) }.isSuccess
        }
        compose.onNodeWithText("0").assertExists()
        shown("🔔")
        assertEquals(true, absent("🔔 1"))

        val community = MarketApi(2)
        runBlocking {
            // A question by the signed-in user, answered by the other account, which the bell is
            // expected to count as one unread notice.
            val post = community.createPost(token, CommunityPostEntity(authorName = "", postType = "question", title = "Стучит", body = "Слева", createdAtEpochDay = today)).getOrThrow()
            community.createReply(helper.token, CommunityReplyEntity(postId = post.id, authorName = "", body = "Стойка", createdAtEpochDay = today)).getOrThrow()
        }
        // The feed is refreshed explicitly in the view model's own scope, since the test checks
        // the count after a refresh.
        vm.viewModelScope.launch { vm.syncHomeFeed() }
        shown("🔔 1")
        click("🔔 1")
        assertEquals(listOf("notifications"), opened)
    }

    @Test
    fun guestSigningInFromTheVehiclePageComesBackToIt() {
        // Each account has its own database: the account that signs in holds the guest's car under the same id.
        val email = "g${System.nanoTime()}@example.ru"
        // Signed out, so the car below is added to the guest's storage.
        app.authSession.clearSession()
        val car = addCar()
        // After registration, repo resolves to the new account's database, and the same entity
        // goes in there with its id.
        runBlocking { app.authSession.register("Гость", email, "secret-123").getOrThrow(); repo.add(car) }
        // Signed out again, so MainActivity starts as a guest.
        app.authSession.clearSession()
        // The full MainActivity is used here, because returning to the vehicle page after sign-in
        // depends on its navigation.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shown("МОЙ АВТОМОБИЛЬ")
        click("МОЙ АВТОМОБИЛЬ")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Редактировать").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Редактировать").performClick()
        val fields = compose.onAllNodes(hasSetTextAction())
        // In the sign-in form, field 0 takes the e-mail and field 1 the password.
        fields[0].performTextInput(email)
        fields[1].performTextInput("secret-123")
        // Requiring a click action skips any non-clickable text that also reads "Войти".
        compose.onNode(hasText("Войти") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { app.authSession.state.value is AuthState.SignedIn }
        // The page the action was asked from opens again (once the account's database gives its car), not the garage.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Редактировать").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("+ Авто").assertDoesNotExist()
    }

    /**
     * The two ads differ only in title.
     */
    private fun ad(title: String) = MarketplaceAdEntity(
        type = "sell", title = title, price = 4500.0, condition = "б/у", city = "Казань", category = "Оптика", oem = "8301A123",
        brand = "Mitsubishi", partType = "Фара", compatibility = "Lancer X", negotiable = true, delivery = "Почта",
        vehicleLabel = "Lancer X", description = "Левая", authorId = "", authorName = "", createdAtEpochDay = 0, bumpedAtEpochDay = 0,
    )

    /**
     * Preferences file holding the per-vehicle mileage confirmation stamps.
     */
    private fun mileagePrefs() = app.getSharedPreferences("garagex_mileage_check", Context.MODE_PRIVATE)

    /**
     * Checks read every 20 ms for up to 10 s, idling the main looper before each try. It returns
     * the first non-null value; check() throws IllegalStateException("timed out") once the
     * deadline passes.
     */
    private fun <T : Any> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }
}
