/*
 * Renders the edit form for an existing community post, writing title and body edits straight into
 * caller-owned MutableState holders. The photo strip shows kept photo strings first, then newly
 * picked URIs converted to strings, so a strip index maps back to one of the two lists by
 * comparing it with the kept list's size. The add-photo button starts the caller's picker with an
 * image MIME filter, and the picker's result is handled by the caller's launcher callback.
 * editPhotoCount is supplied by the caller rather than derived here from the two lists.
 */
package com.ralrotec.app.ui

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.CommunityPostEntity

/**
 * Форма редактирования поста: высота ограничена 520dp, содержимое прокручивается.
 */
@Composable
internal fun CommunityEditFormContent(
    editTitleDelegate: MutableState<String>,
    editBodyDelegate: MutableState<String>,
    original: CommunityPostEntity,
    editPhotoCount: Int,
    communityFeedLoader: suspend (String) -> Bitmap?,
    keptPhotosDelegate: MutableState<List<String>>,
    newPhotoUrisDelegate: MutableState<List<Uri>>,
    editPhotoPicker: ManagedActivityResultLauncher<String, List<Uri>>,
    savingDelegate: MutableState<Boolean>,
) {
    // The 520dp height cap plus vertical scrolling keeps a long body or many photos from growing
    // the form past that height.
    Column(
        modifier = Modifier.heightIn(max = 520.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        OutlinedTextField(
            value = editTitleDelegate.value,
            onValueChange = { editTitleDelegate.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Заголовок") },
            singleLine = true,
        )
        OutlinedTextField(
            value = editBodyDelegate.value,
            onValueChange = { editBodyDelegate.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Текст") },
            minLines = 5,
        )
        // The vehicle line is read-only and is hidden when the label is empty or only whitespace.
        if (!original.vehicleLabel.isBlank()) {
            Text(
                text = "Автомобиль: " + original.vehicleLabel,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The caller's count is shown as given, against the same limit of 8 that the button below
        // checks.
        Text(
            text = "Фото (" + editPhotoCount + " из 8)",
            fontWeight = FontWeight.SemiBold,
        )
        // Сначала уже сохранённые фото, затем новые выбранные URI
        val all = keptPhotosDelegate.value + newPhotoUrisDelegate.value.map { it.toString() }
        DraftPhotoStrip(
            photoUrls = all,
            communityFeedLoader = communityFeedLoader,
            onRemoveAt = { removeIndex: Int ->
                val kept = keptPhotosDelegate.value
                when {
                    // For example, with 3 kept photos and 2 new URIs, index 1 removes kept[1] and
                    // index 4 removes new[4 - 3], that is new[1].
                    removeIndex < kept.size -> {
                        val mutable = kept.toMutableList()
                        mutable.removeAt(removeIndex)
                        // A new list is assigned rather than the old one being changed in place,
                        // so the state holder sees a different value and the strip recomposes.
                        keptPhotosDelegate.value = mutable
                    }
                    else -> {
                        // Indices at or beyond kept.size belong to the new URIs, offset by the
                        // number of kept photos.
                        val mutable = newPhotoUrisDelegate.value.toMutableList()
                        mutable.removeAt(removeIndex - kept.size)
                        newPhotoUrisDelegate.value = mutable
                    }
                }
            },
        )
        // The button is disabled while a save is in progress or once the caller's count reaches 8.
        OutlinedButton(
            onClick = {
                editPhotoPicker.launch("image/*")
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !savingDelegate.value && editPhotoCount < 8,
        ) {
            Text("Добавить фото")
        }
    }
}
