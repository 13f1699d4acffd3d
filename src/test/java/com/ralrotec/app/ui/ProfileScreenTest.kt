package com.ralrotec.app.ui

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.auth.AuthState
import com.ralrotec.app.data.UserProfileEntity
import com.ralrotec.app.market.MarketApi
import com.ralrotec.app.testing.BackendStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile's jobs through the real view model and session against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()
    private val email = "p${System.nanoTime()}@example.ru"

    @Before
    fun setUp() {
        BackendStandIn.start()
        runBlocking { app.authSession.register("Олег", email, "secret-123").getOrThrow() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun editedProfileIsSavedOnTheDeviceAndToTheServer() {
        val vm = LancerViewModel(app)
        val token = app.authSession.currentToken()!!
        val userId = runBlocking { MarketApi(4).getProfile(token).getOrThrow() }.userId
        runBlocking { vm.saveProfile(UserProfileEntity(1, userId, "Олег", "Казань", "Езжу на Весте", "+7 900 000-00-00")) }
        val server = runBlocking { MarketApi(4).getProfile(token).getOrThrow() }
        assertEquals("Казань", server.city)
        assertEquals("Езжу на Весте", server.about)
        assertEquals("Казань", runBlocking { vm.repo.profile.first() }!!.city)
    }

    @Test
    fun deletingTheAccountNeedsItsPasswordAndSignsOut() {
        val vm = LancerViewModel(app)
        assertFalse(runBlocking { vm.deleteAccount("wrong-pass") })
        assertTrue(vm.marketError.value != null)
        assertTrue(app.authSession.state.value is AuthState.SignedIn)
        assertTrue(runBlocking { vm.deleteAccount("secret-123") })
        assertTrue(app.authSession.state.value is AuthState.SignedOut)
        assertTrue(runBlocking { AuthApi().login(email, "secret-123") }.isFailure)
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
}
