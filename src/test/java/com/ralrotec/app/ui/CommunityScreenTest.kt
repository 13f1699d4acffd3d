package com.ralrotec.app.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.auth.AuthResult
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.market.MarketApi
import com.ralrotec.app.testing.BackendStandIn
import com.ralrotec.app.testing.awaitValue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The community tab's jobs, driven through CommunityScreen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommunityScreenTest {
    /**
     * An empty rule, since each test builds its own activity and sets its content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()
    /**
     * A shared client for seeding posts and replies and for reading back what the screen sent.
     */
    private val community = MarketApi(2)

    @Before
    fun setUp() {
        BackendStandIn.start()
    }

    /**
     * Registers outside the app, leaving the app's session alone; the e-mail is unique per call.
     */
    private fun user(name: String): AuthResult =
        runBlocking { AuthApi().register("u${System.nanoTime()}@example.ru", "secret-123", name).getOrThrow() }

    /** Signs [name] in as the app's session, opens the community tab and returns its view model. */
    private fun openAs(name: String): LancerViewModel {
        signIn(name)
        // Signing in comes first, so the view model built by show is created after the session
        // already holds this user.
        return show(isAuthenticated = true) {}
    }

    /** Signs [name] in as the app's session and returns the token. */
    private fun signIn(name: String): String = runBlocking {
        app.authSession.register(name, "s${System.nanoTime()}@example.ru", "secret-123").getOrThrow()
        app.authSession.currentToken()!!
    }

    /**
     * Creates a new view model and activity per call. onRequireAuth receives the screen's sign-in
     * requests, which the guest test counts.
     */
    private fun show(isAuthenticated: Boolean, onRequireAuth: () -> Unit): LancerViewModel {
        val vm = LancerViewModel(app)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MaterialTheme { CommunityScreen(vm, isAuthenticated, onRequireAuth) }
        }
        return vm
    }

    /**
     * Idles both the main looper and Compose before each read, so clicks and server replies have
     * been applied.
     */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T = awaitValue({ read() }, done) { shadowOf(Looper.getMainLooper()).idle(); compose.waitForIdle() }

    private fun awaitText(text: String) =
        await({ compose.onAllNodesWithTextCount(text) }) { it > 0 }

    /**
     * Counts substring matches instead of asserting on a node, so a count of zero can be awaited
     * too.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().size

    /**
     * Every seeded post is a question, which the section test relies on.
     */
    private fun question(token: String, title: String): CommunityPostEntity = runBlocking {
        community.createPost(token, CommunityPostEntity(authorName = "", postType = "question", title = title, body = "Подробности", createdAtEpochDay = 20000)).getOrThrow()
    }

    /** Opens [title]'s detail from the feed and scrolls the detail to [target]. */
    private fun openPost(title: String, target: String) {
        awaitText(title)
        compose.onNodeWithText("Открыть →").performScrollTo().performClick()
        awaitText("← Назад")
        // The replies arrive after the detail opens.
        await({ runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(target, substring = true)) }.isSuccess }) { it }
    }

    @Test
    fun createdPostIsListed() {
        val vm = openAs("Автор")
        // A garage vehicle lets the editor offer it as the post's vehicle, which is chosen below.
        runBlocking { vm.repo.add(VehicleEntity(make = "Mitsubishi", model = "Lancer", year = 2008, engine = "1.8", transmission = "CVT", drivetrain = "FWD", mileage = 150_000)) }
        compose.onNodeWithText("+ Создать публикацию").performClick()
        compose.onNode(hasText("Заголовок") and hasSetTextAction()).performTextInput("Плавают обороты")
        compose.onNode(hasText("Опишите вопрос или проблему") and hasSetTextAction()).performTextInput("На холостых")
        awaitText("Mitsubishi Lancer")
        compose.onNodeWithText("Mitsubishi Lancer").performScrollTo().performClick()
        compose.onNodeWithText("Опубликовать").performClick()
        val post = await({ vm.communityPosts.value }) { posts -> posts.any { it.title == "Плавают обороты" } }.single { it.title == "Плавают обороты" }
        assertEquals("question", post.postType)
        // The label is built from the chosen vehicle's make, model, year and engine.
        assertEquals("Mitsubishi Lancer 2008 • 1.8", post.vehicleLabel)
        awaitText("Плавают обороты")
    }

    @Test
    fun feedIsSplitIntoSectionsAndSearched() {
        question(user("Автор").token, "Гремит выхлоп")
        show(isAuthenticated = false) {}
        awaitText("Гремит выхлоп")
        // The Решения section hides the question, and Вопросы shows it again.
        compose.onNodeWithText("Решения").performClick()
        await({ compose.onAllNodesWithTextCount("Гремит выхлоп") }) { it == 0 }
        compose.onNodeWithText("Вопросы").performClick()
        awaitText("Гремит выхлоп")
        // A query longer than the title, with words the post lacks, finds nothing.
        compose.onNode(hasText("Поиск по публикациям, авто, автору") and hasSetTextAction()).performTextInput("Гремит выхлоп и стучит")
        awaitText("Ничего не найдено")
    }

    @Test
    fun replyOfAnotherUserIsSentAndShown() {
        val post = question(user("Автор вопроса").token, "Стучит подвеска")
        openAs("Помощник")
        openPost("Стучит подвеска", "Отправить ответ")
        compose.onNode(hasText("Ваш ответ") and hasSetTextAction()).performTextInput("Стойка стабилизатора")
        compose.onNodeWithText("Отправить ответ").performClick()
        // Checked on the server first, then on screen.
        await({ runBlocking { community.replies(post.id).getOrThrow() } }) { replies -> replies.any { it.body == "Стойка стабилизатора" } }
        awaitText("Стойка стабилизатора")
    }

    @Test
    fun postAuthorMarksReplyHelpful() {
        val vm = openAs("Автор")
        val post = question(app.authSession.currentToken()!!, "Не заводится")
        val helper = user("Помощник")
        val reply = runBlocking { community.createReply(helper.token, CommunityReplyEntity(postId = post.id, authorName = "", body = "Проверьте реле", createdAtEpochDay = 20001)).getOrThrow() }
        // The post was created after the view model's start-up load, so the feed is refreshed
        // before the post is opened.
        vm.refreshCommunityPosts()
        // Полезный is the control that marks the helper's reply, and the detail is scrolled to it.
        openPost("Не заводится", "Полезный")
        compose.onNode(hasText("Полезный") and hasClickAction()).performClick()
        await({ runBlocking { community.replies(post.id).getOrThrow() } }) { replies -> replies.single { it.id == reply.id }.isHelpful }
    }

    @Test
    fun confirmedSolutionBecomesKnowledgeCase() {
        val vm = openAs("Автор")
        val post = question(app.authSession.currentToken()!!, "Горит Check Engine")
        val helper = user("Помощник")
        runBlocking { community.createReply(helper.token, CommunityReplyEntity(postId = post.id, authorName = "", body = "Замените лямбда-зонд", createdAtEpochDay = 20001)).getOrThrow() }
        vm.refreshCommunityPosts()
        openPost("Горит Check Engine", "Подтвердить решение")
        compose.onNode(hasText("Подтвердить решение") and hasClickAction()).performClick()
        compose.onNode(hasText("Подтверждённая причина") and hasSetTextAction()).performTextInput("Лямбда-зонд")
        compose.onNode(hasText("Результат") and hasSetTextAction()).performTextInput("Ошибка ушла")
        compose.onNode(hasText("Подтвердить") and hasClickAction()).performClick()
        // The confirmed case lands in the local repository, taking its solution from the reply
        // body.
        val case = await({ runBlocking { vm.repo.knowledgeCases.first() } }) { cases -> cases.any { it.sourcePostId == post.id } }.single { it.sourcePostId == post.id }
        assertEquals("Лямбда-зонд", case.confirmedCause)
        assertEquals("Замените лямбда-зонд", case.solution)
        // The post itself also turns resolved in the view model.
        await({ vm.communityPosts.value.single { it.id == post.id } }) { it.isResolved }
    }

    @Test
    fun likeIsToggledOnTheServer() {
        val post = question(user("Автор").token, "Свист ремня")
        val vm = openAs("Читатель")
        awaitText("Свист ремня")
        // The like control is found by its zero count and scrolled into view before the click.
        compose.onNode(hasText(" 0") and hasClickAction()).performScrollTo().performClick()
        await({ runBlocking { community.posts().getOrThrow() }.single { it.id == post.id }.likesCount }) { it == 1 }
        await({ vm.communityLikedIds.value }) { post.id in it }
        // The same control then shows a count of one.
        awaitText(" 1")
    }

    @Test
    fun ownPostIsEditedAndDeleted() {
        // The post belongs to the signed-in viewer, created through the app's session before the
        // screen is shown.
        val post = question(signIn("Автор"), "Троит мотор")
        val vm = show(isAuthenticated = true) {}
        // The menu shows once the profile has the signed-in user's id.
        awaitText("⋮")
        compose.onNodeWithText("⋮").performScrollTo().performClick()
        compose.onNodeWithText("Редактировать").performClick()
        compose.onNode(hasText("Заголовок") and hasSetTextAction()).performTextReplacement("Троит на холодную")
        // No frame is drawn while the save runs: the editor still closes once it has finished.
        compose.mainClock.autoAdvance = false
        compose.onNode(hasText("Сохранить") and hasClickAction()).performClick()
        await({ runBlocking { community.posts().getOrThrow() }.single { it.id == post.id }.title }) { it == "Троит на холодную" }
        await({ vm.communityPosts.value.single { it.id == post.id }.title }) { it == "Троит на холодную" }
        // Frames resume only after the server and the view model agree; the editor's Сохранить
        // button must then be gone.
        compose.mainClock.autoAdvance = true
        await({ compose.onAllNodesWithTextCount("Сохранить") }) { it == 0 }

        awaitText("Троит на холодную")
        compose.onNodeWithText("⋮").performScrollTo().performClick()
        // The menu's Удалить opens a confirmation whose own Удалить button performs the delete.
        compose.onNodeWithText("Удалить").performClick()
        compose.onNode(hasText("Удалить") and hasClickAction()).performClick()
        await({ runBlocking { community.posts().getOrThrow() }.none { it.id == post.id } }) { it }
    }

    @Test
    fun ownReplyIsEditedAndDeleted() {
        val post = question(user("Автор").token, "Скрипят тормоза")
        openAs("Помощник")
        // The reply is posted with the viewer's own token, so the viewer can edit and delete it.
        val reply = runBlocking { community.createReply(app.authSession.currentToken()!!, CommunityReplyEntity(postId = post.id, authorName = "", body = "Колодки", createdAtEpochDay = 20001)).getOrThrow() }
        openPost("Скрипят тормоза", "Колодки")
        compose.onNodeWithText("⋮").performClick()
        compose.onNodeWithText("Редактировать").performClick()
        compose.onNode(hasText("Ответ") and hasSetTextAction()).performTextReplacement("Колодки и диски")
        compose.onNode(hasText("Сохранить") and hasClickAction()).performClick()
        await({ runBlocking { community.replies(post.id).getOrThrow() }.single { it.id == reply.id }.body }) { it == "Колодки и диски" }

        awaitText("Колодки и диски")
        compose.onNodeWithText("⋮").performClick()
        compose.onNodeWithText("Удалить").performClick()
        compose.onNode(hasText("Удалить") and hasClickAction()).performClick()
        await({ runBlocking { community.replies(post.id).getOrThrow() } }) { replies -> replies.none { it.id == reply.id } }
    }

    @Test
    fun authorProfileShowsReputation() {
        question(user("Опытный").token, "Гудит подшипник")
        openAs("Читатель")
        openPost("Гудит подшипник", "Опытный")
        // The author's clickable name opens a profile showing reputation, with a post count of one
        // for this fresh author's only post.
        compose.onNode(hasText("Опытный") and hasClickAction()).performClick()
        awaitText("Репутация:")
        awaitText("Публикации: 1")
    }

    @Test
    fun guestIsAskedToSignInToPostAndLike() {
        question(user("Автор").token, "Течёт антифриз")
        var asked = 0
        // A guest screen that counts each sign-in request instead of showing one.
        val vm = show(isAuthenticated = false) { asked++ }
        awaitText("Течёт антифриз")
        compose.onNodeWithText("+ Создать публикацию").performClick()
        compose.onNode(hasText(" 0") and hasClickAction()).performScrollTo().performClick()
        compose.waitForIdle()
        // Two requests, one for creating a post and one for liking, while no editor opened and no
        // like was recorded.
        assertEquals(2, asked)
        assertEquals(0, compose.onAllNodesWithTextCount("Опубликовать"))
        assertEquals(emptySet<Long>(), vm.communityLikedIds.value)
    }

    @Test
    fun postNamedByTheRouteOpensInDetail() {
        val post = question(user("Автор").token, "Пропала тяга")
        val vm = LancerViewModel(app)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // initialPostId opens the detail at once, as a route naming the post would.
            MaterialTheme { CommunityScreen(vm, isAuthenticated = false, onRequireAuth = {}, initialPostId = post.id) }
        }
        awaitText("← Назад")
        awaitText("Пропала тяга")
        // The view model remembers the post the screen opened.
        assertEquals(post.id, vm.lastOpenedCommunityPostId)
    }
}
