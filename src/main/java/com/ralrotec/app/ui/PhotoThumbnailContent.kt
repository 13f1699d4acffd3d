/*
 * Wraps caller-supplied image content in an elevated Material 3 card.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable

@Composable
fun PhotoThumbnailContent(image: @Composable () -> Unit) {
    ElevatedCard {
        image()
    }
}
