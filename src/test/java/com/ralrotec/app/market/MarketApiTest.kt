package com.ralrotec.app.market

import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.auth.AuthResult
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.MarketplaceMessageEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.data.UserProfileEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.service.ServiceDirectoryRequest
import com.ralrotec.app.testing.BackendStandIn
import com.ralrotec.app.testing.awaitValue
import com.ralrotec.app.ui.LancerViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MarketApi's groups against the backend stand-in, through LancerViewModel where it holds the job. */
@RunWith(RobolectricTestRunner::class)
class MarketApiTest {
    /**
     * A getter, so each use fetches the running test's application rather than one captured when
     * the class was built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()

    @Before
    fun setUp() {
        BackendStandIn.start(admins = listOf("admin@example.ru"), release = release)
    }

    companion object {
        // One release file per test JVM, so the stand-in is started once for the class.
        private val release: File by lazy {
            File.createTempFile("ralrotec-release", ".json").apply {
                deleteOnExit()
                // The versionName here is the one newerReleaseIsOffered expects availableUpdate to
                // carry.
                writeText("""{"versionCode": 4, "versionName": "0.4.0", "sizeBytes": 1, "notes": "", "downloadUrl": "/app.apk"}""")
            }
        }
    }

    /**
     * Registers through AuthApi alone, so the app's own session is untouched. The default e-mail
     * is unique per call; a fixed one is passed only for the admin.
     */
    private fun user(name: String, email: String = "u${System.nanoTime()}@example.ru"): AuthResult =
        runBlocking { AuthApi().register(email, "secret-123", name).getOrThrow() }

    /** Signs [name] in as the app's own session and returns the token. */
    private fun signIn(name: String): String = runBlocking {
        app.authSession.register(name, "s${System.nanoTime()}@example.ru", "secret-123").getOrThrow()
        app.authSession.currentToken()!!
    }

    /**
     * Same polling as awaitValue, but allowing 30 seconds instead of its default 10.
     */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T = awaitValue({ read() }, done, timeoutMs = 30_000)

    /**
     * Ad fixture with empty author fields and zero dates; the server fills in the author, as the
     * authorId check on the listed ad shows.
     */
    private fun ad(title: String) = MarketplaceAdEntity(
        type = "sell", title = title, price = 4500.0, condition = "б/у", city = "Казань", category = "Оптика", oem = "8301A123",
        brand = "Mitsubishi", partType = "Фара", compatibility = "Lancer X", negotiable = true, delivery = "Почта",
        vehicleLabel = "Lancer X", description = "Левая", authorId = "", authorName = "", createdAtEpochDay = 0, bumpedAtEpochDay = 0,
    )

    @Test
    fun createdAdIsListedAndFavouriteFollowsTheServer() {
        val seller = user("Продавец")
        val market = MarketApi(0)
        // Created by a user outside the app's session, so the buyer signed in next sees someone
        // else's ad.
        runBlocking { market.createAd(seller.token, ad("Фара левая")).getOrThrow() }
        val token = signIn("Покупатель")

        val vm = LancerViewModel(app)
        // Waits for the view model's own load to include the ad, then picks it out of everything
        // the shared server lists.
        val listed = await({ vm.marketplaceAds.value }) { ads -> ads.any { it.title == "Фара левая" } }.first { it.title == "Фара левая" }
        assertEquals(seller.user.id, listed.authorId)
        runBlocking { market.addFavorite(token, listed.id).getOrThrow() }
        // Refreshed explicitly after each server change. Exact-set comparison works because the
        // buyer is a new user with no other favourites.
        vm.refreshMarketplaceFavorites()
        await({ vm.marketplaceFavoriteIds.value }) { it == setOf(listed.id) }
        runBlocking { market.removeFavorite(token, listed.id).getOrThrow() }
        vm.refreshMarketplaceFavorites()
        await({ vm.marketplaceFavoriteIds.value }) { it.isEmpty() }
    }

