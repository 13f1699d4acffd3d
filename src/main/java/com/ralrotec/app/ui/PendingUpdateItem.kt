/*
 * Shows a card announcing an available app release. It lists the version name, then an info line
 * with the installed label and the download size, then any release notes, and finally two buttons.
 * "Обновить" passes the context and the release to AppUpdate.downloadAndInstall. "Позже" uses a
 * HomeScreenActions built from the view model and 0 as its click handler.
 */
package com.ralrotec.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.update.AppUpdate
import java.util.Locale

@Composable
fun PendingUpdateItem(
    garageXSurface: Color,
    pendingUpdate: AppUpdate.Release,
    garageXText: Color,
    garageXMuted: Color,
    context: Context,
    vm: LancerViewModel
) {
    Card(
        modifier = Modifier.fillMaxWidth(), 
        colors = CardDefaults.cardColors(containerColor = garageXSurface)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "Доступна версия " + pendingUpdate.versionName,
                color = garageXText,
                fontWeight = FontWeight.Bold
            )
            val sizeBytes = pendingUpdate.sizeBytes
            // A size of zero or below yields an empty string, which takeUnless then drops from the
            // info line. This avoids a dangling " · " separator.
            val sizeText = if (sizeBytes <= 0L) {
                ""
            } else {
                // Bytes are divided by 1024 twice to get megabytes with one decimal. For example,
                // 5,242,880 bytes gives 5.0, which the Russian locale formats with a comma as "5,0
                // МБ".
                String.format(Locale.forLanguageTag("ru"), "%.1f МБ", sizeBytes / 1024.0 / 1024.0)
            }
            Text(
                listOfNotNull("Установлена 0.3.0", sizeText.takeUnless { it.isBlank() }).joinToString(" · "),
                color = garageXMuted,
                style = MaterialTheme.typography.bodySmall
            )
            // Blank or whitespace-only notes are not shown at all.
            if (pendingUpdate.notes.isNotBlank()) {
                Text(
                    pendingUpdate.notes,
                    color = garageXMuted,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The install lambda is remembered with the context and the release as keys, so it
                // is rebuilt only when one of them changes.
                val onInstall = remember(context, pendingUpdate) {
                    { AppUpdate.downloadAndInstall(context, pendingUpdate) }
                }
                Button(onClick = onInstall) {
                    Text("Обновить")
                }
                // This is keyed only on the view model, and the HomeScreenActions instance is
                // passed directly as the no-argument onClick.
                val onDismiss = remember(vm) {
                    HomeScreenActions(vm, 0)
                }
                TextButton(onClick = onDismiss) {
                    Text("Позже", color = garageXMuted)
                }
            }
        }
    }
}
