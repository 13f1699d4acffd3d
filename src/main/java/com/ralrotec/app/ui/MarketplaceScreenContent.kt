/*
 * Shows a single-photo viewer for a list of Base64-encoded images: a 1-based counter with a close
 * button, a pinch-zoomable image, a reset button or hint line, and previous/next buttons. With
 * classId 0 the content is wrapped in a Surface by invoking a new instance with classId 1, and any
 * other id renders the bare column. Zoom scale and pan offset are remembered per currentIndex, so
 * switching photos resets them. The pointerInput handler is keyed the same way, so it restarts
 * whenever the index changes. currentIndex and openedPhotoIndex come from outside and are both
 * read and changed here.
 */
package com.ralrotec.app.ui

import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

internal class MarketplaceScreenContent(
    private val detailPhotos: ArrayList<String>,
    private val currentIndex: MutableIntState,
    private val openedPhotoIndex: MutableState<Int?>,
    private val classId: Int,
) {

    @Composable
    operator fun invoke() {

        when (classId) {
          0 -> {
      Surface(
          modifier = Modifier.fillMaxWidth(),
          shape = MaterialTheme.shapes.large,
          color = MaterialTheme.colorScheme.surface
      ) {
          // Passing 1 makes the nested call take the else branch; passing 0 again would wrap
          // itself without end.
          MarketplaceScreenContent(detailPhotos, currentIndex, openedPhotoIndex, 1)()
      }
          }

          else -> {
      Column(
          modifier = Modifier.padding(10.dp),
          verticalArrangement = Arrangement.spacedBy(8.dp)
      ) {
          Row(
              modifier = Modifier.fillMaxWidth(),
              horizontalArrangement = Arrangement.SpaceBetween,
              verticalAlignment = Alignment.CenterVertically
          ) {
              // Shows the index plus one, so index 0 of three photos reads "1 / 3"; an empty list
              // reads "1 / 0".
              Text(
                  "${currentIndex.intValue + 1} / ${detailPhotos.size}",
                  fontWeight = FontWeight.SemiBold
              )
              // Setting the shared opened-photo state to null is the only way this content closes
              // itself.
              TextButton(onClick = { openedPhotoIndex.value = null }) {
                  Text("Закрыть")
              }
          }
          // Keyed on the index, so moving to another photo creates fresh state starting at scale 1
          // and offset zero.
          var scale by remember(currentIndex.intValue) { mutableFloatStateOf(1f) }
          var offset by remember(currentIndex.intValue) { mutableStateOf(Offset.Zero) }
          Box(
              modifier = Modifier
                  .fillMaxWidth()
                  .heightIn(min = 320.dp, max = 620.dp)
                  .clipToBounds()
                  .pointerInput(currentIndex.intValue) {
                      // Pinch to zoom; panning only applies while zoomed in.
                      awaitEachGesture {
                          // Not requiring an unconsumed down lets a pinch start even when another
                          // handler has already consumed the first touch.
                          awaitFirstDown(requireUnconsumed = false)
                          do {
                              val event = awaitPointerEvent()
                              val zoomChange = event.calculateZoom()
                              val panChange = event.calculatePan()
                              // Clamped to 1..4: scale 2 with zoomChange 1.5 gives 3, zoomChange 3
                              // would give 6 and becomes 4, and pinching in at scale 1 stays 1.
                              val nextScale = (scale * zoomChange).coerceIn(1f, 4f)
                              scale = nextScale
                              // At scale 1 the offset snaps back to zero, so an unzoomed image
                              // cannot be dragged away; otherwise the pan in pixels is added.
                              offset = if (nextScale > 1f) offset + panChange else Offset.Zero
                              // Moves are consumed only while zoomed, so at scale 1 drags stay
                              // unconsumed and other handlers can still see them.
                              if (nextScale > 1f) {
                                  event.changes.forEach { change ->
                                      if (change.positionChanged()) change.consume()
                                  }
                              }
                          } while (event.changes.any { it.pressed })
                      }
                  },
              contentAlignment = Alignment.TopStart
          ) {
              AndroidView(
                  factory = { context -> ImageView(context) },
                  modifier = Modifier
                      .matchParentSize()
                      .graphicsLayer {
                          // Scale and translation apply only at draw time through the graphics
                          // layer, so the layout size of the box does not change.
                          scaleX = scale
                          scaleY = scale
                          translationX = offset.x
                          translationY = offset.y
                      },
                  update = { view ->
                      val payload = detailPhotos.getOrElse(currentIndex.intValue) { return@AndroidView }
                      val bytes = runCatching { Base64.decode(payload, Base64.DEFAULT) }.getOrNull()
                      val bitmap = bytes?.size?.let { size ->
                          BitmapFactory.decodeByteArray(bytes, 0, size)
                      }
                      view.scaleType = ImageView.ScaleType.FIT_CENTER
                      view.adjustViewBounds = false
                      view.setImageBitmap(bitmap)
                  }
              )
          }
          // The reset button appears only while zoomed and puts scale and offset back together;
          // otherwise a hint line is shown.
          if (scale > 1f) {
              TextButton(
                  onClick = {
                      scale = 1f
                      offset = Offset.Zero
                  }
              ) {
                  Text("100%")
              }
          } else {
              Text(
                  "Разведите два пальца, чтобы увеличить фото",
                  style = MaterialTheme.typography.bodySmall
              )
          }
          // Navigation is shown only for two or more photos.
          if (detailPhotos.size > 1) {
              Row(
                  modifier = Modifier.fillMaxWidth(),
                  horizontalArrangement = Arrangement.SpaceBetween,
                  verticalAlignment = Alignment.Top
              ) {
                  // Each button is disabled at its end of the list, and its click handler checks
                  // the same bound again before changing the index.
                  OutlinedButton(
                      onClick = { if (currentIndex.intValue > 0) currentIndex.intValue -= 1 },
                      enabled = currentIndex.intValue > 0
                  ) {
                      Text("Назад")
                  }
                  OutlinedButton(
                      onClick = { if (currentIndex.intValue < detailPhotos.lastIndex) currentIndex.intValue += 1 },
                      enabled = currentIndex.intValue < detailPhotos.lastIndex
                  ) {
                      Text("Вперед")
                  }
              }
          }
      }
          }
      }
    }
}
