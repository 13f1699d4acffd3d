@file:JvmName("RalroTecGraphicsBridges")

package androidx.compose.ui.graphics

// Compose ui-graphics 1.7.6 functions under the compiled names the compiled-form code calls them by.
typealias ColorKt = ColorKtBridge

object ColorKtBridge {
    /** Color(0xAARRGGBB), packed into a Long as the compiled-form code compares and passes it. */
    fun Color(color: Long): Long = androidx.compose.ui.graphics.Color(color).value.toLong()
}
