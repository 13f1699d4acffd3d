@file:JvmName("RalroTecAnimationBridges")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.animation

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

// An R8 outline (it never was animation code) that the compiled-form Layout bodies call: the part of
// Updater.set(compositeKeyHash, SetCompositeKeyHash) that runs when the hash changed.
internal typealias `Scale$$ExternalSyntheticOutline0` = ScaleExternalSyntheticOutline0Bridge

internal object ScaleExternalSyntheticOutline0Bridge {
    fun m(remembered: Int, composer: Composer, value: Int, block: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(remembered)
        composer.apply(value, block)
    }
}
