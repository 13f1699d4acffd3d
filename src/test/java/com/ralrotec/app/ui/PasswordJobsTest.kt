package com.ralrotec.app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.auth.AuthState
import com.ralrotec.app.testing.BackendStandIn
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The password change against the backend stand-in needs the current password (the reset's path is in StartTest). */
@RunWith(RobolectricTestRunner::class)
class PasswordJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()
    private val email = "p${System.nanoTime()}@example.ru"

    @Before
    fun setUp() {
        BackendStandIn.start()
        runBlocking { app.authSession.register("Олег", email, "secret-123").getOrThrow() }
    }

    /** Runs a password job as the screens do, in a main-thread scope, letting the main looper run until it ends. */
    private fun run(job: PasswordJobs) {
        val running = CoroutineScope(Dispatchers.Main).launch { job.invoke(this) }
        while (!running.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun changingThePasswordNeedsTheCurrentOne() {
        val current = mutableStateOf("wrong-pass")
        val next = mutableStateOf("new-secret-456")
        val error = mutableStateOf<String?>(null)
        val loading = mutableStateOf(true)
        var done = false
        run(PasswordJobs(app.authSession, current, next, app, { done = true }, error, loading, null, 5))
        assertTrue(error.value != null && !done && !loading.value)
        current.value = "secret-123"
        error.value = null
        run(PasswordJobs(app.authSession, current, next, app, { done = true }, error, loading, null, 5))
        assertTrue(done && error.value == null)
        assertTrue(runBlocking { AuthApi().login(email, "new-secret-456") }.isSuccess)
        assertTrue(app.authSession.state.value is AuthState.SignedIn)
    }
}
