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
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.auth.AuthState
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.testing.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Accounts on one device, from MainActivity against the stand-in: each keeps its own data, the guest too. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    /**
     * An empty rule owns no activity: each test launches MainActivity itself in start(), and the
     * rule only finds the composition that the activity sets up.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, not a stored value, so each test reads the Application that Robolectric built for
     * that test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()
    private val email = "a${System.nanoTime()}@example.ru"

    @Before
    fun setUp() {
        BackendStandIn.start()
        // lifecycle keeps the first test's Application in a static factory (its view models would take that app's data).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Every test that calls this starts from the home screen, since it returns only once the home
     * headline is shown.
     */
    private fun start() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitForText("Твой автомобиль под контролем")
    }

    /**
     * Text alone could also match a heading with the same word; requiring Role.Tab picks only the
     * bottom bar entry.
     */
    private fun tab(title: String) =
        compose.onNode(hasText(title) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    /**
     * Substring match, so "Lada Vesta" is also found inside a longer card text. The wait fails
     * after 10 000 ms.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Does not wait: it reports only what is on screen at the moment of the call.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun twoAccountsKeepTheirOwnCarsAndTheGuestSeesNone() {
        // Runs before start(), so the garage's first read already finds the car under Анна's
        // account.
        runBlocking {
            app.authSession.register("Анна", email, "secret-123").getOrThrow()
            app.repositoryForCurrentUser().add(VehicleEntity(make = "Lada", model = "Vesta", year = 2019, engine = "1.6", transmission = "МКПП", drivetrain = "FWD", mileage = 84000))
        }
        start()
        tab("Гараж").performClick()
        waitForText("Lada Vesta")
        tab("Профиль").performClick()
        // The sign-out button can sit below the visible part of the profile, so it is scrolled
        // into view first.
        compose.onNode(hasText("Выйти") and hasClickAction()).performScrollTo().performClick()
        // Waits on the session state rather than the UI, because the screen gives no fixed text
        // for being signed out.
        compose.waitUntil(10_000) { app.authSession.state.value is AuthState.SignedOut }
        tab("Главная").performClick()
        waitForText("Твой автомобиль под контролем")
        // Both the guest's repository and the screen must be free of the first account's car.
        check(runBlocking { app.repositoryForCurrentUser().localVehiclesOnce() }.isEmpty() && !shows("Vesta"))
        // A second account registers on the same device: its garage is empty.
        tab("Гараж").performClick()
        // A guest who opens the garage meets the sign-in gate; this link switches it to the
        // register form.
        compose.onNodeWithText("Нет аккаунта? Зарегистрироваться").performClick()
        // The register form's fields come in the order name, e-mail, password.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Борис")
        fields[1].performTextInput("b$email")
        fields[2].performTextInput("secret-123")
        compose.onNode(hasText("Зарегистрироваться") and hasClickAction()).performClick()
        waitForText("Гараж пока пуст")
        check(!shows("Vesta"))
        // The first account signs in again and finds its car.
        runBlocking { app.authSession.login(email, "secret-123").getOrThrow() }
        waitForText("Lada Vesta")
    }

    @Test
    fun profileCardShowsTheAccountsNameRightAfterSignIn() {
        // Registering before launch leaves a saved session with the name, which the profile can
        // show without the server.
        runBlocking { app.authSession.register("Анна Петрова", email, "secret-123").getOrThrow() }
        // The server's profile can't arrive: only the name the sign-in saved can show.
        System.setProperty("ralrotec.backend.url", "http://127.0.0.1:9")
        try {
            start()
            tab("Профиль").performClick()
            waitForText("Анна Петрова")
        } finally {
            System.setProperty("ralrotec.backend.url", BackendStandIn.baseUrl)
        }
    }
}