    @Test
    fun messageGoesToTheSellerAndIsMarkedRead() = runBlocking {
        val seller = user("Продавец")
        val buyer = user("Покупатель")
        MarketApi(0).createAd(seller.token, ad("Бампер")).getOrThrow()
        // single() holds because the seller is a fresh account with just this ad.
        val adId = MarketApi(0).myAds(seller.token).getOrThrow().single().id
        val messages = MarketApi(3)

        val sent = messages.sendMessage(
            buyer.token, MarketplaceMessageEntity(adId = adId, senderId = "", senderName = "", recipientId = seller.user.id,
                recipientName = "", body = "Ещё продаёте?", createdAtEpochSecond = 0),
        ).getOrThrow()
        // The message went out with an empty senderId; the server sets it from the buyer's token.
        assertEquals(buyer.user.id, sent.senderId)
        assertEquals(listOf("Ещё продаёте?"), messages.messages(seller.token).getOrThrow().map { it.body })
        assertEquals(1, messages.unreadCount(seller.token).getOrThrow())
        // markConversationRead reports how many messages it marked, here the one just sent, and
        // the unread count then drops to zero.
        assertEquals(1, messages.markConversationRead(seller.token, adId, buyer.user.id).getOrThrow())
        assertEquals(0, messages.unreadCount(seller.token).getOrThrow())
    }

    @Test
    fun replyReachesThePostAndNotifiesItsAuthor() {
        // The post's author is the app's session, so the view model's notification count is this
        // author's.
        val token = signIn("Автор")
        val community = MarketApi(2)
        val post = runBlocking {
            community.createPost(token, CommunityPostEntity(authorName = "", postType = "question", title = "Стучит подвеска", body = "Спереди слева", createdAtEpochDay = 20000)).getOrThrow()
        }
        // The helper is a separate account, and its reply is what produces the single notification
        // awaited below.
        val helper = user("Мастер")
        runBlocking { community.createReply(helper.token, CommunityReplyEntity(postId = post.id, authorName = "", body = "Стойка стабилизатора", createdAtEpochDay = 20001)).getOrThrow() }

        val vm = LancerViewModel(app)
        await({ vm.communityPosts.value }) { posts -> posts.any { it.id == post.id && it.title == "Стучит подвеска" } }
        await({ vm.communityUnreadNotificationsCount.value }) { it == 1 }
        vm.refreshCommunityReplies(post.id)
        // Reads the view model's server-replies map directly; an entry for the post appears once
        // the refresh completes.
        val replies = await({ vm._communityRepliesServer.value[post.id] }) { it != null }!!
        assertEquals(listOf("Стойка стабилизатора" to helper.user.id), replies.map { it.body to it.authorId })
    }

    @Test
    fun serviceWithAReviewShowsItsRating() {
        val admin = user("Админ", "admin@example.ru")
        val directory = MarketApi(8)
        val request = ServiceDirectoryRequest("Гараж 17", "Ремонт", "Казань", "ул. Мира, 1", 55.8, 49.1, "+7 900", "", "", "Пн-Пт 9-18", true, "")
        val service = runBlocking { directory.createService(admin.token, request).getOrThrow() }
        val token = signIn("Клиент")
        // The review comes from a different, signed-in user; the directory entry the view model
        // loads then carries ratingCount 1.
        runBlocking { directory.saveReview(token, service.id, 5, "Быстро и аккуратно").getOrThrow() }

        val vm = LancerViewModel(app)
        await({ vm.serviceDirectoryItems.value }) { items -> items.any { it.id == service.id && it.ratingCount == 1 } }
        vm.refreshServiceReviews(service.id)
        val reviews = await({ vm.serviceReviews.value[service.id] }) { it != null }!!
        assertEquals(listOf(5 to "Быстро и аккуратно"), reviews.map { it.rating to it.body })
    }

