/*
 * Wraps the editor dialog's five inputs in an object whose composable invoke passes them
 * unchanged, in the same order, to ServiceDirectoryEditorDialog, so callers can hold the dialog as
 * a value and call it later.
 */
package com.ralrotec.app.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import com.ralrotec.app.service.ServiceDirectoryItem
import com.ralrotec.app.service.ServiceDirectoryRequest

internal class ServiceDirectoryEditorContent(
    private val existing: ServiceDirectoryItem?,
    private val suggestMode: Boolean,
    private val onDismiss: () -> Unit,
    private val onSave: (ServiceDirectoryRequest, List<Uri>) -> Unit,
    private val loading: Boolean,
) {
    @Composable
    operator fun invoke() {
        ServiceDirectoryEditorDialog(
            existing,
            suggestMode,
            onDismiss,
            onSave,
            loading,
        )
    }
}
