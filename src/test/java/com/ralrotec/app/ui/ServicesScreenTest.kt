package com.ralrotec.app.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.market.MarketApi
import com.ralrotec.app.service.ServiceDirectoryItem
import com.ralrotec.app.service.ServiceDirectoryRequest
import com.ralrotec.app.testing.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The services directory screen against the backend stand-in, hosted with the real view model. */
@RunWith(RobolectricTestRunner::class)
class ServicesScreenTest {
    /**
     * An empty rule launches no activity of its own; it finds the content of the activity that
     * showScreen builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()
    /**
     * Routes the screen passed to its sign-in callback.
     */
    private val authRequests = mutableListOf<String>()
    /**
     * Both states are read inside setContent, so writing them recomposes the screen already shown.
     */
    private val vmState = mutableStateOf<LancerViewModel?>(null)
    private val signedIn = mutableStateOf(false)
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        BackendStandIn.stop()
        BackendStandIn.start(admins = listOf("admin@example.ru"))
    }

    /**
     * Registers first; when that fails, for example because the admin address was registered
     * earlier in the same test, it logs in instead. A failed login throws.
     */
    private fun signIn(name: String, email: String = "s${System.nanoTime()}@example.ru") = runBlocking {
        app.authSession.register(name, email, "secret-123").getOrElse { app.authSession.login(email, "secret-123").getOrThrow() }
        app.authSession.currentToken()!!
    }

    /**
     * Creates the service as the given token's user, with a fixed address and phone and no
     * coordinates.
     */
    private fun service(token: String, name: String, category: String, city: String, hours: String = ""): ServiceDirectoryItem = runBlocking {
        MarketApi(8).createService(token, ServiceDirectoryRequest(name, category, city, "ул. Мира, 1", null, null, "+7 900", "", "", hours, true, "")).getOrThrow()
    }

    /** Shows the screen with a fresh view model of the current session (once per test; later calls swap the model). */
    private fun showScreen(authenticated: Boolean) {
        // first is true only on the first call; later calls just replace the view model and the
        // flag, which recomposes the content set here.
        val first = vmState.value == null
        vmState.value = LancerViewModel(app)
        signedIn.value = authenticated
        if (first) activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        if (first) activity.setContent {
            MaterialTheme { vmState.value?.let { ServicesScreen(it, signedIn.value) { route -> authRequests += route } } }
        }
    }

    /** The view model and the screen both load favourites and the admin's pending list on start: let both loads land. */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    /**
     * Polls for up to 10 s, running the main looper before each look.
     */
    private fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun servicesAreListedAndFilteredByCategorySearchAndCity() {
        val admin = signIn("Админ", "admin@example.ru")
        service(admin, "Шины у дома", "Шиномонтаж", "Казань")
        service(admin, "Мотор-Сервис", "Автосервис", "Самара")
        // Signs out, so the list is seen as a guest.
        app.authSession.clearSession()
        showScreen(authenticated = false)
        waitFor("Шины у дома")
        compose.onNodeWithText("Мотор-Сервис").assertExists()

        compose.onNodeWithText("Автосервис").performClick()
        // Once the category filter is on, the tyre shop must disappear.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Шины у дома").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Мотор-Сервис").assertExists()

        // "Все" clears the category before the search is typed.
        compose.onNodeWithText("Все").performClick()
        // The lowercase "шины" still matches "Шины у дома".
        compose.onNode(hasSetTextAction()).performTextInput("шины")
        waitFor("Шины у дома")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Мотор-Сервис").fetchSemanticsNodes().isEmpty() }

        // The search is still active, and the city filter "Самара" leaves no service that matches
        // both.
        compose.onNodeWithText("Самара").performScrollTo().performClick()
        waitFor("Ничего не найдено")
        compose.onNodeWithText("Шины у дома").assertDoesNotExist()
    }

    @Test
    fun favouriteNeedsSignInAndFollowsTheServer() {
        val admin = signIn("Админ", "admin@example.ru")
        val item = service(admin, "Гараж 17", "Автосервис", "Казань")
        app.authSession.clearSession()
        showScreen(authenticated = false)
        waitFor("Гараж 17")
        compose.onNodeWithContentDescription("В избранное").performClick()
        // A guest's heart asks for sign-in with the "services" route instead of toggling.
        assertEquals(listOf("services"), authRequests)

        val token = signIn("Водитель")
        // Same activity, new view model for the driver's session.
        showScreen(authenticated = true)
        waitFor("Гараж 17")
        // Lets both favourites loads land before the toggle, so a late load does not meet it.
        settle()
        compose.onNodeWithContentDescription("В избранное").performClick()
        // The heart's content description changes, while no node shows it as text.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Убрать из избранного").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Убрать из избранного")).fetchSemanticsNodes().isNotEmpty()
        }
        // The heart flips before the request (ToggleServiceFavorite): wait for the server to hold it.
        compose.waitUntil(10_000) { runBlocking { MarketApi(8).favoriteIds(token).getOrThrow() } == listOf(item.id) }
    }

    @Test
    fun ownReviewIsWrittenShownWithItsRatingEditedAndDeleted() {
        val admin = signIn("Админ", "admin@example.ru")
        service(admin, "Гараж 17", "Автосервис", "Казань", "Ежедневно 00:00–24:00")
        signIn("Водитель")
        showScreen(authenticated = true)
        waitFor("Гараж 17")
        compose.onNodeWithText("Открыто круглосуточно").assertExists()
        compose.onNodeWithText("Гараж 17").performClick()
        waitFor("Оставить отзыв")
        compose.onNodeWithText("Оставить отзыв").performClick()
        waitFor("Поставьте оценку")
        // With no rating yet all five stars read "☆", so index 3 is the fourth star: rating 4,
        // labelled "Хорошо".
        compose.onAllNodesWithText("☆")[3].performClick()
        compose.onNodeWithText("Хорошо").assertExists()
        // The review field is the only editable node whose text is empty.
        compose.onNode(hasSetTextAction() and hasText("")).performTextInput("Быстро и аккуратно")
        compose.onNodeWithText("Сохранить").performClick()

        waitFor("Водитель (вы)")
        compose.onNodeWithText("★★★★☆").assertExists()
        compose.onNodeWithText("Быстро и аккуратно").assertExists()
        // Average and count in the header: one review rated 4.
        waitFor("★ 4.0 (1)")

        compose.onNodeWithText("Изменить отзыв").performClick()
        waitFor("Хорошо")
        // After a rating of 4 only the fifth star still reads "☆", so index 0 raises the rating to
        // 5.
        compose.onAllNodesWithText("☆")[0].performClick()
        compose.onNodeWithText("Сохранить").performClick()
        waitFor("★★★★★")
        waitFor("★ 5.0 (1)")

        compose.onNodeWithText("Удалить").performScrollTo().performClick()
        waitFor("Нет отзывов")
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waits until the five-star line has gone from the screen as well.
            compose.onAllNodesWithText("★★★★★").fetchSemanticsNodes().isEmpty()
        }
    }

    @Test
    fun suggestedServiceIsListedOnceTheAdminApprovesIt() {
        signIn("Водитель")
        showScreen(authenticated = true)
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Предложить сервис")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription("Предложить сервис").performClick()
        waitFor("Предложение попадёт в каталог после проверки администратором.")
        // The name field is found through its "Название" label text.
        compose.onNode(hasSetTextAction() and hasText("Название")).performTextInput("Электрик на Садовой")
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // A suggestion is confirmed through marketError, with a message starting "Спасибо!",
            // and not through the list.
            vmState.value!!.marketError.value?.startsWith("Спасибо!") == true
        }
        // The suggestion stays unlisted until an admin approves it.
        compose.onNodeWithText("Электрик на Садовой").assertDoesNotExist()

        app.authSession.clearSession()
        // signIn switches the session to the admin, and showScreen gives the screen the admin's
        // view model.
        signIn("Админ", "admin@example.ru")
        showScreen(authenticated = true)
        waitFor("На модерации: 1")
        compose.onNodeWithText("Электрик на Садовой").assertExists()
        settle()
        compose.onNodeWithText("Одобрить").performClick()
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The moderation header goes away once nothing is pending.
            compose.onAllNodesWithText("На модерации", substring = true).fetchSemanticsNodes().isEmpty()
        }
        waitFor("Электрик на Садовой")
        // The view model's list holds the item with the status "approved".
        assertTrue(vmState.value!!.serviceDirectoryItems.value.any { it.name == "Электрик на Садовой" && it.status == "approved" })
    }

    @Test
    fun rejectedSuggestionStaysOutAndOnlyTheAdminDeletes() {
        val userToken = signIn("Водитель")
        // The driver's suggestion goes through the API, not through the screen.
        runBlocking { MarketApi(8).suggestService(userToken, ServiceDirectoryRequest("Сомнительный сервис", "Другое", "", "", null, null, "", "", "", "", false, "")).getOrThrow() }
        // Signing in as admin here switches the session, so the session is cleared and the driver
        // signs in again below.
        val listed = service(signIn("Админ", "admin@example.ru"), "Гараж 17", "Автосервис", "Казань")

        app.authSession.clearSession()
        signIn("Водитель")
        val userVm = LancerViewModel(app)
        // A view model that is not on screen; the driver's delete comes back as the error
        // "Недостаточно прав".
        userVm.deleteService(listed)
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); userVm.serviceDirectoryError.value != null }
        assertEquals("Недостаточно прав", userVm.serviceDirectoryError.value)

        app.authSession.clearSession()
        signIn("Админ", "admin@example.ru")
        showScreen(authenticated = true)
        waitFor("На модерации: 1")
        settle()
        compose.onNodeWithText("Отклонить").performClick()
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Сомнительный сервис").fetchSemanticsNodes().isEmpty()
        }
        compose.onNodeWithText("Гараж 17").assertExists()
        // Rejecting the suggestion leaves nothing pending on the server, and the listed service
        // stays.
        assertEquals(emptyList<ServiceDirectoryItem>(), runBlocking { MarketApi(8).pendingServices(app.authSession.currentToken()!!).getOrThrow() })
    }

    @Test
    fun adminAddsEditsAndDeletesAService() {
        signIn("Админ", "admin@example.ru")
        showScreen(authenticated = true)
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Добавить сервис")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription("Добавить сервис").performClick()
        waitFor("Проверено")
        compose.onNode(hasSetTextAction() and hasText("Название")).performTextInput("Гараж 17")
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        waitFor("Гараж 17")

        compose.onNodeWithText("Гараж 17").performClick()
        compose.onNodeWithText("Редактировать").performClick()
        // The field is found by its current text, and its whole content is replaced.
        compose.onNode(hasSetTextAction() and hasText("Гараж 17")).performTextReplacement("Гараж 17 на Мира")
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        waitFor("Гараж 17 на Мира")

        // Opens the confirmation; its button has the same "Удалить" label.
        compose.onNodeWithText("Удалить").performClick()
        waitFor("Сервис «Гараж 17 на Мира» будет удалён из каталога вместе с отзывами. Это действие нельзя отменить.")
        // Index 1 is taken as the dialog's confirm button.
        compose.onAllNodesWithText("Удалить")[1].performClick()
        waitFor("Сервисов пока нет")
        assertEquals(emptyList<ServiceDirectoryItem>(), runBlocking { MarketApi(8).allServices().getOrThrow() })
    }

    @Test
    fun contactButtonsCallRouteAndOpenTheSite() {
        val admin = signIn("Админ", "admin@example.ru")
        runBlocking {
            // Coordinates 55.79, 49.12 and a site given without a scheme.
            MarketApi(8).createService(admin, ServiceDirectoryRequest("Гараж 17", "Автосервис", "Казань", "ул. Мира, 1", 55.79, 49.12, "+7 900 111-22-33", "garage17.ru", "", "", false, "")).getOrThrow()
        }
        showScreen(authenticated = true)
        waitFor("Гараж 17")
        compose.onNodeWithText("Гараж 17").performClick()
        waitFor("Позвонить")
        val started = shadowOf(activity)
        compose.onNodeWithText("Позвонить").performClick()
        // The number's spaces are percent-encoded in the URI, so it is decoded before comparing.
        assertEquals("tel:+7 900 111-22-33", started.nextStartedActivity.data.toString().let(android.net.Uri::decode))
        compose.onNodeWithText("Маршрут").performClick()
        // Only the prefix is checked: "geo:" followed by latitude, then longitude.
        assertTrue(started.nextStartedActivity.data.toString().startsWith("geo:55.79,49.12"))
        compose.onNodeWithText("Сайт").performClick()
        assertEquals("https://garage17.ru", started.nextStartedActivity.data.toString())
    }
}
