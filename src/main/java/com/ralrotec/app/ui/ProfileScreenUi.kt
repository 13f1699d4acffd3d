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
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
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
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val storedProfile = vm.profile.collectAsState()
    val profile = storedProfile.value ?: UserProfileEntity()
    val isAdmin = vm.isAdmin.collectAsState()
    val cars = vm.vehicles.collectAsState()
    val services = vm.services.collectAsState()
    val diagnostics = vm.diagnostics.collectAsState()
    val parts = vm.installedParts.collectAsState()
    val helpful = remember(profile.userId) { vm.repo.helpfulAnswersCount(profile.userId) }.collectAsState(0)
    val resolved = remember(profile.userId) { vm.repo.resolvedPostsCount(profile.userId) }.collectAsState(0)
    val confirmed = remember(profile.userId) { vm.repo.confirmedAnswersCount(profile.userId) }.collectAsState(0)
    val serverProfiles = vm.communityProfilesServer.collectAsState()
    LaunchedEffect(profile.userId) { vm.refreshCommunityProfile(profile.userId) }
    val reputation = serverProfiles.value[profile.userId]?.reputation ?: 0

    val prefs = remember { context.getSharedPreferences("garagex_profile", 0) }
    val avatarUri = remember { mutableStateOf(prefs.getString("avatar_uri", "").orEmpty()) }
    val avatarPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            avatarUri.value = uri.toString()
            prefs.edit().putString("avatar_uri", uri.toString()).apply()
        }
    }
    val avatarBitmap = remember(avatarUri.value) {
        avatarUri.value.takeIf { it.isNotBlank() }?.let { saved ->
            runCatching { context.contentResolver.openInputStream(Uri.parse(saved))?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
        }
    }
    val showEditDialog = remember { mutableStateOf(false) }
    val showChangePasswordDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val activityTargetTab = remember { mutableStateOf<Int?>(null) }
    // An activity tile asks for a car's tab (1 ТО, 2 parts): with no car yet the garage opens instead.
    val onSelectActivity: (Any) -> Unit = { tab -> if (cars.value.isEmpty()) onOpenGarage() else activityTargetTab.value = tab as Int }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            Column {
                Text("Профиль", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
                Text("Ваш гараж, активность и будущая репутация")
            }
        }
        item {
            ProfileScreenContent(avatarPicker, profile, onLogout, avatarBitmap, isAdmin, avatarUri, showEditDialog, showChangePasswordDialog)
        }
        // Account: privacy policy, sign-out and deleting the account.
        item {
            ElevatedCard(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    TextButton(onClick = ProfileScreenIntentLambda(context, 0), modifier = Modifier.fillMaxWidth()) {
                        Text("Политика конфиденциальности")
                    }
                    OutlinedButton(onClick = onLogout, modifier = Modifier.fillMaxWidth()) {
                        Text("Выйти из аккаунта")
                    }
                    TextButton(onClick = { showDeleteDialog.value = true }, modifier = Modifier.fillMaxWidth()) {
                        Text("Удалить аккаунт", color = MaterialTheme.colorScheme.error)
                    }
                }
            }
        }
        item { Text("Активность", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium) }
        item {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ActivityTile(cars, 8, Modifier.weight(1f), onOpenGarage)
                ActivityTile(services, 9, Modifier.weight(1f), ProfileScreenSelectLambda(onSelectActivity, 0))
            }
        }
        item {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ActivityTile(diagnostics, 10, Modifier.weight(1f), onOpenDiagnostics)
                ActivityTile(parts, 11, Modifier.weight(1f), ProfileScreenSelectLambda(onSelectActivity, 9))
            }
        }
        item { Text("Мои автомобили", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium) }
        if (cars.value.isEmpty()) {
            item { Text("В гараже пока нет автомобилей.") }
        }
        items(cars.value, key = { it.id }) { car ->
            ElevatedCard(onClick = { onOpenVehicle(car) }, modifier = Modifier.fillMaxWidth()) {
                ProfileScreenLambda(car, 0)(this)
            }
        }
        item { Text("Репутация", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium) }
        item {
            ProfileReputationLambda(reputation, "Репутация: $reputation", helpful.value, resolved.value, confirmed.value, 0)()
        }
    }

    activityTargetTab.value?.let { tab ->
        AlertDialog(
            onDismissRequest = { activityTargetTab.value = null },
            title = { ProfileTabLambda(tab, 0)() },
            text = { ProfileScreenVehicleTabs(cars, onOpenVehicleTab, tab, activityTargetTab) },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { activityTargetTab.value = null }) { Text("Отмена") } },
        )
    }
    if (showEditDialog.value) {
        EditProfileDialog(vm, profile, showEditDialog)
    }
    if (showChangePasswordDialog.value) {
        ChangePasswordDialog(onDismiss = { showChangePasswordDialog.value = false })
    }
    if (showDeleteDialog.value) {
        val password = remember { mutableStateOf<Any?>("") }
        val deleting = remember { mutableStateOf<Any?>(false) }
        AlertDialog(
            onDismissRequest = { if (!messageCardLambda7(deleting)) showDeleteDialog.value = false },
            title = { Label(ProfileScreenLambda10.id0) },
            text = { ReviewDialogLambda(password, deleting, 4)() },
            confirmButton = {
                Button(
                    onClick = {
                        deleting.value = true
                        scope.launch {
                            val deleted = vm.deleteAccount(password.value as String)
                            deleting.value = false
                            if (deleted) {
                                showDeleteDialog.value = false
                                onLogout()
                            }
                        }
                    },
                    enabled = !messageCardLambda7(deleting),
                ) { Text("Удалить аккаунт") }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog.value = false }, enabled = !messageCardLambda7(deleting)) { Text("Отмена") }
            },
        )
    }
}

