/*
 * Draws one of three small pieces of the services screen from one shared State. classId picks the
 * piece and also the type that state.value is cast to, so the caller must pair them.
 */
package com.ralrotec.app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// classId picks the slot: 0 = add-service icon, 1 = messages icon with unread badge, else = "my cars" label
class ServicesScreenSlots(
    private val state: State<*>,
    private val classId: Int,
) {
    /**
     * Reads state.value during composition, so a change to that State recomposes the slot. A value
     * of the wrong type for the chosen branch makes the cast throw.
     */
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = if (state.value as Boolean) "Добавить сервис" else "Предложить сервис"
                )
            }

            1 -> {
                // The badge shows only for counts above zero after toInt: 3 shows a badge reading
                // "3", while 0 or -1 shows the bare icon.
                if ((state.value as Number).toInt() > 0) {
                    BadgedBox(
                        badge = { Badge { Text("${state.value}") } }
                    ) {
                        Icon(
                            imageVector = Icons.Default.Email,
                            contentDescription = "Сообщения"
                        )
                    }
                } else {
                    Icon(
                        imageVector = Icons.Default.Email,
                        contentDescription = "Сообщения"
                    )
                }
            }

            else -> {
                // Only a one-item list gets the singular wording; empty and longer lists get the
                // plural.
                Text(
                    if ((state.value as List<*>).size == 1) "Для моего авто" else "Для моих авто",
                    maxLines = 1
                )
            }
        }
    }
}
