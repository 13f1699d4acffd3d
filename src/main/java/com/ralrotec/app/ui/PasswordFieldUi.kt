/*
 * Renders a masked, full-width, single-line password input whose text is held by the caller; the
 * extension overload draws the same field inside a given composer.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import coil.util._Collections

/** A masked single-line password field with its label, locked while [enabled] is false. */
@Composable
fun PasswordField(value: String, onValueChange: (String) -> Unit, label: String, enabled: Boolean) {
    // The field holds no text of its own: an edit shows only after the caller stores it and passes
    // it back as value. The transformation masks only what is drawn, while value stays plain text.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(label) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        singleLine = true,
    )
}

/** PasswordField under the name R8 gave it. */
fun _Collections.PasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    enabled: Boolean,
    composer: Composer,
    changed: Int,
) = composeWith(composer) { PasswordField(value, onValueChange, label, enabled) }
