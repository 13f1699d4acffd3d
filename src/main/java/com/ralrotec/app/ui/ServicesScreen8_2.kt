/*
 * Provides two dialog pieces whose state is hoisted: the caller owns every MutableState passed in,
 * and these composables only write into it. The delete button requests deletion through the view
 * model and clears the caller's selection. The password body binds three text fields to
 * caller-owned strings and shows the caller-set error.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.ralrotec.app.service.ServiceDirectoryItem

/** Confirm button of the delete-service dialog; disabled while loading. */
@Composable
fun DeleteServiceConfirmButton(
    vm: LancerViewModel,
    service: ServiceDirectoryItem,
    openedServiceId: MutableState<String?>,
    loading: State<Boolean>,
    serviceBeingDeleted: MutableState<ServiceDirectoryItem?>
) {
    // The click first asks vm to delete, then nulls serviceBeingDeleted and openedServiceId. Both
    // are cleared right after the request is issued, without waiting for the result. The button is
    // disabled while loading is true, which blocks repeat requests during a load.
    Button(
        onClick = {
            vm.deleteService(service)
            serviceBeingDeleted.value = null
            openedServiceId.value = null
        },
        enabled = !loading.value
    ) {
        Text(text = "Удалить")
    }
}

/** Body of the change-password dialog: three password fields and an optional error. */
@Composable
fun ChangePasswordFields(
    currentPassword: MutableState<String>,
    saving: MutableState<Boolean>,
    newPassword: MutableState<String>,
    confirmPassword: MutableState<String>,
    error: MutableState<String?>
) {
    // Children are spaced 10 dp apart and aligned to the start edge.
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each field writes straight into its own MutableState and is disabled while saving is
        // true, so values cannot change during a save. This composable only reads saving.
        PasswordField(
            value = currentPassword.value,
            onValueChange = { currentPassword.value = it },
            label = "Текущий пароль",
            enabled = !saving.value
        )
        PasswordField(
            value = newPassword.value,
            onValueChange = { newPassword.value = it },
            label = "Новый пароль",
            enabled = !saving.value
        )
        PasswordField(
            value = confirmPassword.value,
            onValueChange = { confirmPassword.value = it },
            label = "Повторите новый пароль",
            enabled = !saving.value
        )
        // The error text appears only when error is non-null; a null value adds nothing to the
        // column.
        error.value?.let { message ->
            Text(
                text = message,
                color = MaterialTheme.colorScheme.error
            )
        }
    }
}
