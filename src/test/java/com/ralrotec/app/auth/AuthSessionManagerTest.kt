package com.ralrotec.app.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.testing.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application, so that only the manager under test touches the preferences and the
 * backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthSessionManagerTest {
    private lateinit var session: AuthSessionManager

    @Before
    fun setUp() {
        BackendStandIn.start()
        session = AuthSessionManager(ApplicationProvider.getApplicationContext(), AuthApi())
    }

    @Test
    fun registerThenLoginAndRestoreTheSession() = runBlocking {
        // Called as the register screen calls it: name, e-mail, password.
        val registered = session.register("Иван", " Ivan@Example.ru ", "secret-123").getOrThrow()
        assertEquals(AuthUser(registered.id, "ivan@example.ru", "Иван"), registered)
        // Drops the session so that the login below has to go to the server.
        session.clearSession()

        val user = session.login("ivan@example.ru", "secret-123").getOrThrow()
        assertEquals(registered, user)
        // A new manager over the same preferences checks the stored token with /auth/me.
        val restored = AuthSessionManager(ApplicationProvider.getApplicationContext(), AuthApi())
        // A second manager over the same preferences starts without state until restore() runs.
        restored.restore()
        // The restored state must carry the very token and user that the first manager holds.
        assertEquals(AuthState.SignedIn(session.currentToken()!!, user), restored.state.value)
    }

    @Test
    fun passwordResetWithTheCodeFromTheStandInsConsole() = runBlocking {
        session.register("Ольга", "olga@example.ru", "old-password").getOrThrow()
        val oldToken = session.currentToken()!!

        // Requesting a reset answers with the server's confirmation text.
        assertEquals("Код отправлен на почту", session.requestPasswordReset("olga@example.ru").getOrThrow())
        val code = BackendStandIn.resetCode("olga@example.ru")
        // Always a different six-digit code from the real one: "000000", or "000001" when the real
        // code is "000000".
        val wrongCode = if (code == "000000") "000001" else "000000"
        // A wrong code must fail without changing the password, since the real code still works on
        // the next line.
        assertTrue(session.confirmPasswordReset("olga@example.ru", wrongCode, "new-password").isFailure)
        session.confirmPasswordReset("olga@example.ru", code, "new-password").getOrThrow()

        // After the reset the old password is refused and the new one signs in.
        assertTrue(session.login("olga@example.ru", "old-password").isFailure)
        assertEquals("Ольга", session.login("olga@example.ru", "new-password").getOrThrow().displayName)
        // The reset ends earlier sessions: their token is rejected with 401, which restore() treats as signed out.
        assertEquals(401, (AuthApi().me(oldToken).exceptionOrNull() as AuthApiException).statusCode)
    }

    @Test
    fun wrongPasswordFailsWithTheServersMessageAndKeepsTheUserSignedOut() = runBlocking {
        session.register("Пётр", "petr@example.ru", "right-password").getOrThrow()
        session.clearSession()

        // The refusal keeps the server's status and message in AuthApiException.
        val failure = session.login("petr@example.ru", "wrong-password").exceptionOrNull() as AuthApiException
        assertEquals(401, failure.statusCode)
        assertEquals("Неверный email или пароль", failure.message)
        // A failed login leaves no state behind: the session stays signed out and holds no token.
        assertEquals(AuthState.SignedOut, session.state.value)
        assertEquals(null, session.currentToken())
    }
}
