package com.ralrotec.app.ui

import com.ralrotec.app.media.PhotoCompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Prepares a single ad photo for upload, off the calling thread.
 */
internal suspend fun LancerViewModel.prepareAdPhoto(photo: String) =
    withContext(Dispatchers.IO) {
        // The result is returned as is, and any exception thrown here reaches the caller.
        PhotoCompressor.prepareForUpload(getApplication(), photo)
    }
