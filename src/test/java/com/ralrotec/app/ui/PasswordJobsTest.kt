package com.ralrotec.app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.auth.AuthState
import com.ralrotec.app.testing.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The password coroutines against the backend stand-in: a change needs the current password, a reset its e-mailed code. */
@RunWith(RobolectricTestRunner::class)
class PasswordJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()
    private val email = "p${System.nanoTime()}@example.ru"

    @Before
    fun setUp() {
        BackendStandIn.start()
        runBlocking { app.authSession.register("Олег", email, "secret-123").getOrThrow() }
    }

    @Test
    fun changingThePasswordNeedsTheCurrentOne() {
        val current = mutableStateOf("wrong-pass")
        val next = mutableStateOf("new-secret-456")
        val error = mutableStateOf<String?>(null)
        val loading = mutableStateOf(true)
        var done = false
        runBlocking { PasswordJobs(app.authSession, current, next, app, { done = true }, error, loading, null, 5).invoke(this) }
        assertTrue(error.value != null && !done && !loading.value)
        current.value = "secret-123"
        error.value = null
        runBlocking { PasswordJobs(app.authSession, current, next, app, { done = true }, error, loading, null, 5).invoke(this) }
        assertTrue(done && error.value == null)
        assertTrue(runBlocking { AuthApi().login(email, "new-secret-456") }.isSuccess)
        assertTrue(app.authSession.state.value is AuthState.SignedIn)
    }

    @Test
    fun theResetCodeSetsANewPasswordAndSignsIn() {
        app.authSession.clearSession()
        runBlocking { app.authSession.requestPasswordReset(email).getOrThrow() }
        val code = mutableStateOf(BackendStandIn.resetCode(email))
        val error = mutableStateOf<String?>(null)
        val loading = mutableStateOf(true)
        runBlocking { PasswordJobs(app.authSession, mutableStateOf(email), code, mutableStateOf("new-secret-456"), app, error, loading, null, 6).invoke(this) }
        assertTrue(error.value == null && !loading.value)
        assertTrue(app.authSession.state.value is AuthState.SignedIn)
        assertTrue(runBlocking { AuthApi().login(email, "new-secret-456") }.isSuccess)
    }

}
