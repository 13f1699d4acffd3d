package com.ralrotec.app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import coil.util._Collections
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.auth.AuthSessionManager
import com.ralrotec.app.ui.LancerViewModel.Companion.toUserMessage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The password coroutines the validated clicks of AuthGateLambda14 launch (R8 had merged them under Coil's
 * EngineInterceptor$intercept$2). kind 5 changes the password of the signed-in account: (sessionManager,
 * currentPassword, newPassword, context, onDone, error, loading); kind 6 sets a new password with the code from the
 * reset e-mail and signs in: (sessionManager, email, code, newPassword, context, error, loading). A failure lands in
 * error with the server's text; loading is cleared either way.
 */
class PasswordJobs(
    private val sessionManager: AuthSessionManager,
    private val field1: State<*>,
    private val field2: State<*>,
    private val field3: Any?,
    private val field4: Any?,
    private val error: MutableState<String?>,
    private val loading: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            5 -> {
                val context = field3 as Context
                val onDone = field4 as () -> Unit
                val result = sessionManager.changePassword(field1.value as String, field2.value as String)
                loading.value = false
                result.onFailure { error.value = it.toUserMessage() }
                // A toast needs a looper: it is shown on the main thread, whatever thread the request resumed on.
                if (result.isSuccess) withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Пароль изменён", Toast.LENGTH_SHORT).show()
                    onDone()
                }
            }
            else -> {
                val context = field4 as Context
                val result = sessionManager.confirmPasswordReset(
                    field1.value as String,
                    field2.value as String,
                    (field3 as State<*>).value as String,
                )
                loading.value = false
                result.onFailure { error.value = it.toUserMessage() }
                if (result.isSuccess) withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Пароль изменён", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

/** "Сменить пароль": current, new and repeated password; AuthGateLambda14 (kind 3) checks them and changes it. */
@Composable
fun ChangePasswordDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val currentPassword = remember { mutableStateOf("") }
    val newPassword = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = { if (!saving.value) onDismiss() },
        title = { ProfileScreenLambda10.id7.uncheckedAs<@Composable () -> Unit>()() },
        text = { ChangePasswordFields(currentPassword, saving, newPassword, confirmPassword, error) },
        confirmButton = {
            Button(
                onClick = AuthGateLambda14(context, newPassword, confirmPassword, currentPassword, error, saving, (context.applicationContext as RalroTecApp).authSession, onDismiss, scope),
                enabled = !saving.value,
            ) { Text("Сохранить") }
        },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !saving.value) { Text("Отмена") } },
    )
}

/** ChangePasswordDialog under the name R8 gave it. */
fun _Collections.ChangePasswordDialog(onDismiss: () -> Unit, composer: Composer, changed: Int) =
    composeWith(composer) { ChangePasswordDialog(onDismiss) }
