/*
 * Renders one of several Compose pieces chosen by an integer kind, reusing two untyped
 * MutableState holders whose content type depends on that kind. Label and Item read the holders
 * through casts, so the caller must pair each kind with matching state types or a cast fails
 * during composition or input. Edits write back into the same holders, so the caller's state
 * drives recomposition.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.VehicleEntity

internal class AuthScreenItem(
    private val kind: Int,
    private val loading: MutableState<*>,
    private val registerMode: MutableState<*>,
) {
    @Composable
    fun RowScope.Label() {
                Text(
                    when {
                        // Loading is checked first, so while it is true the wait text shows
                        // whatever registerMode holds.
                        loading.value as Boolean -> "Подождите…"
                        registerMode.value as Boolean -> "Зарегистрироваться"
                        else -> "Войти"
                    },
                )
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun LazyItemScope.Item() {
        // Kinds 1 and 3 need a String and a Boolean that disables the field when true; kind 2 a
        // vehicle list and a selected id; kind 4 two Booleans; others a list and a Boolean.
        when (kind) {
            1 -> {
            val name = loading.value as String
            OutlinedTextField(
                value = name,
                onValueChange = { (loading as MutableState<String>).value = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = !(registerMode.value as Boolean),
            )
            }
            2 -> {
            Text("Сохранить в автомобиль:", style = MaterialTheme.typography.bodySmall)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                (loading.value as List<*>).forEach { vehicle ->
                val vehicleEntity = vehicle as VehicleEntity
                // Selection compares registerMode with each vehicle id, and a tap stores that id,
                // moving the highlight; without a nickname the label falls back to make and model.
                FilterChip(
                    selected = registerMode.value == vehicleEntity.id,
                    onClick = { (registerMode as MutableState<Long?>).value = vehicleEntity.id },
                    label = { Text(vehicleEntity.nickname ?: "${vehicleEntity.make} ${vehicleEntity.model}") },
                )
                }
            }
            }
            // Same as kind 1, except that automatic capitalization is off.
            3 -> {
            val text = loading.value as String
            OutlinedTextField(
                value = text,
                onValueChange = { (loading as MutableState<String>).value = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = !(registerMode.value as Boolean),
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
            )
            }
            // One click sets loading to true and registerMode to false.
            4 -> {
            TextButton(onClick = {
                (loading as MutableState<Boolean>).value = true
                (registerMode as MutableState<Boolean>).value = false
            }) {
                Text("Войти")
            }
            }
            else -> {
            // The empty-list check comes before registerMode, so an empty list with registerMode
            // true still shows the no-services text, not the empty-favorites text.
            MessageCard(
                title = when {
                    (loading.value as List<*>).isEmpty() -> "Сервисов пока нет"
                    registerMode.value as Boolean -> "В избранном пусто"
                    else -> "Ничего не найдено"
                },
                body = when {
                    (loading.value as List<*>).isEmpty() -> "Знаете хороший сервис? Нажмите «+» и предложите его."
                    registerMode.value as Boolean -> "Отмечайте сервисы сердечком, чтобы быстро находить их здесь."
                    else -> "Попробуйте изменить категорию, город или поисковый запрос."
                },
            )
            }
        }
    }
}
