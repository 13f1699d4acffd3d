/*
 * Renders the editable fields of the add/edit installed-part dialog as a scrollable column, and
 * writes every keystroke straight into the caller's MutableState holders. No parsing happens here:
 * the caller passes the parsed date, mileage, price and quantity alongside the raw text. Each
 * field uses that pair only to decide whether to show its error state. The service link button
 * only raises showServiceChooser, and the remove button only clears linkedServiceId. Because
 * selectedService comes in as a parameter, the button label changes only after the caller
 * recomposes with a new value.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.ServiceRecordEntity

@Composable
internal fun AddInstalledPartDialogForm(
    name: MutableState<String>,
    brand: MutableState<String>,
    partNumber: MutableState<String>,
    date: MutableState<String>,
    parsedDate: java.time.LocalDate?,
    mileage: MutableState<String>,
    parsedMileage: Int?,
    price: MutableState<String>,
    parsedPrice: Double?,
    quantity: MutableState<String>,
    parsedQuantity: Int?,
    selectedService: ServiceRecordEntity?,
    linkedServiceId: MutableState<Long?>,
    comment: MutableState<String>,
    showServiceChooser: MutableState<Boolean>
) {
    // Caps the form at 560dp and lets it scroll inside that height, so the lower fields stay
    // reachable on a short screen.
    Column(
        modifier = Modifier.heightIn(max = 560.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            label = { Text("Название вещи *") },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
        )
        OutlinedTextField(
            value = brand.value,
            onValueChange = { brand.value = it },
            label = { Text("Бренд") },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
        )
        OutlinedTextField(
            value = partNumber.value,
            onValueChange = { partNumber.value = it },
            label = { Text("Артикул") }
        )
        // Shows an error only for non-blank text that failed to parse. Empty text is never
        // flagged, even though the label marks the field required, so the asterisk is not enforced
        // in this form.
        OutlinedTextField(
            value = date.value,
            onValueChange = { date.value = it },
            label = { Text("Дата установки (гггг-мм-дд) *") },
            isError = date.value.isNotBlank() && parsedDate == null
        )
        // Follows the same rule as the date: for example, text "12k" with parsedMileage null turns
        // red, while blank text stays neutral.
        OutlinedTextField(
            value = mileage.value,
            onValueChange = { mileage.value = it },
            label = { Text("Пробег установки *") },
            isError = mileage.value.isNotBlank() && parsedMileage == null
        )
        OutlinedTextField(
            value = price.value,
            onValueChange = { price.value = it },
            label = { Text("Цена детали") },
            isError = price.value.isNotBlank() && parsedPrice == null
        )
        OutlinedTextField(
            value = quantity.value,
            onValueChange = { quantity.value = it },
            label = { Text("Количество") },
            isError = quantity.value.isNotBlank() && parsedQuantity == null
        )
        // Tapping only sets showServiceChooser to true; nothing in this form sets it back to
        // false.
        OutlinedButton(
            onClick = {
                showServiceChooser.value = true
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            // Uses the same label strings as AddInstalledPartDialogServiceContent: the service
            // description when linked, otherwise the link prompt.
            Text(selectedService?.let { "ТО: ${it.description}" } ?: "Связать с обслуживанием")
        }
        // Clearing linkedServiceId does not hide this button by itself; it disappears once the
        // caller passes a null selectedService.
        if (selectedService != null) {
            TextButton(
                onClick = {
                    linkedServiceId.value = null
                }
            ) { Text("Убрать связь") }
        }
        OutlinedTextField(
            value = comment.value,
            onValueChange = { comment.value = it },
            label = { Text("Комментарий") },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
        )
    }
}
