/*
 * Builds the signed-in profile as one lazy list of cards plus the dialogs it opens, and a plain
 * guest screen. ProfileScreen collects the view model's flows, keeps the avatar uri in shared
 * preferences and holds the dialog flags, handing all of it to ProfileScreenLambda5, whose items
 * are the classes below. Those items only flip the flags or call back, and ProfileScreen shows the
 * matching dialog on the next recomposition. Each item runs its content in the caller's composer
 * through composeWith.
 */
package com.ralrotec.app.ui

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.activity.compose.ManagedActivityResultLauncher
import android.graphics.Bitmap
import com.ralrotec.app.data.MaintenanceScheduleEntity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.util._FileSystems
import com.ralrotec.app.data.UserProfileEntity
import com.ralrotec.app.data.VehicleEntity
import kotlinx.coroutines.launch

/**
 * The signed-in profile: header card, activity tiles, the garage's cars, reputation and the account actions.
 * onOpenVehicleTab(car, tab) opens tab 1 (ТО) or 2 (parts) of a car picked from the list.
 */
@Composable
fun ProfileScreen(
    vm: LancerViewModel,
    onOpenVehicle: (VehicleEntity) -> Unit,
    onLogout: () -> Unit,
    onOpenGarage: () -> Unit,
    onOpenVehicleTab: (VehicleEntity, Int) -> Unit,
    onOpenDiagnostics: () -> Unit,
) {
    // The context serves the shared preferences, the content resolver that reads the avatar and
    // the avatar picker's callback.
    val context = LocalContext.current
    val storedProfile = vm.profile.collectAsState()
    // The profile flow may hold null before anything is stored; a default UserProfileEntity stands
    // in, so its userId still keys the counters and the refresh below.
    val profile = storedProfile.value ?: UserProfileEntity()
    val isAdmin = vm.isAdmin.collectAsState()
    val cars = vm.vehicles.collectAsState()
    val services = vm.services.collectAsState()
    val diagnostics = vm.diagnostics.collectAsState()
    val parts = vm.installedParts.collectAsState()
    // Each counter flow is created once per userId; without remember a new flow would be built on
    // every recomposition, restarting collection at the initial 0.
    val helpful = remember(profile.userId) { vm.repo.helpfulAnswersCount(profile.userId) }.collectAsState(0)
    val resolved = remember(profile.userId) { vm.repo.resolvedPostsCount(profile.userId) }.collectAsState(0)
    val confirmed = remember(profile.userId) { vm.repo.confirmedAnswersCount(profile.userId) }.collectAsState(0)
    val serverProfiles = vm.communityProfilesServer.collectAsState()
    // The effect runs on first composition and again, cancelling the previous run, whenever userId
    // changes, so the server profile is requested for the current user.
    LaunchedEffect(profile.userId) { vm.refreshCommunityProfile(profile.userId) }
    // A user missing from the server map scores 0; for example an empty map gives reputation 0 and
    // the label "Репутация: 0" passed to the list.
    val reputation = serverProfiles.value[profile.userId]?.reputation ?: 0

    // Opened once and kept across recompositions; mode 0 is Context.MODE_PRIVATE.
    val prefs = remember { context.getSharedPreferences("garagex_profile", 0) }
    // Starts from the saved uri string, or an empty string when none is saved; it is held as Any?
    // and cast back to String where it is decoded.
    val avatarUri = remember { mutableStateOf<Any?>(prefs.getString("avatar_uri", "").orEmpty()) }
    // The picked image becomes the avatar, with its read permission kept across restarts (ProfileScreenLambda2 kind 0).
    val avatarPicker = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(), ProfileScreenLambda2(context, prefs, avatarUri, 0).uncheckedAs<(Uri?) -> Unit>(),
    )
    // Decoded again only when the uri changes. A blank uri, a null stream, or a failed open or
    // decode caught by runCatching all give a null bitmap instead of a crash. The decode runs
    // during composition.
    val avatarBitmap = remember(avatarUri.value) {
        (avatarUri.value as String).takeIf { it.isNotBlank() }?.let { saved ->
            runCatching { context.contentResolver.openInputStream(Uri.parse(saved))?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
        }
    }
    val showEditDialog = remember { mutableStateOf(false) }
    val showChangePasswordDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    // A non-null value is the tab the car chooser dialog below is open for; onSelectActivity sets
    // it only when the garage has cars and otherwise opens the garage, so an empty chooser never
    // shows.
    val activityTargetTab = remember { mutableStateOf<Int?>(null) }
    // An activity tile asks for a car's tab (1 ТО, 2 parts): with no car yet the garage opens instead.
    val onSelectActivity: (Any?) -> Unit = { tab -> if (cars.value.isEmpty()) onOpenGarage() else activityTargetTab.value = tab as Int }

    // The car and record lists and isAdmin go in as State objects read where the items compose,
    // while the counters and reputation are read here, so their changes recompose ProfileScreen
    // itself.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = ProfileScreenLambda5(
            avatarPicker, profile, onLogout, avatarBitmap, isAdmin, avatarUri, showEditDialog, showChangePasswordDialog,
            showDeleteDialog, vm, onOpenGarage, onSelectActivity, cars, services, onOpenDiagnostics, diagnostics, parts,
            onOpenVehicle.uncheckedAs(), reputation, "Репутация: $reputation", helpful.value, resolved.value, confirmed.value,
        ),
    )

    // The chooser stays open while the tab is set; dismissing or Отмена clears it. It has no
    // confirm button: ProfileScreenVehicleTabs gets onOpenVehicleTab, the tab and the flag itself.
    activityTargetTab.value?.let { tab ->
        AlertDialog(
            onDismissRequest = { activityTargetTab.value = null },
            title = { ProfileTabLambda(tab, 0)() },
            text = { ProfileScreenVehicleTabs(cars, onOpenVehicleTab, tab, activityTargetTab) },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { activityTargetTab.value = null }) { Text("Отмена") } },
        )
    }
    // The dialog receives the flag and clears it itself on dismiss, cancel or through its save
    // action.
    if (showEditDialog.value) {
        EditProfileDialog(vm, profile, showEditDialog)
    }
    if (showChangePasswordDialog.value) {
        // Closing only clears the flag; the dialog's fields then leave composition and start empty
        // the next time it opens.
        ChangePasswordDialog(onDismiss = { showChangePasswordDialog.value = false })
    }
}

