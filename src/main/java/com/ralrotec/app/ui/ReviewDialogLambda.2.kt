/*
 * Renders one of several dialog pieces chosen by classId, all reading and writing two
 * MutableState<Any?> holders supplied by the caller. Branch 0 draws a five-star picker, a caption
 * for the chosen rating and a multi-line text field. Branches 1 to 3 draw cancel buttons that
 * reset body. The last branch draws a warning text and a password field. What each state holds
 * depends on the branch: branch 0 casts rating to Int and body to String, and the last branch
 * casts rating to String.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

// classId selects which of the merged composable contents is rendered.
internal class ReviewDialogLambda(
    private val rating: MutableState<Any?>,
    private val body: MutableState<Any?>,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        // Any classId other than 0 to 3 falls through to the password branch.
        when (classId) {
            0 -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Star positions run from 1 to 5, and a position is filled when it is at
                        // or below the current rating, so rating 3 fills stars 1 to 3 and leaves 4
                        // and 5 hollow; the cast to Int throws if rating holds anything else.
                        for (value in 1..5) {
                            // Tapping a star stores its position as the new rating, which
                            // recomposes both the star row and the caption below.
                            androidx.compose.material3.Text(
                                text = if (value <= (rating.value as Int)) "★" else "☆",
                                modifier = Modifier
                                    .clickable { rating.value = value }
                                    .padding(horizontal = 4.dp),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.headlineMedium,
                            )
                        }
                    }
                    // The caption gives 0 a prompt and 1 to 4 their own labels, while 5 and any
                    // other value reach the else label.
                    androidx.compose.material3.Text(
                        text = when (rating.value) {
                            0 -> "Поставьте оценку"
                            1 -> "Ужасно"
                            2 -> "Плохо"
                            3 -> "Нормально"
                            4 -> "Хорошо"
                            else -> "Отлично"
                        },
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // The field is bound to body, which must hold a String here, and each edit
                    // replaces the whole value.
                    androidx.compose.material3.OutlinedTextField(
                        value = body.value as String,
                        onValueChange = { body.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        minLines = 3,
                    )
                }
            }

            1 -> {
                // The button clears body to an empty string and is disabled while
                // communityScreenLambda87 returns true for rating.
                androidx.compose.material3.TextButton(
                    onClick = { body.value = "" },
                    enabled = !communityScreenLambda87(rating)
                ) {
                    androidx.compose.material3.Text("Отмена")
                }
            }

            2 -> {
                // Same reset as branch 1, but gated by communityScreenLambda70Lambda64 on rating.
                androidx.compose.material3.TextButton(
                    onClick = { body.value = "" },
                    enabled = !communityScreenLambda70Lambda64(rating)
                ) {
                    androidx.compose.material3.Text("Отмена")
                }
            }

            3 -> {
                // Unlike branches 1 and 2, this button resets body to the Int 0, so body holds an
                // Int rather than a String after the click.
                androidx.compose.material3.TextButton(
                    onClick = { body.value = 0 },
                    enabled = !messageCardLambda7(rating)
                ) {
                    androidx.compose.material3.Text("Отмена")
                }
            }

            else -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    androidx.compose.material3.Text(
                        "Будут удалены автомобили, записи обслуживания, объявления, переписка, публикации и отзывы. Восстановить их будет нельзя. Для подтверждения введите пароль."
                    )
                    // Here rating carries the typed password as a String; the field masks input,
                    // asks for a password keyboard and is disabled while messageCardLambda7
                    // returns true for body.
                    androidx.compose.material3.OutlinedTextField(
                        value = rating.value as String,
                        onValueChange = { rating.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !messageCardLambda7(body),
                        visualTransformation = androidx.compose.ui.text.input.PasswordVisualTransformation(),
                        keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                    )
                }
            }
        }
    }
}
