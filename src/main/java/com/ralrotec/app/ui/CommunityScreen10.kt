/*
 * Renders two parts of the app's UI: the publish button of a create-post dialog and the body of a
 * four-step diagnostics wizard. Neither keeps its own form state. Each reads and writes the State
 * holders the caller passes in, so the values survive as the user moves between steps or reopens
 * the button. The button launches the view model's publish call in the caller's coroutine scope,
 * and a shared publishing flag both disables the button and swaps its label for a spinner while
 * that call runs. The wizard picks what to show from the current step value and leaves the derived
 * mileage and hypotheses to the caller.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.VehicleEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ─── Create post: publish button ──────────────────────────────────────────────

@Composable
internal fun CreatePostPublishButton(
    selectedCar: VehicleEntity?,
    profile: State<*>,
    postType: MutableState<String>,
    title: MutableState<String>,
    body: MutableState<String>,
    photoUris: MutableState<List<String>>,
    publishScope: CoroutineScope,
    publishing: MutableState<Boolean>,
    vm: LancerViewModel,
    showCreateDialog: MutableState<Boolean>,
) {
    // Publishing needs a title and a body and is blocked while a publish is running
    val canPublish = title.value.isNotBlank() && body.value.isNotBlank() && !publishing.value
    // The lambda is rebuilt only when one of these holder objects changes identity, not when their
    // values change. That works because the click handler reads each `.value` when the click
    // happens, so it still sends the current text.
    val onPublish: () -> Unit = remember(
        selectedCar, profile, postType, title, body, photoUris, publishScope, publishing, vm,
    ) {
        {
            // The coroutine runs in the scope the caller supplies, not one created here. The
            // publish call therefore continues even if this button recomposes or leaves the
            // composition, as long as that scope stays active.
            publishScope.launch {
                // Setting the flag before the suspend call makes `canPublish` false on the next
                // recomposition. That disables the button and shows the spinner, so a second tap
                // cannot start a duplicate publish.
                publishing.value = true
                // Title and body are trimmed only at send time, so the fields keep whatever the
                // user typed. For example, "  Oil leak " is sent as "Oil leak". The vehicle may be
                // null, and the profile is passed as the untyped value of its State.
                vm.publishCommunityPost(
                    vehicle = selectedCar,
                    profile = profile.value,
                    type = postType.value,
                    title = title.value.trim(),
                    body = body.value.trim(),
                    photoUris = photoUris.value,
                )
                // These two lines run after `publishCommunityPost` returns. The spinner therefore
                // stays up for the whole call, and the dialog closes only once it has finished.
                publishing.value = false
                showCreateDialog.value = false
            }
        }
    }
    // With a blank title or body, or during a publish, the button is shown but cannot be tapped.
    Button(onClick = onPublish, enabled = canPublish) {
        if (publishing.value) {
            CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
            Text("Опубликовать")
        }
    }
}

// ─── Diagnostics wizard: step content ─────────────────────────────────────────

@Composable
internal fun DiagnosticsWizardStepContent(
    systems: List<String>,
    parsedMileage: Int?,
    hypotheses: List<Pair<String, String>>,
    step: State<Int>,
    system: MutableState<String>,
    symptom: MutableState<String>,
    conditions: MutableState<String>,
    frequency: MutableState<String>,
    notes: MutableState<String>,
    mileage: MutableState<String>,
) {
    // The height cap and vertical scrolling let the longer steps 3 and 4 fit inside a bounded
    // dialog instead of pushing their content off screen.
    Column(
        modifier = Modifier.heightIn(max = 560.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The header always shows the step value over a fixed total of 4. A step value outside
        // 1..4 matches no branch below, so only this header is drawn.
        Text("\u0428\u0430\u0433 ${step.value} \u0438\u0437 4", style = MaterialTheme.typography.bodySmall)
        when (step.value) {
            1 -> {
                Text("\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0441\u0438\u0441\u0442\u0435\u043c\u0443 \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044f")
                // Each system gets a full-width button that writes its string into `system` when
                // tapped. The entry equal to the current value is drawn filled and the rest
                // outlined, so selection is by string equality: two identical option strings would
                // both appear selected.
                for (option in systems) {
                    if (system.value == option) {
                        Button(onClick = { system.value = option }, modifier = Modifier.fillMaxWidth()) {
                            Text(option)
                        }
                    } else {
                        OutlinedButton(onClick = { system.value = option }, modifier = Modifier.fillMaxWidth()) {
                            Text(option)
                        }
                    }
                }
            }
            // Step 2 repeats the chosen category and collects a free-text symptom in a field at
            // least three lines tall.
            2 -> {
                Text("\u041a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f: " + system.value)
                OutlinedTextField(
                    value = symptom.value,
                    onValueChange = { symptom.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Симптом") },
                    placeholder = { Text("Опишите, что происходит") },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                    minLines = 3,
                )
            }
            // Step 3 first recaps the category and the symptom entered in step 2, then collects
            // conditions, frequency, notes and mileage. The first three go straight into their
            // holders as typed.
            3 -> {
                Text(
                    "\u041a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f: " + system.value,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(symptom.value)
                OutlinedTextField(
                    value = conditions.value,
                    onValueChange = { conditions.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Когда проявляется") },
                    placeholder = { Text("Например, на холодную") },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                )
                OutlinedTextField(
                    value = frequency.value,
                    onValueChange = { frequency.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Как часто") },
                    placeholder = { Text("Например, каждый день") },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                )
                OutlinedTextField(
                    value = notes.value,
                    onValueChange = { notes.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Подробности") },
                    placeholder = { Text("Что ещё заметили") },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                    minLines = 2,
                )
                // Mileage is kept as raw text, and the number is parsed by the caller into
                // `parsedMileage`. Blank text never shows an error, and any non-blank text the
                // caller could not parse (null) marks the field red.
                OutlinedTextField(
                    value = mileage.value,
                    onValueChange = { mileage.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Пробег, км") },
                    // Filled in but not parsed as a number
                    isError = mileage.value.isNotBlank() && parsedMileage == null,
                    singleLine = true,
                )
                // A fixed note in small type closes step 3, below the mileage field.
                Text(
                    "\u041d\u0430 \u044d\u0442\u043e\u043c \u044d\u0442\u0430\u043f\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0441\u043e\u0445\u0440\u0430\u043d\u044f\u0435\u0442 \u043d\u0430\u0431\u043b\u044e\u0434\u0435\u043d\u0438\u044f, \u0430 \u043d\u0435 \u0441\u0442\u0430\u0432\u0438\u0442 \u0434\u0438\u0430\u0433\u043d\u043e\u0437.",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Step 4 shows a bold disclaimer and the symptom, then the hypothesis list supplied by
            // the caller.
            4 -> {
                Text(
                    "\u042d\u0442\u043e \u043f\u0440\u0435\u0434\u0432\u0430\u0440\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0435 \u0432\u0435\u0440\u0441\u0438\u0438, \u0430 \u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u044b\u0439 \u0434\u0438\u0430\u0433\u043d\u043e\u0437.",
                    fontWeight = FontWeight.SemiBold,
                )
                Text("\u0421\u0438\u043c\u043f\u0442\u043e\u043c: " + symptom.value)
                HorizontalDivider()
                // Each pair is read as first = cause and second = what to check. Numbering is
                // 1-based, so index 0 is shown as "1.".
                hypotheses.forEachIndexed { index, hypothesis ->
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            "${index + 1}. \u0412\u043e\u0437\u043c\u043e\u0436\u043d\u0430\u044f \u043f\u0440\u0438\u0447\u0438\u043d\u0430: ${hypothesis.first}",
                            fontWeight = FontWeight.Bold,
                        )
                        Text("\u0427\u0442\u043e \u043f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c: ${hypothesis.second}")
                    }
                    // Dividers go between entries only, never after the last one. For three
                    // hypotheses this gives dividers after indices 0 and 1. With an empty list
                    // `lastIndex` is -1 and no entries are drawn, leaving just the divider above
                    // the list.
                    if (index != hypotheses.lastIndex) {
                        HorizontalDivider()
                    }
                }
                // A small-type footer always ends step 4, whether or not any hypotheses were
                // shown.
                Text(
                    "\u0421\u043e\u0445\u0440\u0430\u043d\u0438 \u0437\u0430\u043f\u0438\u0441\u044c, \u0437\u0430\u0442\u0435\u043c \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u044b \u043f\u0440\u043e\u0432\u0435\u0440\u043e\u043a \u043c\u043e\u0436\u043d\u043e \u0431\u0443\u0434\u0435\u0442 \u0434\u043e\u043f\u043e\u043b\u043d\u044f\u0442\u044c \u0432 \u0434\u0438\u0430\u0433\u043d\u043e\u0441\u0442\u0438\u043a\u0435.",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
