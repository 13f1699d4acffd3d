/*
 * Renders the profile edit form and two confirm buttons, one that saves an edited community reply
 * and one that deletes a community post. All state is hoisted: the caller owns every MutableState
 * holder, and these composables only read from and write to those holders or call the view model.
 * Each button first calls the model and then clears the caller's flags, which closes the editor or
 * dialog that those flags control.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity

/**
 * Each field is controlled, showing its holder's value and writing every keystroke straight back,
 * so the caller's state is the only copy of the text when it saves.
 */
@Composable
fun EditProfileFields(
    editedName: MutableState<String>,
    editedCity: MutableState<String>,
    editedPhone: MutableState<String>,
    editedAbout: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = editedName.value,
            onValueChange = { editedName.value = it },
            label = `ComposableSingletons$ProfileScreenKt`.lambda_22.uncheckedAs(),
            singleLine = true,
        )
        OutlinedTextField(
            value = editedCity.value,
            onValueChange = { editedCity.value = it },
            label = `ComposableSingletons$ProfileScreenKt`.lambda_23.uncheckedAs(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
        )
        // KeyboardType.Phone only changes the on-screen keyboard and does not filter input, so any
        // string can still reach editedPhone.
        OutlinedTextField(
            value = editedPhone.value,
            onValueChange = { editedPhone.value = it },
            label = `ComposableSingletons$ProfileScreenKt`.lambda_24.uncheckedAs(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
        // Without singleLine the about text can hold line breaks, and minLines 3 keeps the box at
        // least three lines tall even when it is empty.
        OutlinedTextField(
            value = editedAbout.value,
            onValueChange = { editedAbout.value = it },
            label = `ComposableSingletons$ProfileScreenKt`.lambda_25.uncheckedAs(),
            minLines = 3,
        )
    }
}

/**
 * Sends the current replyText to the model first, then sets editingReply to null, which tells the
 * caller to close the editor.
 */
@Composable
fun CommunityReplyConfirmButton(
    model: LancerViewModel,
    reply: CommunityReplyEntity,
    replyText: MutableState<String>,
    editingReply: MutableState<CommunityReplyEntity?>,
) {
    // With text "  " and an empty photoPath the button is disabled; the same text with a photo
    // path is enabled and saves a blank body.
    Button(
        onClick = {
            model.updateCommunityReply(reply, replyText.value)
            editingReply.value = null
        },
        // A reply needs either text or an attached photo
        enabled = replyText.value.isNotBlank() || reply.photoPath.isNotBlank(),
    ) {
        Text("Save")
    }
}

/**
 * There is no enabled check, so a click deletes at once and clears both showMenu and
 * showDeleteConfirm, so that no menu or dialog stays open for the removed post.
 */
@Composable
fun CommunityPostConfirmButton(
    model: LancerViewModel,
    post: CommunityPostEntity,
    showMenu: MutableState<Boolean>,
    showDeleteConfirm: MutableState<Boolean>,
) {
    Button(
        onClick = {
            model.deleteCommunityPost(post)
            showMenu.value = false
            showDeleteConfirm.value = false
        },
    ) {
        Text("Delete")
    }
}