    @Test
    fun vehicleAndItsServiceRecordSyncToTheServer() {
        val token = signIn("Владелец")
        val repo = app.repositoryForCurrentUser()
        val vehicle = VehicleEntity(make = "Mitsubishi", model = "Lancer", year = 2008, engine = "1.8", transmission = "CVT", drivetrain = "FWD", mileage = 150000)
        // repo.add returns the local row id, used below to read the vehicle back and to link the
        // service record.
        val id = runBlocking { repo.add(vehicle) }
        val fetches = { BackendStandIn.output().count { it.startsWith("GET /diagnostics") } }
        val before = fetches()
        val vm = LancerViewModel(app)
        // The view model's own first garage refresh ends with the diagnostics; only then is the refresh below the one that pushes.
        await(fetches) { it > before }

        // Saving the vehicle through the view model pushes it, which shows up as a serverId
        // written back to the local row.
        vm.updateVehicle(vehicle.copy(id = id))
        val serverId = await({ runBlocking { repo.vehicle(id).first() }?.serverId }) { it != null }!!
        runBlocking { repo.addService(ServiceRecordEntity(vehicleId = id, type = "ТО", description = "Замена масла", dateEpochDay = 20000, mileage = 150500, cost = 2500.0)) }
        // The service record was added only locally; this refresh uploads it and stamps its
        // serverId.
        vm.refreshGarageVehicles()
        await({ runBlocking { repo.localServicesOnce() }.single().serverId }) { it != null }
        val remote = runBlocking { MarketApi(9).allServiceRecords(token).getOrThrow() }.single()
        // The remote record's vehicleId is the vehicle's server id, not the local one, so the
        // local link is translated on upload.
        assertEquals(Triple(serverId, "Замена масла", 2500.0), Triple(remote.vehicleId, remote.description, remote.cost))
    }

    @Test
    fun firstSyncPushesTheLocalCityToTheServerProfile() {
        val token = signIn("Анна")
        // The cast holds because signIn has just registered through authSession.
        val userId = app.authSession.state.value.let { (it as com.ralrotec.app.auth.AuthState.SignedIn).user.id }
        // The profile is saved locally before any view model exists, so the first sync is what
        // must carry the city.
        runBlocking { app.repositoryForCurrentUser().saveProfile(UserProfileEntity(1, userId, "Анна", "Казань", "", "")) }

        // Only constructed: its start-up sync alone has to push the profile.
        LancerViewModel(app)
        // Polls the server's profile until the city arrives, then checks that the name went with
        // it.
        val profile = await({ runBlocking { MarketApi(4).getProfile(token).getOrThrow() } }) { it.city == "Казань" }
        assertEquals("Анна", profile.displayName)
    }

    @Test
    fun newerReleaseIsOffered() {
        val vm = LancerViewModel(app)
        assertEquals("0.4.0", await({ vm.availableUpdate.value }) { it != null }!!.versionName)
    }

    @Test
    fun serverErrorsBecomeFailuresWithTheServersMessage() {
        val seller = user("Продавец")
        val other = user("Чужой")
        runBlocking { MarketApi(0).createAd(seller.token, ad("Зеркало")).getOrThrow() }
        val adId = runBlocking { MarketApi(0).myAds(seller.token).getOrThrow().single().id }
        // Deleting another user's ad fails, and the Result's exception carries the server's own
        // message text.
        assertEquals("Нет доступа к чужим данным", runBlocking { MarketApi(0).deleteAd(other.token, adId) }.exceptionOrNull()?.message)

        val vm = LancerViewModel(app)
        // Once the start-up load has cleared the error, a failing request sets it again.
        await({ vm.marketplaceAds.value }) { ads -> ads.any { it.id == adId } }
        // 999_999 is an id no test creates, so the reviews request fails and the server's
        // not-found message lands in marketError.
        vm.refreshServiceReviews(999_999)
        assertEquals("Сервис не найден", await({ vm.marketError.value }) { it != null })
    }
}