/** A compiled-form label (a (Composer, Int) body such as ProfileScreenLambda10) hosted as a composable. */
@Composable
private fun Label(body: Any) = body.uncheckedAs<@Composable () -> Unit>()()

/** One activity tile (ServicesScreenLambda 8 Авто, 9 ТО, 10 Диагностики, 11 Детали: title, the list's count, "Открыть →"). */
@Composable
private fun ActivityTile(list: State<List<*>>, kind: Int, modifier: Modifier, onClick: () -> Unit) {
    // The whole card is clickable; the modifier carries the row's weight so two tiles split the
    // width, and ServicesScreenLambda(list, kind) supplies the card body from the list and the
    // tile kind.
    ElevatedCard(onClick = onClick, modifier = modifier, content = ServicesScreenLambda(list, kind).uncheckedAs())
}

/** "Редактировать профиль": name, city, phone and about, saved on the device and to the server. */
@Composable
private fun EditProfileDialog(vm: LancerViewModel, profile: UserProfileEntity, showEditDialog: MutableState<Boolean>) {
    // The fields are seeded once when the dialog first composes, so later profile emissions do not
    // overwrite edits; dismissing discards them as the states leave composition.
    val name = remember { mutableStateOf<Any?>(profile.displayName) }
    val city = remember { mutableStateOf<Any?>(profile.city) }
    val phone = remember { mutableStateOf<Any?>(profile.phone) }
    val about = remember { mutableStateOf<Any?>(profile.about) }
    // Only Сохранить hands the edited states to ProfileScreenAction, together with the flag;
    // dismiss and Отмена just clear the flag.
    AlertDialog(
        onDismissRequest = { showEditDialog.value = false },
        title = { Label(ProfileScreenLambda10.id12) },
        text = {
            EditProfileFields(name.uncheckedAs(), city.uncheckedAs(), phone.uncheckedAs(), about.uncheckedAs())
        },
        confirmButton = {
            Button(
                onClick = ProfileScreenAction(vm, profile, name, city, phone, about, showEditDialog.uncheckedAs()),
            ) { Text("Сохранить") }
        },
        dismissButton = { TextButton(onClick = { showEditDialog.value = false }) { Text("Отмена") } },
    )
}

/** For guests: what the profile is and the way to sign in. */
@Composable
fun GuestProfileScreen(onAuth: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Профиль", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
        Text("Просмотр доступен без регистрации. Для действий от вашего имени потребуется вход.")
        Button(onClick = onAuth, modifier = Modifier.fillMaxWidth()) {
            Text("Войти или зарегистрироваться")
        }
    }
}

/** GuestProfileScreen under the name R8 gave it. */
fun _FileSystems.GuestProfileScreen(onAuth: () -> Unit, composer: Composer, changed: Int) =
    composeWith(composer) { GuestProfileScreen(onAuth) }

// The profile list's items as ProfileScreenLambda5 builds them (item bodies: LazyItemScope, [index,] Composer, changed).

/** The profile card (ProfileScreenContent): avatar, name, city, role, about and the profile actions. */
class `ProfileScreenKt$ProfileScreen$4$1$1`(
    private val launcher: ManagedActivityResultLauncher<*, *>, private val profile: UserProfileEntity?, private val onLogout: () -> Unit,
    private val avatarBitmap: Bitmap?, private val isAdmin: State<*>, private val avatarUri: MutableState<*>,
    private val showEditDialog: MutableState<*>, private val showChangePasswordDialog: MutableState<*>, private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * A null profile falls back to a default entity, as ProfileScreen does, and each untyped state
     * is cast back to the type ProfileScreenContent takes.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        ProfileScreenContent(
            launcher.uncheckedAs(), profile ?: UserProfileEntity(), onLogout, avatarBitmap, isAdmin.uncheckedAs(),
            avatarUri.uncheckedAs(), showEditDialog.uncheckedAs(), showChangePasswordDialog.uncheckedAs(),
        )
    }
}

