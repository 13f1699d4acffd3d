package com.ralrotec.app

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.auth.AuthState
import com.ralrotec.app.testing.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app as a new user meets it: MainActivity, the sign-in gate and the root's navigation, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * No activity is attached to the rule; start() launches one, and the rule finds its
     * composition.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Read on each use, so it is the Application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()
    private val email = "u${System.nanoTime()}@example.ru"

    @Before
    fun setUp() {
        BackendStandIn.start()
    }

    /**
     * Returns only once the home headline exists, failing after 10 s; every test begins from
     * there.
     */
    private fun start() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Твой автомобиль под контролем").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Text combined with Role.Tab, so that a heading that shares a tab's title does not match.
     */
    private fun tab(title: String) =
        compose.onNode(hasText(title) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    /**
     * Indexes the editable fields in screen order. The index therefore depends on which form is
     * open: on the register form 0 is the name, on the sign-in form 0 is the e-mail.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    /**
     * Exact text match, unlike AccountsTest's substring wait, so the whole node text must equal
     * the argument.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Reads the session state directly, for steps that leave no dedicated text on screen.
     */
    private fun signedIn() = app.authSession.state.value is AuthState.SignedIn

    @Test
    fun appStartsAtHomeWithTheBottomBar() {
        start()
        compose.onNodeWithText("Твой автомобиль под контролем").assertExists()
        // All six bottom bar tabs must be present on the first screen.
        listOf("Главная", "Гараж", "Маркет", "Сервисы", "Клуб", "Профиль").forEach { tab(it).assertExists() }
    }

    @Test
    fun guestOpeningTheGarageRegistersAndComesBackToIt() {
        start()
        tab("Гараж").performClick()
        // A guest tapping the garage is stopped by the sign-in gate; this link opens registration.
        compose.onNodeWithText("Нет аккаунта? Зарегистрироваться").performClick()
        field(0).performTextInput("Иван")
        field(1).performTextInput(email)
        field(2).performTextInput("secret-123")
        compose.onNode(hasText("Зарегистрироваться") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { signedIn() }
        // The gate closes and the route it was asked for opens: the garage, now with an account.
        waitForText("+ Авто")
        tab("Гараж").assertExists()
    }

    @Test
    fun signInShowsTheServersRefusalThenSignsIn() {
        // Creates the account server-side only, so the app still starts with no session.
        runBlocking { AuthApi().register(email, "secret-123", "Анна").getOrThrow() }
        start()
        tab("Гараж").performClick()
        // The sign-in form has just two fields: e-mail at 0, password at 1.
        field(0).performTextInput(email)
        field(1).performTextInput("wrong-pass")
        compose.onNode(hasText("Войти") and hasClickAction()).performClick()
        waitForText("Неверный email или пароль")
        assertTrue(!signedIn())
        // Replaces the wrong password instead of appending to it, which performTextInput would do.
        field(1).performTextReplacement("secret-123")
        compose.onNode(hasText("Войти") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { signedIn() }
        waitForText("+ Авто")
    }

    @Test
    fun forgottenPasswordIsResetWithTheEmailedCode() {
        runBlocking { AuthApi().register(email, "secret-123", "Анна").getOrThrow() }
        start()
        tab("Гараж").performClick()
        compose.onNodeWithText("Забыли пароль?").performClick()
        field(0).performTextInput(email)
        compose.onNodeWithText("Получить код").performClick()
        // The code field shows only after the request succeeds. From then on the fields run
        // e-mail, code, new password and its repeat.
        waitForText("Код из письма (6 цифр)")
        field(1).performTextInput(BackendStandIn.resetCode(email))
        field(2).performTextInput("new-secret-456")
        field(3).performTextInput("new-secret-456")
        // The form is taller than the screen: the button is scrolled to first.
        compose.onNode(hasText("Сменить пароль") and hasClickAction()).performScrollTo().performClick()
        compose.waitUntil(10_000) { signedIn() }
        // A fresh AuthApi login with the new password confirms that the server took the change,
        // not only the app's session.
        assertTrue(runBlocking { AuthApi().login(email, "new-secret-456") }.isSuccess)
    }
}
