/*
 * Adapts a two-argument call into one of three screen-level composable calls chosen by kind. It
 * passes along the captured target, flag and callback, plus the first argument as the composer.
 * The second argument is ignored, and the flags constructor value is never stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import com.ralrotec.app.service.ServiceReview

// Recomposes CommunityScreen, ServicesScreen or ReviewCard depending on kind
class CommunityComposableDispatcher(
    private val target: Any,
    private val flag: Boolean,
    private val callback: () -> Unit,
    @Suppress("UNUSED_PARAMETER") flags: Int,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, pad: Any?) {
        // Kinds 0 to 2 start from 1, and any other kind, such as 3, starts from 385 and goes to
        // ReviewCard. For those kinds target must be a ServiceReview rather than a
        // LancerViewModel, or the cast throws.
        val changed = AnchoredGroupPath.updateChangedFlags(if (kind in 0..2) 1 else 385)
        when (kind) {
            0, 1 -> Room.CommunityScreen(target as LancerViewModel, flag, callback, composer as ComposerImpl, changed)
            2 -> ServicesScreenKt.ServicesScreen(target as LancerViewModel, flag, callback, composer as ComposerImpl, changed)
            else -> ServicesScreenKt.ReviewCard(target as ServiceReview, flag, callback, composer as ComposerImpl, changed)
        }
    }
}
