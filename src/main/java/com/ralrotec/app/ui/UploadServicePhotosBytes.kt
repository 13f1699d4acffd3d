/*
 * Prepares a photo URI for upload through PhotoCompressor, passing the view model's application
 * context.
 */
package com.ralrotec.app.ui

import android.app.Application
import android.net.Uri

import com.ralrotec.app.media.PhotoCompressor

fun LancerViewModel.prepareServicePhotoBytes(uri: Uri) =
    PhotoCompressor.prepareForUpload(getApplication<Application>(), uri)
