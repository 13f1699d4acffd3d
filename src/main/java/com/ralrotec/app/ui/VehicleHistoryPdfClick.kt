package com.ralrotec.app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.FileProvider
import java.io.File

/** The history's "Сохранить" (VehicleHistoryItemContent mode 2): hands the written PDF on, never while one is being written. */
internal class VehicleHistoryPdfClick(
    private val exporting: Boolean,
    private val onSave: () -> Unit,
    private val busy: MutableState<*>,
    private val exported: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        if (!exporting && busy.value != true && exported.value != null) onSave()
    }
}

/** Offers the PDF in files/exports to the apps that can keep or send it, through the app's FileProvider. */
internal fun handOnPdf(context: Context, pdf: File) {
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", pdf)
    val send = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, pdf.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** The market header's messages icon (VehicleHistoryItemContent mode 1): ServicesScreenSlots' badge icon. */
@Composable
internal fun ServicesIconContent(unread: State<*>) = ServicesScreenSlots(unread, 1)()
