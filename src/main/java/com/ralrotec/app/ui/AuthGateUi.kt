@file:Suppress("UNCHECKED_CAST")

package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthState
import com.ralrotec.app.data.UserProfileEntity
import com.ralrotec.app.notifications.UnreadCheckWorker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The sign-in gate over the whole app. Guests browse; an action that needs an account opens the sign-in screen and
 * remembers the route it was asked from, which opens after sign-in. [route] is where the app was asked to start.
 */
@Composable
fun AuthGate(route: String) {
    val context = LocalContext.current
    val session = (context.applicationContext as RalroTecApp).authSession
    val state by session.state.collectAsState()
    val returnRoute = remember { mutableStateOf<Any?>(null) }
    val showAuth = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(route) { setStartRoute(route, returnRoute as MutableState<String?>) }
    val signedIn = state as? AuthState.SignedIn
    if (state is AuthState.Loading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    // The view model binds the signed-in user's repository when it is made, so each account gets its own.
    val vm: LancerViewModel = viewModel(key = signedIn?.user?.id ?: "guest")
    LaunchedEffect(signedIn) {
        if (signedIn != null) {
            showAuth.value = false
            UnreadCheckWorker.schedule(context)
            signedInProfile(vm, signedIn)
        }
    }
    Box(Modifier.fillMaxSize()) {
        RalroTecRoot(
            vm = vm,
            isAuthenticated = signedIn != null,
            onRequireAuth = { requested ->
                AuthGateLambda3(returnRoute, showAuth, 1)()
                setStartRoute(requested, returnRoute as MutableState<String?>)
            },
            onLogout = { AuthGateLambda6(session, context, returnRoute, 0)() },
            pendingRoute = returnRoute,
            gateOpen = showAuth.value == true,
        )
        if (showAuth.value == true) {
            Surface(Modifier.fillMaxSize()) {
                AuthScreenRestart(
                    AuthGateLogin(session, showAuth as MutableState<Boolean>),
                    AuthGateRegister(session, showAuth as MutableState<Boolean>),
                    AuthGateLambda3(returnRoute, showAuth, 0),
                )()
            }
        }
    }
}

/**
 * Sign in with e-mail and password, register with a name, or reset a forgotten password with the code the server
 * e-mails; or go on without an account ([onClose]).
 */
@Composable
fun AuthScreen(
    onLogin: suspend (String, String) -> Result<*>,
    onRegister: suspend (String, String, String) -> Result<*>,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val session = (context.applicationContext as RalroTecApp).authSession
    val scope = rememberCoroutineScope()
    val registerMode = remember { mutableStateOf<Any?>(false) }
    val resetStep = remember { mutableStateOf(0) }
    val name = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordConfirm = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<Any?>(null) }
    val info = remember { mutableStateOf<String?>(null) }
    val requestCode: () -> Unit = {
        loading.value = true
        error.value = null
        scope.launch {
            session.requestPasswordReset(email.value.trim())
                .onSuccess { info.value = it; resetStep.value = 2 }
                .onFailure { error.value = it.message }
            loading.value = false
        }
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("RalroTec", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        val emailField = @Composable { label: Any ->
            OutlinedTextField(
                value = email.value,
                onValueChange = AuthGateLambda10(email.uncheckedAs(), 0)::invoke,
                label = label.uncheckedAs<@Composable () -> Unit>(),
                enabled = !loading.value,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        if (resetStep.value == 0) {
            if (registerMode.value == true) {
                OutlinedTextField(
                    value = name.value,
                    onValueChange = AuthGateLambda10(name.uncheckedAs(), 1)::invoke,
                    label = `ComposableSingletons$AuthGateKt`.lambda_1.uncheckedAs<@Composable () -> Unit>(),
                    enabled = !loading.value,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            emailField(`ComposableSingletons$AuthGateKt`.lambda_2)
            OutlinedTextField(
                value = password.value,
                onValueChange = AuthGateLambda10(password.uncheckedAs(), 2)::invoke,
                label = `ComposableSingletons$AuthGateKt`.lambda_3.uncheckedAs<@Composable () -> Unit>(),
                enabled = !loading.value,
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                modifier = Modifier.fillMaxWidth(),
            )
            (error.value as String?)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            Button(
                onClick = {
                    loading.value = true
                    error.value = null
                    scope.launch {
                        val result = if (registerMode.value == true) {
                            onRegister(name.value.trim(), email.value.trim(), password.value)
                        } else {
                            onLogin(email.value.trim(), password.value)
                        }
                        result.onFailure { error.value = it.message }
                        loading.value = false
                    }
                },
                enabled = !loading.value,
                modifier = Modifier.fillMaxWidth(),
            ) {
                with(AuthScreenItem(0, loading, registerMode)) { Label() }
            }
            TextButton(onClick = AuthGateLambda3(registerMode, error, 2)) {
                Text(if (registerMode.value == true) "Уже есть аккаунт? Войти" else "Нет аккаунта? Зарегистрироваться")
            }
            TextButton(onClick = { error.value = null; resetStep.value = 1 }, content = `ComposableSingletons$AuthGateKt`.lambda_4.uncheckedAs())
            TextButton(onClick = onClose, content = `ComposableSingletons$AuthGateKt`.lambda_5.uncheckedAs())
        } else {
            emailField(ProfileScreenLambda10(8))
            if (resetStep.value == 2) {
                info.value?.let { Text(it) }
                OutlinedTextField(
                    value = code.value,
                    onValueChange = { code.value = it.filter(Char::isDigit).take(6) },
                    label = ProfileScreenLambda10(9).uncheckedAs<@Composable () -> Unit>(),
                    enabled = !loading.value,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.fillMaxWidth(),
                )
                PasswordField(password.value, { password.value = it }, "Новый пароль", !loading.value)
                PasswordField(passwordConfirm.value, { passwordConfirm.value = it }, "Повторите новый пароль", !loading.value)
            }
            (error.value as String?)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            if (resetStep.value == 1) {
                Button(onClick = requestCode, enabled = !loading.value, modifier = Modifier.fillMaxWidth()) {
                    Text("Получить код")
                }
            } else {
                // AuthGateLambda14 kind 2 checks the new password, then resets it with the e-mailed code (PasswordJobs kind 6).
                Button(
                    onClick = AuthGateLambda14(scope, password, passwordConfirm, error.uncheckedAs(), loading, session, email, code, context),
                    enabled = !loading.value,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    ProfileScreenLambda10(7).uncheckedAs<@Composable () -> Unit>()()
                }
                TextButton(onClick = requestCode, enabled = !loading.value, content = ComposableSingletonsProfileScreenLambda1(4).uncheckedAs())
            }
            TextButton(
                onClick = { error.value = null; resetStep.value = 0 },
                content = ComposableSingletonsProfileScreenLambda1(5).uncheckedAs(),
            )
        }
    }
}

/** AuthGate as the compiled restart lambda (AuthGateLambda7) calls it. */
fun Dimension.AuthGate(route: String, composer: Composer, changed: Int) = composeWith(composer) { AuthGate(route) }

/** AuthScreen's register-mode flag, read by the mode switch (AuthGateLambda3 kind 2). */
fun Dimension.`AuthScreen$lambda$28`(registerMode: MutableState<Any?>): Boolean = registerMode.value as Boolean

/** The profile kept on this device, while it belongs to [userId]. */
fun LancerViewModel.userProfile(userId: String): Flow<UserProfileEntity?> = repo.profile.map { it?.takeIf { p -> p.userId == userId } }
