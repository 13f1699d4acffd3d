/*
 * Draws one of two pieces of a services-screen composable, chosen by classId: the favorite icon,
 * or the filters label. The icon's vector, tint and content description all follow isFavorite.
 * Each branch first checks whether Compose may skip it, then either skips to the group end or
 * emits its content through composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.ImageVector
import com.ralrotec.app.ui.Room
import com.ralrotec.app.ui.Dimension

// classId 0 and 1 draw the favorite icon, any other value draws the filter label.
class ServicesScreenFavoriteButtonLambda(
    private val classId: Int,
    private val isFavorite: Boolean,
) : Function2<ComposerImpl, Int, Unit> {

   /**
    * changed is the Compose change mask for this call, and only its low two bits are read. The
    * value 2 there, together with composer.skipping, lets the body be skipped. Example: changed 6
    * gives 6 and 3 = 2, so the body is skipped if the composer allows it; changed 1 gives 1, so
    * the icon is drawn.
    */
   override fun invoke(composer: ComposerImpl, changed: Int) {
      when (classId) {
         0 -> {
            run {
               if ((changed and 0x3) == 2 && composer.skipping) {
                  composer.skipToGroupEnd()
               } else {
                  // A true flag picks the filled favorite vector and the error color, while false
                  // picks the bordered vector and onSurfaceVariant.
                  val selected: ImageVector = if (isFavorite) Room.getFavorite() else Dimension.getFavoriteBorder()
                  val tint = if (isFavorite) {
                     composer.startReplaceGroup(2001177378)
                     composer.consume(ColorSchemeKt.LocalColorScheme).error
                  } else {
                     composer.startReplaceGroup(2001178573)
                     composer.consume(ColorSchemeKt.LocalColorScheme).onSurfaceVariant
                  }
                  // Each tint branch opens exactly one replace group, so this single end closes
                  // whichever one was opened; without it the group stack would stay unbalanced.
                  composer.end(false)
                  IconKt.Icon_ww6aTOc(
                     selected,
                     if (isFavorite) "Убрать из избранного" else "В избранное",
                     null,
                     tint,
                     composer,
                     0,
                     4
                  )
               }
            }
            return
         }
         1 -> {
            run {
               if ((changed and 0x3) == 2 && composer.skipping) {
                  composer.skipToGroupEnd()
               } else {
                  // Draws the same icon as case 0; only the group keys differ, which keeps the
                  // slots of the two call sites apart.
                  val selected: ImageVector = if (isFavorite) Room.getFavorite() else Dimension.getFavoriteBorder()
                  val tint = if (isFavorite) {
                     composer.startReplaceGroup(1060522374)
                     composer.consume(ColorSchemeKt.LocalColorScheme).error
                  } else {
                     composer.startReplaceGroup(1060523569)
                     composer.consume(ColorSchemeKt.LocalColorScheme).onSurfaceVariant
                  }
                  composer.end(false)
                  IconKt.Icon_ww6aTOc(
                     selected,
                     if (isFavorite) "Убрать из избранного" else "В избранное",
                     null,
                     tint,
                     composer,
                     0,
                     4
                  )
               }
            }
            return
         }
         else -> {
            if ((changed and 0x3) == 2 && composer.skipping) {
               composer.skipToGroupEnd()
            } else {
               // When isFavorite is true the label gets a trailing bullet; false shows the plain
               // label.
               TextKt.Text__4IGK_g(
                  if (isFavorite) "Фильтры •" else "Фильтры",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 1, 0, null,
                  composer, 0, 3072, 122878
               )
            }
            return
         }
      }
   }
}
