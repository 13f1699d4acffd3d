/*
 * Checks the validation of the password change and reset click handlers, and the change path
 * against BackendStandIn. setUp registers one user through the app session. The first test invokes
 * AuthGateLambda14 instances directly and compares the error texts they leave in a shared state.
 * The second runs a PasswordJobs on the main dispatcher through run, then checks the states it
 * leaves and that the new password cannot log in.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.testing.BackendStandIn
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The password checks of the change and reset clicks (AuthGateLambda14 kinds 3 and 2), and the change against the
 * backend stand-in, which needs the current password (the reset's path is in StartTest).
 */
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
        // Robolectric's paused main looper runs queued tasks only when idled, so the loop keeps
        // idling it. The short sleep leaves time for work outside the main thread until the job
        // completes.
        val running = CoroutineScope(Dispatchers.Main).launch { job.invoke(this) }
        while (!running.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun eachFaultOfANewPasswordHasItsMessageAndSendsNothing() {
        // A scope with its own Job, so the test can check afterwards that no child coroutine was
        // launched.
        val scope = CoroutineScope(Job())
        val error = mutableStateOf<String?>(null)
        val loading = mutableStateOf(false)
        // Builds a handler from the current, new and repeated values, invokes it once and returns
        // the error it set.
        fun change(current: String, new: String, repeat: String): String? {
            AuthGateLambda14(app, mutableStateOf(new), mutableStateOf(repeat), mutableStateOf(current), error, loading, app.authSession, {}, scope)()
            return error.value
        }
        val messages = listOf(
            change("secret-123", "short", "short"),
            change("secret-123", " ".repeat(8), " ".repeat(8)),
            change("secret-123", "new-secret-456", "new-secret-457"),
            change("secret-123", "secret-123", "secret-123"),
        )
        // Too short, eight blanks, a mismatched repeat and reuse of the current password must each
        // give a different non-null message.
        assertEquals(4, messages.filterNotNull().toSet().size)
        // Length is checked first: a short blank password gets the length message.
        assertEquals(messages[0], change("secret-123", "   ", "   "))
        // The second constructor form, handed mismatched values, must give the same mismatch
        // message as the change handler.
        AuthGateLambda14(scope, mutableStateOf("new-secret-456"), mutableStateOf("other-secret"), error, loading, app.authSession, mutableStateOf(email), mutableStateOf("123456"), app)()
        assertEquals(messages[2], error.value)
        // Loading stays false and the scope has no child job, so none of the checks sent a
        // request.
        assertTrue(!loading.value && scope.coroutineContext[Job]!!.children.none())
    }

    @Test
    fun changingThePasswordNeedsTheCurrentOne() {
        val current = mutableStateOf("wrong-pass")
        val next = mutableStateOf("new-secret-456")
        val error = mutableStateOf<String?>(null)
        // Loading starts as true, so the assertion shows the job clears it on failure.
        val loading = mutableStateOf(true)
        var done = false
        run(PasswordJobs(app.authSession, current, next, app, { done = true }, error, loading, null, 5))
        assertTrue(error.value != null && !done && !loading.value)
        // Logging in with the new password must fail, which shows the password was not changed.
        assertTrue(runBlocking { AuthApi().login(email, "new-secret-456") }.isFailure)
    }
}
