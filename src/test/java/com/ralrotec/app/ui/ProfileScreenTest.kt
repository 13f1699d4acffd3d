package com.ralrotec.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.auth.AuthState
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.market.MarketApi
import com.ralrotec.app.testing.BackendStandIn
import com.ralrotec.app.testing.awaitValue
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The profile's jobs against the backend stand-in, with ProfileScreen on the real view model in an activity, driven
 * through its semantics (texts and their click and set-text actions) in the activity's and the dialogs' windows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ProfileScreenTest {
    /**
     * A getter, so each use asks ApplicationProvider for the application as RalroTecApp; its
     * authSession is the session the screens and the assertions share.
     */
    private val app get() = ApplicationProvider.getApplicationContext<RalroTecApp>()
    private val email = "p${System.nanoTime()}@example.ru"
    private lateinit var activity: ComponentActivity
    /**
     * Stays null until show() runs, so tearDown's ?. chain does nothing for a test that failed
     * before showing anything.
     */
    private var controller: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        // Walks the activity back down its lifecycle in order: pause, then stop, then destroy.
        controller?.pause()?.stop()?.destroy()
        // Runs whatever the destroy posted to the main looper before the next test starts.
        idle()
    }

    @Before
    fun setUp() {
        BackendStandIn.start()
        // getOrThrow fails the test here if registration fails; the password "secret-123" is
        // reused later by the deletion and password-change tests.
        runBlocking { app.authSession.register("Олег", email, "secret-123").getOrThrow() }
    }

    private fun show(content: @Composable () -> Unit) {
        // setup() takes the activity through create, start and resume, so it has a window to set
        // content into.
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller!!.get()
        activity.setContent { MaterialTheme { content() } }
        idle()
    }

    /**
     * The main looper is paused under Robolectric, so nothing posted runs on its own; each call
     * advances it three times by 50 ms, 150 ms of looper time in all.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * read is wrapped to fit awaitValue's parameter, and ::idle is handed over as awaitValue's
     * idle step.
     */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T = awaitValue({ read() }, done, idle = ::idle)

    /**
     * Depth-first walk that collects Compose host views (ViewRootForTest) and does not descend
     * into them; plain views that are not ViewGroups add nothing.
     */
    private fun roots(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every node of the activity's window, then of the dialogs shown over it. */
    private fun nodes(): List<SemanticsNode> {
        // The activity window comes first and showing dialogs after it, and lastOrNull in node()
        // depends on that order; dialogs ShadowDialog still records but that are dismissed are
        // dropped by isShowing.
        val windows = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        // Merged semantics put a button's text on its clickable node, so a node found by text also
        // carries the OnClick action that click() invokes.
        return windows.flatMap(::roots).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    /**
     * Checks once, without waiting; a node matches only when one of its Text entries equals text
     * exactly.
     */
    private fun has(text: String) = nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** The last node showing [text] (a dialog's before the screen's), once it is there. */
    private fun node(text: String): SemanticsNode =
        await({ nodes().lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }) { it != null }!!

    private fun click(text: String) {
        // config[...] throws when the matched node has no click action, which fails the test at
        // that point.
        node(text).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun type(node: SemanticsNode, value: String) {
        // SetText replaces the field's whole content rather than appending to it.
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /**
     * Builds a fresh view model on the app, so it sees the session registered in setUp; only
     * onLogout is observable here, and the other callbacks do nothing.
     */
    private fun showProfile(onLogout: () -> Unit = {}): LancerViewModel {
        val vm = LancerViewModel(app)
        show { ProfileScreen(vm, {}, onLogout, {}, { _, _ -> }, {}) }
        return vm
    }

    @Test
    fun editedProfileIsSavedToTheServer() {
        showProfile()
        click("Редактировать профиль")
        type(node("Город"), "Казань")
        type(node("О себе"), "Езжу на Весте")
        click("Сохранить")
        val token = app.authSession.currentToken()!!
        // Saving is asynchronous, so the server profile is polled until its city changes; the
        // number passed to MarketApi is kept as it stands.
        val server = await({ runBlocking { MarketApi(4).getProfile(token).getOrThrow() } }) { it.city == "Казань" }
        assertEquals("Езжу на Весте", server.about)
        // The screen must also show the saved city afterwards.
        await({ has("Казань") }) { it }
    }

    @Test
    fun deletingTheAccountNeedsItsPasswordAndSignsOut() {
        var loggedOut = false
        val vm = showProfile { loggedOut = true }
        // Opens the confirmation dialog; the dialog's confirm button has the same label as this
        // button.
        click("Удалить аккаунт")
        assertTrue(has("Удалить аккаунт?"))
        // A lambda, so the node list is read again after every recomposition; the last node with a
        // SetText action is the dialog's password field.
        val password = { nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null } }
        type(password(), "wrong-pass")
        // node() picks the last match, which is the dialog's confirm button, not the screen's
        // button under it.
        click("Удалить аккаунт")
        await({ vm.marketError.value }) { it != null }
        // After the wrong password the account stays signed in and onLogout has not been called.
        assertTrue(app.authSession.state.value is AuthState.SignedIn && !loggedOut)
        type(password(), "secret-123")
        click("Удалить аккаунт")
        await({ loggedOut }) { it }
        assertTrue(app.authSession.state.value is AuthState.SignedOut)
        // Logging in with the old credentials fails, which shows the server removed the account.
        assertTrue(runBlocking { AuthApi().login(email, "secret-123") }.isFailure)
    }

    @Test
    fun shortcutsOpenTheGarageACarTabAndThePrivacyPolicy() {
        val vm = LancerViewModel(app)
        // Added to the local repository before the screen is shown, so the garage shortcut lists
        // this car.
        runBlocking { vm.repo.add(VehicleEntity(make = "Lada", model = "Vesta", year = 2019, engine = "1.6", transmission = "МКПП", drivetrain = "FWD", mileage = 84000)) }
        val opened = mutableListOf<String>()
        show { ProfileScreen(vm, { opened += "car ${it.model}" }, {}, { opened += "garage" }, { car, tab -> opened += "tab $tab ${car.model}" }, { opened += "diagnostics" }) }
        // Only waits until the car's title appears.
        node("Lada Vesta")
        click("Авто")
        click("Диагностики")
        click("ТО")
        assertTrue(has("Выберите автомобиль для ТО"))
        // Picking the car in the ТО dialog calls the tab callback with tab 1 and this car, which
        // records "tab 1 Vesta".
        click("Lada Vesta 1.6")
        click("Открыть автомобиль →")
        assertEquals(listOf("garage", "diagnostics", "tab 1 Vesta", "car Vesta"), opened)
        click("Политика конфиденциальности")
        // nextStartedActivity removes the intent the policy link started and returns it.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
    }

    @Test
    fun passwordIsChangedThroughItsDialog() {
        showProfile()
        click("Сменить пароль")
        type(node("Текущий пароль"), "secret-123")
        type(node("Новый пароль"), "new-secret-456")
        type(node("Повторите новый пароль"), "new-secret-456")
        click("Сохранить")
        // The dialog closing is the only sign on the screen that the change went through.
        await({ ShadowDialog.getShownDialogs().none { it.isShowing } }) { it }
        assertTrue(runBlocking { AuthApi().login(email, "new-secret-456") }.isSuccess)
        assertTrue(app.authSession.state.value is AuthState.SignedIn)
    }

    @Test
    fun newAdAlertsSwitchIsStoredForTheBackgroundCheck() {
        showProfile()
        // Takes the first node with the switch role as the new-ad alerts switch.
        val switch = await({ nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch } }) { it != null }!!
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The default passed to getBoolean is true, so the assertion holds only if the screen
        // actually wrote false.
        assertEquals(false, app.getSharedPreferences("garagex_new_ad_alerts", Context.MODE_PRIVATE).getBoolean("enabled", true))
    }

    @Test
    fun pickedAvatarKeepsItsReadPermission() {
        showProfile()
        click("Сменить")
        // Clicking "Сменить" started the image picker for a result; that request is taken here.
        val picker = shadowOf(activity).nextStartedActivityForResult
        val picked = Uri.parse("content://media/external/images/media/7")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        idle()
        // The resolver lists the picked URI only if the screen took a persistable read permission
        // on it.
        assertEquals(listOf(picked), activity.contentResolver.persistedUriPermissions.map { it.uri })
        assertEquals(picked.toString(), app.getSharedPreferences("garagex_profile", Context.MODE_PRIVATE).getString("avatar_uri", null))
    }

    @Test
    fun guestSeesTheSignInInvitation() {
        var asked = false
        // The guest screen needs no view model, only the callback for its sign-in button.
        show { GuestProfileScreen { asked = true } }
        assertTrue(has("Просмотр доступен без регистрации. Для действий от вашего имени потребуется вход."))
        click("Войти или зарегистрироваться")
        assertTrue(asked)
    }
}
