/*
 * Renders the service editor form as a scrolling card. It holds a mode-dependent title, text
 * fields, a category dropdown, a photo strip with an add button, a note or a verified checkbox,
 * any validation error, and Cancel and Save buttons. Every input is a MutableState passed in by
 * the caller, and each text field writes into its state and clears formError on every edit. Save
 * hands the same state objects to ServiceDirectorySaveAction, which reads them at click time,
 * validates, and only then calls onSave. While loading is true, the add-photo, Cancel and Save
 * buttons are disabled, but the fields stay editable.
 */
package com.ralrotec.app.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralrotec.app.service.ServiceDirectoryItem
import com.ralrotec.app.service.ServiceDirectoryRequest

/**
 * The state objects are owned outside this class; it only reads and writes them, and the same
 * instances are shared with the save action built below.
 */
internal class ServiceDirectoryEditorDialogContent(
    private val suggestMode: Boolean,
    private val existing: ServiceDirectoryItem?,
    private val name: MutableState<String>,
    private val formError: MutableState<String?>,
    private val city: MutableState<String>,
    private val address: MutableState<String>,
    private val phone: MutableState<String>,
    private val website: MutableState<String>,
    private val workingHours: MutableState<String>,
    private val description: MutableState<String>,
    private val latitudeText: MutableState<String>,
    private val longitudeText: MutableState<String>,
    private val keptPhotos: MutableState<List<String>>,
    private val newPhotoUris: MutableState<List<Uri>>,
    private val loading: Boolean,
    private val servicePhotoPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, *>,
    private val categoryMenuExpanded: MutableState<Boolean>,
    private val categoryOptions: List<String>,
    private val category: MutableState<String>,
    private val isVerified: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val onSave: (ServiceDirectoryRequest, List<Uri>) -> Unit,
    private val servicePhotoLoader: coil.ImageLoader,
) {
    /**
     * Everything is rebuilt from the current state values on each recomposition, so an edit in any
     * field re-renders the counts, the error and the enabled flags.
     */
    @Composable
    operator fun invoke() {
                // The card takes the full width and 92% of the available height, so long forms
                // scroll inside it rather than growing past the screen.
                Surface(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.92f),
                    shape = RoundedCornerShape(24.dp),
                    tonalElevation = 6.dp,
                ) {
                    // Padding is applied after verticalScroll, so it sits inside the scrolled
                    // content and moves with it; rememberScrollState(0) keeps the scroll position
                    // across recompositions, starting at the top.
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState(0))
                            .padding(20.dp),
                    ) {
                        // suggestMode wins over existing: a suggestion built from an existing item
                        // still gets the suggest title, and only outside suggest mode does a null
                        // existing mean add rather than edit.
                        val title = when {
                            suggestMode -> "Предложить сервис"
                            existing == null -> "Добавить сервис"
                            else -> "Редактировать сервис"
                        }
                        androidx.compose.material3.Text(
                            text = title,
                            style = androidx.compose.material3.MaterialTheme.typography.headlineSmall,
                            fontWeight = FontWeight.Bold,
                        )
                        // Clearing formError on every keystroke hides a stale validation message
                        // as soon as the user starts correcting input; the other text fields
                        // follow the same pattern.
                        OutlinedTextField(
                            value = name.value,
                            onValueChange = { name.value = it; formError.value = null },
                            label = { androidx.compose.material3.Text("Название") },
                            singleLine = true,
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            keyboardOptions = KeyboardOptions.Default,
                            keyboardActions = KeyboardActions.Default,
                        )
                        // The Box gives DropdownMenu a parent to anchor to, so the menu opens at
                        // the category button rather than elsewhere in the column.
                        Box(modifier = androidx.compose.ui.Modifier.fillMaxWidth()) {
                            // The button shows the current category and only opens the menu;
                            // unlike the text fields, changing the category does not clear
                            // formError.
                            OutlinedButton(
                                onClick = { categoryMenuExpanded.value = true },
                                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                                content = { androidx.compose.material3.Text(category.value) },
                            )
                            // Choosing an option both stores it and closes the menu; tapping
                            // outside closes it without a change.
                            DropdownMenu(
                                expanded = categoryMenuExpanded.value,
                                onDismissRequest = { categoryMenuExpanded.value = false },
                                modifier = androidx.compose.ui.Modifier,
                                offset = androidx.compose.ui.unit.DpOffset(0.dp, 0.dp),
                                content = {
                                    categoryOptions.forEach { option ->
                                        DropdownMenuItem(
                                            text = { androidx.compose.material3.Text(option) },
                                            onClick = {
                                                category.value = option
                                                categoryMenuExpanded.value = false
                                            },
                                        )
                                    }
                                },
                            )
                        }
                        // City has no validation in the save action beyond trimming, so any text,
                        // including empty, is accepted.
                        OutlinedTextField(
                            value = city.value,
                            onValueChange = { city.value = it; formError.value = null },
                            label = { androidx.compose.material3.Text("Город") },
                            singleLine = true,
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            keyboardOptions = KeyboardOptions.Default,
                            keyboardActions = KeyboardActions.Default,
                        )
                        // Address is likewise only trimmed on save and may be left empty.
                        OutlinedTextField(
                            value = address.value,
                            onValueChange = { address.value = it; formError.value = null },
                            label = { androidx.compose.material3.Text("Адрес") },
                            singleLine = true,
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            keyboardOptions = KeyboardOptions.Default,
                            keyboardActions = KeyboardActions.Default,
                        )
                        // The phone keyboard is only an input hint; the field still accepts any
                        // text, and the save action only trims it.
                        OutlinedTextField(
                            value = phone.value,
                            onValueChange = { phone.value = it; formError.value = null },
                            label = { androidx.compose.material3.Text("Телефон") },
                            singleLine = true,
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                            keyboardActions = KeyboardActions.Default,
                        )
                        // The Uri keyboard is also only a hint; the website is not checked as a
                        // URL when saving.
                        OutlinedTextField(
                            value = website.value,
                            onValueChange = { website.value = it; formError.value = null },
                            label = { androidx.compose.material3.Text("Сайт") },
                            singleLine = true,
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                            keyboardActions = KeyboardActions.Default,
                        )
                        // Working hours are free text, trimmed on save and never parsed.
                        OutlinedTextField(
                            value = workingHours.value,
                            onValueChange = { workingHours.value = it; formError.value = null },
                            label = { androidx.compose.material3.Text("Часы работы") },
                            singleLine = true,
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            keyboardOptions = KeyboardOptions.Default,
                            keyboardActions = KeyboardActions.Default,
                        )
                        // Not single-line, so the field grows from three to five visible lines and
                        // then scrolls internally; it keeps the default keyboard options.
                        OutlinedTextField(
                            value = description.value,
                            onValueChange = { description.value = it; formError.value = null },
                            label = { androidx.compose.material3.Text("Описание") },
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            maxLines = 5,
                            minLines = 3,
                            keyboardActions = KeyboardActions.Default,
                        )
                        // The note reflects the save action's rule that latitude and longitude
                        // must both be given or both be left empty.
                        androidx.compose.material3.Text(
                            text = "Координаты необязательны. Если указываете — заполните оба поля.",
                            style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                            color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        // The Decimal keyboard may offer a comma separator; the save action turns
                        // a comma into a dot before parsing, so "55,75" is read as 55.75.
                        OutlinedTextField(
                            value = latitudeText.value,
                            onValueChange = { latitudeText.value = it; formError.value = null },
                            label = { androidx.compose.material3.Text("Широта") },
                            singleLine = true,
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                            keyboardActions = KeyboardActions.Default,
                        )
                        // Longitude is parsed the same way and must end up within -180 to 180,
                        // while latitude must lie within -90 to 90.
                        OutlinedTextField(
                            value = longitudeText.value,
                            onValueChange = { longitudeText.value = it; formError.value = null },
                            label = { androidx.compose.material3.Text("Долгота") },
                            singleLine = true,
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                            keyboardActions = KeyboardActions.Default,
                        )
                        // The count adds stored references and newly picked images against the cap
                        // of 8, e.g. 3 kept plus 2 new shows 5 of 8.
                        androidx.compose.material3.Text(
                            text = "Фото (${keptPhotos.value.size + newPhotoUris.value.size} из 8)",
                            fontWeight = FontWeight.SemiBold,
                        )
                        DraftPhotoStrip(
                            keptPhotos.value + newPhotoUris.value.map { it.toString() },
                            servicePhotoLoader,
                            { ref: String ->
                                val keptIdx = keptPhotos.value.indexOf(ref)
                                // A reference is looked up among the kept photos first, so if a
                                // new URI's string equals a kept entry, the kept one is removed
                                // instead.
                                if (keptIdx >= 0) {
                                    // Only the first matching kept entry is removed, by index, so
                                    // a duplicated reference loses one copy per removal.
                                    keptPhotos.value = keptPhotos.value.toMutableList().also { it.removeAt(keptIdx) }
                                } else {
                                    // New URIs are compared by their string form, and every URI
                                    // matching it is dropped, not just the first.
                                    newPhotoUris.value = newPhotoUris.value.filterNot { it.toString() == ref }
                                }
                            },
                        )
                        // Adding stays enabled up to 7 photos and turns off at 8; the cap is
                        // enforced only by disabling this button.
                        val addPhotoEnabled = !loading &&
                            (keptPhotos.value.size + newPhotoUris.value.size) < 8
                        // The picker is limited to images; the picked result goes to the callback
                        // the launcher was registered with.
                        OutlinedButton(
                            onClick = {
                                servicePhotoPicker.launch(
                                    PickVisualMediaRequest(PickVisualMedia.ImageOnly),
                                )
                            },
                            enabled = addPhotoEnabled,
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            content = { androidx.compose.material3.Text("Добавить фото") },
                        )
                        // In suggest mode a moderation note replaces the verified checkbox, so
                        // isVerified keeps whatever value it was given and cannot be changed here.
                        if (suggestMode) {
                            androidx.compose.material3.Text(
                                text = "Предложение попадёт в каталог после проверки администратором.",
                                style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                                color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        } else {
                            // The checkbox and label share a row and are centred vertically; only
                            // the box itself toggles the flag, and the label text does not.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            ) {
                                // Toggling verified does not clear formError, unlike the text
                                // fields.
                                Checkbox(
                                    checked = isVerified.value,
                                    onCheckedChange = { isVerified.value = it },
                                )
                                androidx.compose.material3.Text("Проверено")
                            }
                        }
                        // Copying the state into a local val lets the null check smart-cast it for
                        // the Text below.
                        val err = formError.value
                        if (err != null) {
                            androidx.compose.material3.Text(
                                text = err,
                                color = androidx.compose.material3.MaterialTheme.colorScheme.error,
                                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                            )
                        }
                        // Both buttons take equal weight, so each gets half of the row's width
                        // after the 10 dp gap.
                        Row(
                            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth(),
                        ) {
                            // Cancel is disabled during loading, so the dialog cannot be dismissed
                            // this way while a save is in progress.
                            OutlinedButton(
                                onClick = onDismiss,
                                modifier = androidx.compose.ui.Modifier.weight(1f),
                                enabled = !loading,
                                content = { androidx.compose.material3.Text("Отмена") },
                            )
                            // A fresh action is built on each recomposition, but it holds the same
                            // state objects, so it validates the values present at click time;
                            // disabling during loading prevents a second submit.
                            Button(
                                onClick = ServiceDirectorySaveAction(onSave, latitudeText, longitudeText, name, formError, category, city, address, phone, website, description, workingHours, isVerified, keptPhotos, newPhotoUris),
                                modifier = androidx.compose.ui.Modifier.weight(1f),
                                enabled = !loading,
                                content = {
                                    androidx.compose.material3.Text(if (loading) "Сохранение..." else "Сохранить")
                                },
                            )
                        }
                    }
                }
    }
}