/** The account card (kind 10): privacy policy, sign-out and deleting the account, whose dialog asks for the password. */
class `ServicesScreenKt$MessageCard$1`(
    private val showDeleteDialog: MutableState<*>, private val vm: LancerViewModel, private val onLogout: () -> Unit, private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Content runs inside the caller's composer so it can use LocalContext, remember and a
     * coroutine scope tied to this item.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) { Content() }

    @Composable
    private fun Content() {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val show = showDeleteDialog.uncheckedAs<MutableState<Boolean>>()
        ElevatedCard(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                TextButton(onClick = ProfileScreenIntentLambda(context, 0), modifier = Modifier.fillMaxWidth()) {
                    Text("Политика конфиденциальности")
                }
                OutlinedButton(onClick = onLogout, modifier = Modifier.fillMaxWidth()) {
                    Text("Выйти из аккаунта")
                }
                // Only raises the flag; the dialog below appears on the next recomposition.
                TextButton(onClick = { show.value = true }, modifier = Modifier.fillMaxWidth()) {
                    Text("Удалить аккаунт", color = MaterialTheme.colorScheme.error)
                }
            }
        }
        if (show.value) {
            // Remembered inside the if, so each reopening starts with an empty password and no
            // busy state.
            val password = remember { mutableStateOf<Any?>("") }
            val deleting = remember { mutableStateOf<Any?>(false) }
            AlertDialog(
                onDismissRequest = AuthGateLambda3(deleting, show.uncheckedAs(), 8),
                title = { Label(ProfileScreenLambda10.id0) },
                text = { ReviewDialogLambda(password, deleting, 4)() },
                confirmButton = {
                    Button(
                        onClick = {
                            deleting.value = true
                            scope.launch {
                                // deleting went true before the launch, which disables both
                                // buttons while deleteAccount runs; its Boolean result decides
                                // whether the dialog closes.
                                val deleted = vm.deleteAccount(password.value as String)
                                // Cleared on either outcome: after a false result the dialog stays
                                // open with the password kept, and the buttons work again for
                                // another try.
                                deleting.value = false
                                if (deleted) {
                                    show.value = false
                                    onLogout()
                                }
                            }
                        },
                        enabled = !`invoke$lambda$7`(deleting),
                    ) { Text("Удалить аккаунт") }
                },
                dismissButton = {
                    TextButton(onClick = { show.value = false }, enabled = !`invoke$lambda$7`(deleting)) { Text("Отмена") }
                },
            )
        }
    }

    companion object {
        /** The dialog's busy flag, read by its dismiss guard (AuthGateLambda3 kind 8). */
        fun `invoke$lambda$7`(state: MutableState<Any?>): Boolean = messageCardLambda7(state)
    }
}

/** A row of two activity tiles: kind 0 Авто (opens the garage) and ТО, kind 1 Диагностики (opens the hub) and Детали;
 *  ТО and Детали ask for a car's tab (1 and 2) through [onSelect]. */
class `ProfileScreenKt$ProfileScreen$4$1$3`(
    private val onOpen: () -> Unit, private val onSelect: (Any?) -> Unit, private val first: State<*>, private val second: State<*>, private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Each tile takes weight 1f, so the two split the row equally apart from the 8 dp gap.
     * Example: kind 1 gives tiles 10 and 11, the second clicking through
     * ProfileScreenSelectLambda(onSelect, 9).
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ActivityTile(first.uncheckedAs(), if (kind == 0) 8 else 10, Modifier.weight(1f), onOpen)
            ActivityTile(second.uncheckedAs(), if (kind == 0) 9 else 11, Modifier.weight(1f), ProfileScreenSelectLambda(onSelect, if (kind == 0) 0 else 9))
        }
    }
}

/** List rows: kind 0 the profile's cars (opening one), kind 2 the schedules offered for update after a saved service. */
class `ProfileScreenKt$ProfileScreen$lambda$48$lambda$47$$inlined$items$default$4`(
    private val items: List<*>, private val onClick: Function1<*, *>, private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeWith(composer) {
        val click = onClick.uncheckedAs<(Any?) -> Unit>()
        // Only kind 2 means schedule rows; every other kind treats the items as cars, and a list
        // of another type throws ClassCastException on the cast.
        if (kind == 2) {
            ScheduleChoiceRow(items[index] as MaintenanceScheduleEntity, click)
        } else {
            val car = items[index] as VehicleEntity
            ElevatedCard(onClick = { click(car) }, modifier = Modifier.fillMaxWidth()) {
                ProfileScreenLambda(car, 0)(this)
            }
        }
    }
}

/** The reputation card: score, level, helpful answers, resolved questions and confirmed repairs. */
class `ProfileScreenKt$ProfileScreen$4$1$7`(
    private val reputation: Int, private val label: String?, private val helpful: Int, private val resolved: Int,
    private val confirmed: Int, private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        // A null label becomes an empty string; the numbers pass through unchanged.
        ProfileReputationLambda(reputation, label.orEmpty(), helpful, resolved, confirmed, kind)()
    }
}
