/*
 * Drives the marketplace screen under Robolectric against BackendStandIn. Before each test the
 * backend is started, a seller is registered and one ad is created, and its id is found again by
 * its unique title. Each test then renders MarketplaceScreen with a fresh LancerViewModel, or
 * opens MainActivity. UI steps go through waitFor and tap, which keep scrolling the list until the
 * text shows up. Each server-side effect is checked by polling MarketApi through awaitServer,
 * because the view model's calls finish asynchronously. Sign-in state lives in the app's
 * authSession, so signIn has to run before show for the screen to see a token.
 */
package com.ralrotec.app.ui

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.BackendSettings
import com.ralrotec.app.MainActivity
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.auth.AuthResult
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.MarketplaceMessageEntity
import com.ralrotec.app.market.MarketApi
import com.ralrotec.app.market.loadFavorites
import com.ralrotec.app.market.myAds
import com.ralrotec.app.market.report
import com.ralrotec.app.market.reports
import com.ralrotec.app.testing.BackendStandIn
import java.io.File
import java.net.URL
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The market screen against the backend stand-in, hosted with the real view model (the card's photo is reached from
 * MainActivity through the bottom bar's market tab).
 */
@RunWith(RobolectricTestRunner::class)
class MarketplaceScreenTest {
    /**
     * createEmptyComposeRule launches no activity: show() and the MainActivity tests build their
     * own, and the rule finds the Compose content those activities set.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * A getter, so every use reads the application instance Robolectric creates for the current
     * test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()
    /**
     * Client for direct server reads and writes that bypass the view model under test.
     */
    private val market = MarketApi(0)
    private lateinit var seller: AuthResult
    private var adId = 0L
    /**
     * The nanoTime suffix modulo 100000 lies between 0 and 99999. It keeps this run's ad apart
     * from others by title, and setUp and the tests look the ad up by that title.
     */
    private val title = "Фара левая Lancer X №" + System.nanoTime() % 100000

    @Before
    fun setUp() {
        // The one admin address given here is the one adminToken and reportIsResolvedByAnAdmin
        // sign in with, so their tokens can read reports.
        BackendStandIn.start(admins = listOf("admin@example.ru"))
        // The seller is registered through AuthApi rather than authSession, so the app stays
        // signed out until a test signs someone in.
        seller = runBlocking { AuthApi().register("p${System.nanoTime()}@example.ru", "secret-123", "Пётр").getOrThrow() }
        runBlocking { market.createAd(seller.token, ad(title)).getOrThrow() }
        // The id is read back from the full listing; first throws if no ad carries the title.
        adId = runBlocking { market.allAds().getOrThrow() }.first { it.title == title }.id
    }

    /**
     * Builds an ad with fixed fields. Price 4500 with negotiable = true is what the share test
     * expects to see as "4500 ₽ • торг".
     */
    private fun ad(title: String) = MarketplaceAdEntity(
        type = "sell", title = title, price = 4500.0, condition = "б/у", city = "Казань", category = "Оптика", oem = "8301A123",
        brand = "Mitsubishi", partType = "Оригинал", compatibility = "Mitsubishi Lancer X", negotiable = true, delivery = "Почта",
        vehicleLabel = "Lancer X", description = "Левая", authorId = "", authorName = "", createdAtEpochDay = 0, bumpedAtEpochDay = 0,
    )

    /**
     * Registers through the app session and falls back to login when registration fails, as it
     * does for an address that already exists. It returns the session token, and !! fails the test
     * when no session was set.
     */
    private fun signIn(name: String, email: String = "s${System.nanoTime()}@example.ru"): String = runBlocking {
        app.authSession.register(name, email, "secret-123").getOrElse { app.authSession.login(email, "secret-123").getOrThrow() }
        app.authSession.currentToken()!!
    }

    /**
     * Uses the same register-or-login fallback, but through AuthApi, so the app's own session is
     * left untouched.
     */
    private fun adminToken(): String = runBlocking {
        AuthApi().register("admin@example.ru", "secret-123", "Админ").getOrElse { AuthApi().login("admin@example.ru", "secret-123").getOrThrow() }.token
    }

    /**
     * Collects every argument the screen passes to its sign-in request callback, in call order.
     */
    private val authRequests = mutableListOf<String>()

    /**
     * The signed-in flag is read once, when the content is set, so a sign-in after show() does not
     * reach this screen.
     */
    private fun show(openMessages: Boolean = false): LancerViewModel {
        val vm = LancerViewModel(app)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MaterialTheme { MarketplaceScreen(vm, app.authSession.currentToken() != null, { authRequests += it }, openMessages) }
        }
        return vm
    }

    /**
     * Polls for up to 10 s. performScrollToNode throws while no matching node exists, and
     * runCatching turns that into a false result. onNode also throws if there is more than one
     * scrollable node.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) {
        runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess
    }

    /**
     * Scrolls first so that the lazily composed node exists and is on screen before the click; the
     * click matches by substring.
     */
    private fun tap(text: String) {
        waitFor(text)
        rule.onNodeWithText(text, substring = true).performClick()
    }

    /**
     * An editable field exposes its label in its text semantics, so matching on the set-text
     * action plus the label picks out the field by its label.
     */
    private fun field(label: String): SemanticsMatcher = hasSetTextAction() and hasText(label, substring = true)

    /**
     * Reads once so the value is set even before waiting. waitUntil throws after 10 s, so the
     * value returned is always one that satisfied done.
     */
    private fun <T> awaitServer(read: () -> T, done: (T) -> Boolean): T {
        var value = read()
        rule.waitUntil(10_000) { value = read(); done(value) }
        return value
    }

    @Test
    fun adIsListedOpenedWithItsViewCountedAndShared() {
        signIn("Иван")
        show()
        tap(title)
        waitFor("Пётр")
        waitFor("Статус: Активно")
        // Opening the detail must raise the server's view count to exactly 1.
        awaitServer({ runBlocking { market.allAds().getOrThrow() }.first { it.id == adId }.views }) { it == 1 }
        tap("Поделиться")
        // peekNextStartedActivity leaves the intent in the queue; the started intent is a chooser
        // that wraps the real share intent in EXTRA_INTENT.
        val chooser = awaitServer({ shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).peekNextStartedActivity() }) { it != null }!!
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The price must come out as "4500", without decimals, and the "торг" suffix comes from
        // negotiable = true.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Продам: $title\nЦена: 4500 ₽ • торг"))
    }

    @Test
    fun guestBrowsesButIsSentToSignInForPersonalActions() {
        show()
        tap("Мои")
        tap(title)
        tap("В избранное")
        tap("Message seller")
        tap("Показать телефон")
        // Four taps on personal actions ("Мои", favourite, message, phone) each ask for sign-in
        // with "catalog"; the detail then still shows the seller's name.
        assertEquals(listOf("catalog", "catalog", "catalog", "catalog"), authRequests)
        waitFor("Пётр")
    }

    @Test
    fun favouriteIsToggledOnTheServer() {
        val token = signIn("Иван")
        val vm = show()
        tap(title)
        tap("В избранное")
        // The server's favourites must be exactly this one ad before the button's label and the
        // view model's set are checked.
        awaitServer({ runBlocking { market.loadFavorites(token).getOrThrow() } }) { it == listOf(adId) }
        waitFor("Убрать из избранного")
        assertEquals(setOf(adId), vm.marketplaceFavoriteIds.value)
    }

    @Test
    fun newAdIsPublished() {
        signIn("Иван")
        show()
        tap("+ Новое объявление")
        // Only the title and the price are typed; every other field keeps the form's default.
        rule.onNode(field("Название запчасти")).performTextInput("Стойка передняя")
        rule.onNode(field("Цена, ₽")).performTextInput("3200")
        rule.onNodeWithText("Опубликовать").performClick()
        // Polls the listing until an ad with the new title exists; its author name must match the
        // name given to signIn.
        val created = awaitServer({ runBlocking { market.allAds().getOrThrow() }.firstOrNull { it.title == "Стойка передняя" } }) { it != null }!!
        assertEquals(3200.0, created.price, 0.0)
        assertEquals("Иван", created.authorName)
        waitFor("Стойка передняя")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun adPhotoIsUploadedKeptAsItsServerPathAndShownInTheViewer() {
        signIn("Иван")
        val photo = File(app.cacheDir, "part.jpg")
        // Writes a 64×48 JPEG at quality 90 to the cache. The NATIVE graphics mode makes
        // Robolectric really encode and decode the pixels.
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val vm = LancerViewModel(app)
        // Adds the ad through the view model directly, passing the local file path as its photo
        // list.
        runBlocking { vm.addMarketplaceAd(ad("Диск R16").copy(photoUris = photo.path)) }
        val saved = runBlocking { market.allAds().getOrThrow() }.first { it.title == "Диск R16" }
        // The local path must be replaced by a server path; the message argument prints the actual
        // value if the check fails.
        assertTrue(saved.photoUri, saved.photoUri.startsWith("/marketplace/images/"))
        assertEquals(saved.photoUri, saved.photoUris)
        // Fetching photoBaseUrl plus the stored path shows the server really holds the uploaded
        // bytes.
        val served = URL(BackendSettings.photoBaseUrl + saved.photoUri).openStream().use { it.readBytes() }
        assertTrue(served.isNotEmpty())

        show()
        tap("Диск R16")
        waitFor("Продам")
        // Tapping the photo opens the viewer, which must report "1 / 1" for the single photo and
        // show its pinch hint.
        rule.onNodeWithContentDescription("Фото").performClick()
        waitFor("1 / 1")
        waitFor("Разведите два пальца")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun adPhotoShowsOnItsCardInTheMarketTab() {
        signIn("Иван")
        val photo = File(app.cacheDir, "card.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        runBlocking { LancerViewModel(app).addMarketplaceAd(ad("Диск R17").copy(photoUris = photo.path)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Matching on both the text and Role.Tab keeps any other node labelled "Маркет" from being
        // clicked.
        rule.onNode(hasText("Маркет") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        waitFor("Диск R17")
        // Walks the view tree recursively and collects every ImageView. The card photo is checked
        // as a view whose drawable has been set, not as a Compose node.
        fun images(view: View): List<ImageView> =
            if (view is ViewGroup) (0 until view.childCount).flatMap { images(view.getChildAt(it)) } else listOfNotNull(view as? ImageView)
        rule.waitUntil(10_000) { images(activity.window.decorView).any { it.drawable != null } }
    }

    @Test
    fun messageToTheSellerIsSentAndShownInTheChat() {
        signIn("Иван")
        show()
        tap(title)
        tap("Message seller")
        waitFor("📷 Прикрепить фото")
        // onNode fails at once if the field is absent, so the test waits for the message field to
        // be composed before typing.
        rule.waitUntil(10_000) { rule.onAllNodes(field("Сообщение")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(field("Сообщение")).performTextInput("Ещё продаёте?")
        tap("Отправить")
        // The seller's messages read from the server must hold exactly this one body.
        awaitServer({ runBlocking { MarketApi(3).messages(seller.token).getOrThrow() }.map { it.body } }) { it == listOf("Ещё продаёте?") }
        waitFor("Ещё продаёте?")
    }

    @Test
    fun sellersOtherAdsAreListedAndThePriceFilterIsCleared() {
        // A second ad from the same seller, created before show so that it is in the first load.
        runBlocking { market.createAd(seller.token, ad("Фара правая")).getOrThrow() }
        signIn("Иван")
        show()
        tap(title)
        tap("Другие объявления продавца")
        waitFor("Фара правая")
        waitFor("Пётр")
        waitFor("Фильтры")
        rule.onNodeWithText("Фильтры").performScrollTo().performClick()
        // A price floor of 5000 is above both ads' 4500, so the list must become empty until the
        // filter is reset.
        rule.onNode(field("Цена от")).performTextInput("5000")
        waitFor("Ничего не найдено")
        tap("Сбросить")
        waitFor(title)
    }

    @Test
    fun ownAdIsClosedEditedAndDeleted() {
        // Logs in as the seller, so the opened detail belongs to the signed-in user and shows the
        // owner's actions.
        runBlocking { app.authSession.login(seller.user.email, "secret-123").getOrThrow() }
        show()
        tap(title)
        // Marking the ad sold must change its status to "sold" on the server.
        tap("Продано")
        awaitServer({ runBlocking { market.myAds(seller.token).getOrThrow() }.first { it.id == adId }.status }) { it == "sold" }
        tap("Редактировать объявление")
        // The title expected afterwards is this text followed by the old title.
        rule.onNode(field("Название запчасти")).performTextInput("Новая ")
        rule.onNodeWithText("Save").performClick()
        awaitServer({ runBlocking { market.myAds(seller.token).getOrThrow() }.first { it.id == adId }.title }) { it == "Новая $title" }
        tap("Удалить объявление")
        // Confirms the deletion in the dialog that follows the delete action.
        rule.onNodeWithText("Удалить").performClick()
        awaitServer({ runBlocking { market.myAds(seller.token).getOrThrow() }.map { it.id } }) { adId !in it }
    }

    @Test
    fun phoneOpensOnlyAfterTheFirstMessage() {
        signIn("Иван")
        show()
        tap(title)
        tap("Показать телефон")
        // The toast is read straight after the tap, before any message exists.
        assertEquals("Сначала напишите продавцу — после первого сообщения откроется телефон", ShadowToast.getTextOfLatestToast())
        rule.onNode(field("Сообщение")).performTextInput("Здравствуйте")
        tap("Отправить")
        waitFor("Здравствуйте")
        tap("← Назад")
        // After the first message the button is tapped twice, and the test then waits for an
        // ACTION_DIAL activity start.
        tap("Показать телефон")
        tap("Показать телефон")
        rule.waitUntil(10_000) {
            shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).peekNextStartedActivity()?.action == Intent.ACTION_DIAL
        }
    }

    @Test
    fun sellerOpensTheConversationFromTheInboxAndItIsMarkedRead() {
        val buyer = runBlocking { AuthApi().register("b${System.nanoTime()}@example.ru", "secret-123", "Оля").getOrThrow() }
        // Builds the message by hand from buyer to seller, with both ids and names, and sends it
        // with the buyer's token.
        val incoming = MarketplaceMessageEntity(
            adId = adId, senderId = buyer.user.id, senderName = "Оля", recipientId = seller.user.id, recipientName = "Пётр",
            body = "Фара ещё есть?", createdAtEpochSecond = 0,
        )
        runBlocking { MarketApi(3).sendMessage(buyer.token, incoming).getOrThrow() }
        runBlocking { app.authSession.login(seller.user.email, "secret-123").getOrThrow() }
        // Exactly one unread message must exist before the screen opens.
        assertEquals(1, runBlocking { MarketApi(3).unreadCount(seller.token).getOrThrow() })
        // openMessages = true opens the inbox, where the buyer's name leads into the conversation.
        show(openMessages = true)
        tap("Оля")
        waitFor("Фара ещё есть?")
        // Opening the conversation must bring the seller's unread count on the server down to 0.
        awaitServer({ runBlocking { MarketApi(3).unreadCount(seller.token).getOrThrow() } }) { it == 0 }
    }

    @Test
    fun adIsReportedThroughTheDialog() {
        signIn("Иван")
        show()
        tap(title)
        tap("Пожаловаться на объявление")
        rule.onNodeWithText("Спам").performClick()
        rule.onNode(field("Подробности")).performTextInput("одно и то же каждый день")
        rule.onNodeWithText("Пожаловаться").performClick()
        // The admin token is fetched only after the report, because it is needed just to read the
        // reports list.
        val admin = adminToken()
        // Waits until a report for this ad appears; single then throws if there is more than one.
        val filed = awaitServer({ runBlocking { market.reports(admin).getOrThrow() } }) { list -> list.any { it.adId == adId } }.single { it.adId == adId }
        assertEquals(adId, filed.adId)
        // The stored reason joins the chosen category and the typed details as "category:
        // details".
        assertEquals("Спам: одно и то же каждый день", filed.reason)
    }

    @Test
    fun reportIsResolvedByAnAdmin() {
        val reporter = runBlocking { AuthApi().register("r${System.nanoTime()}@example.ru", "secret-123", "Ира").getOrThrow() }
        // The report is filed through the API, so only the admin side goes through the UI.
        runBlocking { market.report(adId, null, "Мошенничество", reporter.token).getOrThrow() }
        val adminToken = signIn("Админ", "admin@example.ru")
        show()
        waitFor("Объявление: $title")
        // hasAnySibling ties the delete button to this report's label, so another report's button
        // cannot match.
        rule.onNode(hasText("Удалить объявление") and hasAnySibling(hasText("Объявление: $title"))).performClick()
        awaitServer({ runBlocking { market.reports(adminToken).getOrThrow() } }) { list -> list.none { it.adId == adId } }
        // Deleting through the report must remove both the report and the ad.
        assertTrue(runBlocking { market.allAds().getOrThrow() }.none { it.id == adId })
    }
}
