/*
 * Restarts either the favorite button or the like button with values captured at construction, and
 * each constructor fixes the branch. The like constructor stores its count in flags and drops its
 * changed argument. The favorite constructor stores changed there instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

// classId 0 recomposes FavoriteButton, any other value recomposes LikeButton.
class ServicesScreenLambda45 private constructor(
    private val classId: Int,
    private val isFavorite: Boolean,
    private val onClick: () -> Unit,
    private val flags: Int,
) : Function2<ComposerImpl, Int, Unit> {

constructor(liked: Boolean, likes: Int, onClick: () -> Unit, changed: Int) : this(
    1,
    liked, onClick, likes
)

constructor(isFavorite: Boolean, onClick: () -> Unit, changed: Int) : this(
    0,
    isFavorite, onClick, changed
)

   override fun invoke(composer: ComposerImpl, changed: Int) {
      when (classId) {
         0 -> {
            FavoriteButton(
               isFavorite,
               onClick,
               composer,
               AnchoredGroupPath.updateChangedFlags(flags or 0x1)
            )
         }
         else -> {
            // Here flags carries the like count, and the change mask passed on is 0x1 alone.
            Room.LikeButton(
               isFavorite,
               flags,
               onClick,
               composer,
               AnchoredGroupPath.updateChangedFlags(0x1)
            )
         }
      }
   }
}
