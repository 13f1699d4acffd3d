/*
 * Turns a no-argument callback into composable content: classId 0 draws the guest profile screen,
 * and any other value draws the change-password dialog. The caller's changed argument is ignored,
 * and each branch passes a fixed flag through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import coil.util._Collections
import coil.util._FileSystems

// The changed flags passed to the constructor are not used; each variant passes its own.
class ProfileScreenLambda1(val onAction: () -> Unit, changedFlags: Int, val classId: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Any Composer other than ComposerImpl fails this cast.
        val composerImpl = composer as ComposerImpl
        when (classId) {
            0 -> _FileSystems.GuestProfileScreen(onAction, composerImpl, AnchoredGroupPath.updateChangedFlags(1))
            else -> _Collections.ChangePasswordDialog(onAction, composerImpl, AnchoredGroupPath.updateChangedFlags(7))
        }
    }
}
