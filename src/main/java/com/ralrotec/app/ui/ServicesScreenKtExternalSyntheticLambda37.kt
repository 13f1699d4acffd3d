/*
 * Calls RatingLine again with the captured item, flag and defaults, taking the composer from the
 * first argument and ignoring the second. The changed mask has its lowest bit set before it is
 * passed through AnchoredGroupPath.updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import com.ralrotec.app.service.ServiceDirectoryItem

@Suppress("NAME_SHADOWING")
public final class ServicesScreenKtExternalSyntheticLambda37(
    public val item: ServiceDirectoryItem,
    public val flag: Boolean,
    public val changed: Int,
    public val defaults: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?): Unit {
        return RatingLine(item, flag, p1 as ComposerImpl,
            AnchoredGroupPath.updateChangedFlags(changed or 1), defaults)
    }

}
