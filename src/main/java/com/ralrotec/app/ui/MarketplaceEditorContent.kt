/*
 * Draws a scrollable form for editing a marketplace listing in which every input reads and writes
 * a MutableState supplied by the caller, so the caller owns all edit state and reads the final
 * values itself. Each single-choice setting (listing type, category, part type) uses a row of
 * buttons: the current value shows as a filled Button and every other option as an OutlinedButton,
 * and a click simply overwrites the state. The linked vehicle is picked from a list of full-width
 * outlined buttons. The photo count, capped at 8, controls whether the thumbnail strip appears,
 * whether the add and camera buttons are enabled, and whether the remaining-slots hint shows. The
 * picker and camera launchers, with the camera's pending Uri, are handed to action helpers and are
 * not launched directly in this function.
 */
package com.ralrotec.app.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.VehicleEntity

/**
 * Every edit parameter is a MutableState that the caller creates and keeps, so writes here survive
 * recomposition and stay visible to the caller. cars is a read-only State, and the function only
 * reads it to build the vehicle choices.
 */
@Composable
fun MarketplaceEditorContent(
    editTitle: MutableState<String>,
    editPrice: MutableState<String>,
    editCondition: MutableState<String>,
    editBrand: MutableState<String>,
    editOem: MutableState<String>,
    editCompatibility: MutableState<String>,
    editCity: MutableState<String>,
    editDelivery: MutableState<String>,
    editVehicle: MutableState<String>,
    editDescription: MutableState<String>,
    editType: MutableState<String>,
    editPhotoUris: MutableState<List<String>>,
    editPhotoPicker: ManagedActivityResultLauncher<*, *>,
    context: Context,
    pendingEditCameraSavedUri: MutableState<Uri?>,
    editCameraLauncher: ManagedActivityResultLauncher<*, *>,
    editNegotiable: MutableState<Boolean>,
    marketCategories: List<String>,
    editCategory: MutableState<String>,
    editPartType: MutableState<String>,
    cars: State<List<VehicleEntity>>
) {
    // The heightIn cap works together with verticalScroll: once the fields are taller than 560dp,
    // the column scrolls inside that height and does not grow.
    Column(
        modifier = Modifier
            .heightIn(max = 560.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(9.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Only the strings "sell" and "buy" are recognised. Any other value, including an
            // empty string, leaves both buttons outlined so neither looks selected. Each click
            // lambda is remembered with editType as the key, so recompositions reuse the same
            // instance.
            if (editType.value == "sell") {
                Button(onClick = remember(editType) { { editType.value = "sell" } }) { sellLabel() }
            } else {
                OutlinedButton(onClick = remember(editType) { { editType.value = "sell" } }) { sellOutlinedLabel() }
            }
            if (editType.value == "buy") {
                Button(onClick = remember(editType) { { editType.value = "buy" } }) { buyLabel() }
            } else {
                OutlinedButton(onClick = remember(editType) { { editType.value = "buy" } }) { buyOutlinedLabel() }
            }
        }
        // The strip and its "Photos: N of 8" header appear only when at least one photo exists.
        // With an empty list the section is skipped entirely.
        if (editPhotoUris.value.isNotEmpty()) {
            Text(
                text = ("Фото: " + editPhotoUris.value.size.toString() + " из 8"),
                fontWeight = FontWeight.W600,
            )
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Every thumbnail gets its list position. Removal is therefore tied to an index
                // and not to the uri text, so two entries with the same uri stay separate buttons.
                editPhotoUris.value.forEachIndexed { index, uri ->
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        ElevatedCard(
                            modifier = Modifier
                                .width(140.dp),
                        ) {
                            photoCardContent(uri, 21)
                        }
                        // The remembered lambda is keyed on both the list state and the index. A
                        // button keeps its lambda while its position stays the same, and a new
                        // lambda is built only for indices that appear for the first time.
                        TextButton(onClick = remember(editPhotoUris, index) { photoRemoveAction(editPhotoUris, index, 2) }) { removePhotoLabel() }
                    }
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The picker and camera buttons share the condition size < 8. With 7 photos both are
            // enabled, and with 8 both are disabled.
            OutlinedButton(
                onClick = remember(editPhotoPicker) { photoPickAction(editPhotoPicker, 5) },
                modifier = Modifier
                    .weight(1f),
                enabled = editPhotoUris.value.size < 8,
            ) { addPhotoLabel() }
            Button(
                onClick = remember(context, pendingEditCameraSavedUri, editCameraLauncher) { cameraAction(context, editCameraLauncher, pendingEditCameraSavedUri, 1) },
                modifier = Modifier
                    .weight(1f),
                enabled = editPhotoUris.value.size < 8,
            ) { cameraLabel() }
        }
        // This uses the same threshold as the buttons, so the hint disappears exactly when adding
        // is no longer possible. With 3 photos it reads "…3/8".
        if (editPhotoUris.value.size < 8) {
            Text(text = ("Можно добавить ещё фото • " + editPhotoUris.value.size.toString() + "/8"), style = MaterialTheme.typography.bodySmall)
        }
        // Capitalization is set explicitly to None, so the keyboard does not capitalise the first
        // letter on its own. The other free-text fields below that set keyboardOptions use the
        // same setting.
        OutlinedTextField(
            value = editTitle.value,
            onValueChange = remember(editTitle) { { text: String -> editTitle.value = text } },
            modifier = Modifier
                .fillMaxWidth(),
            label = { titleLabel() },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
        )
        // The price is kept as raw text with no keyboard type and no validation here. Any
        // conversion to a number is left to whatever reads editPrice.
        OutlinedTextField(
            value = editPrice.value,
            onValueChange = remember(editPrice) { { text: String -> editPrice.value = text } },
            modifier = Modifier
                .fillMaxWidth(),
            label = { priceLabel() },
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox and its "Negotiable" label sit in one row. Only the checkbox writes
            // editNegotiable, so tapping the text does nothing.
            Checkbox(
                checked = editNegotiable.value,
                onCheckedChange = remember(editNegotiable) { { checked: Boolean -> editNegotiable.value = checked } },
            )
            Text("Торг уместен")
        }
        OutlinedTextField(
            value = editCondition.value,
            onValueChange = remember(editCondition) { { text: String -> editCondition.value = text } },
            modifier = Modifier
                .fillMaxWidth(),
            label = { conditionLabel() },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
        )
        Text(
            text = "Категория",
            fontWeight = FontWeight.W600,
        )
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Selection is decided by plain string equality. If editCategory holds a value that is
            // not in marketCategories, no button is filled. If the list contains duplicates, each
            // copy shows as selected.
            marketCategories.forEach { category ->
                if (editCategory.value == category) {
                    Button(onClick = remember(editCategory, category) { { editCategory.value = category } }) { categoryLabel(category) }
                } else {
                    OutlinedButton(onClick = remember(editCategory, category) { { editCategory.value = category } }) { categoryLabel(category) }
                }
            }
        }
        OutlinedTextField(
            value = editBrand.value,
            onValueChange = remember(editBrand) { { text: String -> editBrand.value = text } },
            modifier = Modifier
                .fillMaxWidth(),
            label = { brandLabel() },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
        )
        Text(
            text = "Тип детали",
            fontWeight = FontWeight.W600,
        )
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The empty string stands for "not specified". It is displayed as "Не указано", and
            // clicking it writes "" back, so an unset part type and an explicit "not specified"
            // hold the same value.
            listOf("", "Оригинал", "Аналог").forEach { type ->
                val label = if (type.isBlank()) "Не указано" else type
                if (editPartType.value == type) {
                    Button(onClick = remember(editPartType, type) { { editPartType.value = type } }) { partTypeLabel(label) }
                } else {
                    OutlinedButton(onClick = remember(editPartType, type) { { editPartType.value = type } }) { partTypeLabel(label) }
                }
            }
        }
        OutlinedTextField(
            value = editOem.value,
            onValueChange = remember(editOem) { { text: String -> editOem.value = text } },
            modifier = Modifier
                .fillMaxWidth(),
            label = { oemLabel() },
        )
        // minLines = 2 keeps the field at least two lines tall even when empty, and it grows
        // further as the text wraps.
        OutlinedTextField(
            value = editCompatibility.value,
            onValueChange = remember(editCompatibility) { { text: String -> editCompatibility.value = text } },
            modifier = Modifier
                .fillMaxWidth(),
            label = { compatibilityLabel() },
            supportingText = { compatibilitySupportingText() },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
            minLines = 2,
        )
        OutlinedTextField(
            value = editCity.value,
            onValueChange = remember(editCity) { { text: String -> editCity.value = text } },
            modifier = Modifier
                .fillMaxWidth(),
            label = { cityLabel() },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
        )
        OutlinedTextField(
            value = editDelivery.value,
            onValueChange = remember(editDelivery) { { text: String -> editDelivery.value = text } },
            modifier = Modifier
                .fillMaxWidth(),
            label = { deliveryLabel() },
            supportingText = { deliverySupportingText() },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
        )
        // The vehicle section, including the unbind button, appears only when the car list is
        // non-empty. With no cars, an existing editVehicle value is kept but cannot be cleared
        // here.
        if (cars.value.isNotEmpty()) {
            Text(
                text = "Привязать к автомобилю",
                fontWeight = FontWeight.W600,
            )
            cars.value.forEach { car ->
                val label = car.make + " " + car.model + " " + car.year.toString() + " • " + car.engine
                OutlinedButton(
                    onClick = remember(editVehicle, label) { { editVehicle.value = label } },
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    // The button body gets both the label and the shared editVehicle state, so it
                    // can compare the two when it renders.
                    vehicleContent(label, editVehicle, 1)
                }
            }
            // Unbinding writes an empty string. That is the same value used when no vehicle was
            // ever chosen.
            TextButton(onClick = remember(editVehicle) { { editVehicle.value = "" } }) { unbindLabel() }
        }
        // The description is the last field, with a minimum of three lines. Like the others, it
        // writes straight into its state on every keystroke.
        OutlinedTextField(
            value = editDescription.value,
            onValueChange = remember(editDescription) { { text: String -> editDescription.value = text } },
            modifier = Modifier
                .fillMaxWidth(),
            label = { descriptionLabel() },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
            minLines = 3,
        )
    }
}