/** A compiled-form label (a (Composer, Int) body such as ProfileScreenLambda10) hosted as a composable. */
@Composable
private fun Label(body: Any) = body.uncheckedAs<@Composable () -> Unit>()()

/** One activity tile (ServicesScreenLambda 8 Авто, 9 ТО, 10 Диагностики, 11 Детали: title, the list's count, "Открыть →"). */
@Composable
private fun ActivityTile(list: State<List<*>>, kind: Int, modifier: Modifier, onClick: () -> Unit) {
    ElevatedCard(onClick = onClick, modifier = modifier, content = ServicesScreenLambda(list, kind).uncheckedAs())
}

/** "Редактировать профиль": name, city, phone and about, saved on the device and to the server. */
@Composable
private fun EditProfileDialog(vm: LancerViewModel, profile: UserProfileEntity, showEditDialog: MutableState<Boolean>) {
    val name = remember { mutableStateOf<Any?>(profile.displayName) }
    val city = remember { mutableStateOf<Any?>(profile.city) }
    val phone = remember { mutableStateOf<Any?>(profile.phone) }
    val about = remember { mutableStateOf<Any?>(profile.about) }
    AlertDialog(
        onDismissRequest = { showEditDialog.value = false },
        title = { Label(ProfileScreenLambda10.id12) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(name.value as String, { name.value = it }, Modifier.fillMaxWidth(), label = { Label(ProfileScreenLambda10.id13) }, singleLine = true)
                OutlinedTextField(city.value as String, { city.value = it }, Modifier.fillMaxWidth(), label = { Label(ProfileScreenLambda10.id14) }, singleLine = true)
                OutlinedTextField(phone.value as String, { phone.value = it }, Modifier.fillMaxWidth(), label = { Label(ProfileScreenLambda10.id15) }, singleLine = true)
                OutlinedTextField(about.value as String, { about.value = it }, Modifier.fillMaxWidth(), label = { Label(ProfileScreenLambda10.id16) }, minLines = 3)
            }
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
