/*
 * Shows the dialog title, reading as add when no existing part is passed and as edit otherwise,
 * plus a plain text of a part's name.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralrotec.app.data.InstalledPartEntity

@Composable
internal fun AddInstalledPartDialogTextLambda(existing: InstalledPartEntity?) {
    Text(if (existing == null) "Добавить деталь" else "Редактировать деталь")
}

@Composable
internal fun InstalledPartNameText(existing: InstalledPartEntity) {
    Text(existing.name)
}
