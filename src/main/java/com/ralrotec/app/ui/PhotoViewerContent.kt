/*
 * Shows one photo in a surface with a title row and close button, a pinch-zoom area and a footer
 * that is either a reset button or a hint. The caller owns the zoom factor and pan offset states,
 * so they outlive recomposition and the caller decides when to reset them. Gestures write both
 * states, the graphicsLayer reads them to scale and shift the ImageView, and the footer reads the
 * scale to choose its content. Loading the image into the view is left to the load callback.
 */
package com.ralrotec.app.ui

import android.widget.ImageView
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun PhotoViewerContent(photo: String, zoomScale: MutableFloatState, zoomOffset: MutableState<Offset>, onDismiss: () -> Unit, load: (ImageView, String) -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surface,
    ) {
        Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Фото", fontWeight = FontWeight.SemiBold)
                TextButton(onClick = onDismiss) { Text("Закрыть") }
            }
            // Keying pointerInput on photo restarts gesture detection when a different photo is
            // shown, but the zoom states keep their values across that change.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 320.dp, max = 620.dp)
                    .clipToBounds()
                    .pointerInput(photo) {
                        // Pinch zoom is clamped to 1x..5x; panning only applies while zoomed in.
                        detectTransformGestures { _, pan, zoom, _ ->
                            val nextZoom = (zoomScale.floatValue * zoom).coerceIn(1f, 5f)
                            // Example: at scale 2, a pinch factor of 3 gives 6, clamped to 5; a
                            // factor of 0.4 gives 0.8, clamped to 1.
                            zoomScale.floatValue = nextZoom
                            // Reaching 1x snaps the offset back to zero; otherwise the pan delta,
                            // in pixels, is added unchanged. Rotation and centroid are ignored.
                            zoomOffset.value = if (nextZoom <= 1f) Offset.Zero else zoomOffset.value + pan
                        }
                    },
            ) {
                AndroidView(
                    factory = { context ->
                        ImageView(context).apply {
                            adjustViewBounds = true
                            scaleType = ImageView.ScaleType.FIT_CENTER
                        }
                    },
                    update = { imageView -> load(imageView, photo) },
                    modifier = Modifier
                        .matchParentSize()
                        .graphicsLayer {
                            // The layer scales around its default center origin, and because state
                            // is read inside the layer block, gesture changes redraw the layer
                            // without recomposing the view.
                            scaleX = zoomScale.floatValue
                            scaleY = zoomScale.floatValue
                            translationX = zoomOffset.value.x
                            translationY = zoomOffset.value.y
                        },
                )
            }
            // Reading the scale here recomposes the footer as it crosses 1x; the reset button
            // restores both states together, so no leftover offset remains.
            if (zoomScale.floatValue > 1f) {
                TextButton(
                    onClick = {
                        zoomScale.floatValue = 1f
                        zoomOffset.value = Offset.Zero
                    },
                ) {
                    Text("Сбросить масштаб")
                }
            } else {
                Text(
                    "Разведите два пальца, чтобы увеличить фото",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
