/*
 * Embeds a platform ImageView in Compose at full width and a caller-given height, and leaves
 * loading the photo to the caller's load callback.
 */
package com.ralrotec.app.ui

import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun PhotoThumbnailImage(height: Dp, load: (ImageView, String?) -> Unit, photo: String?) {
    // The factory builds the ImageView once; update runs after creation and again when
    // recomposition brings a new photo, so load may receive null.
    AndroidView(
        factory = { context -> ImageView(context).apply { adjustViewBounds = true; scaleType = ImageView.ScaleType.FIT_CENTER; setPadding(8, 8, 8, 8) } },
        update = { imageView -> load(imageView, photo) },
        modifier = Modifier.fillMaxWidth().height(height),
    )
}
