@file:JvmName("RalroTecGraphicsBridges")

package androidx.compose.ui.graphics

// Compose ui-graphics 1.7.6 functions under the compiled names the compiled-form code calls them by.
typealias ColorKt = ColorKtBridge

object ColorKtBridge {
    /** Color(0xAARRGGBB) */
    fun Color(color: Long): Color = androidx.compose.ui.graphics.Color(color)
}
