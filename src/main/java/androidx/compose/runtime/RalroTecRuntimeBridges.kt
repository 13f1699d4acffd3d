@file:JvmName("RalroTecRuntimeBridges")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "FunctionName", "ObjectPropertyName")

package androidx.compose.runtime

import androidx.compose.ui.node.ComposeUiNode

// Compose runtime 1.7.6 members under the compiled names the compiled-form code calls them by (see
// RalroTecMaterial3Bridges.kt). R8 merged Updater.set, updateChangedFlags, mutableStateOf and LaunchedEffect into the
// runtime's AnchoredGroupPath class, private in the library, so that name is aliased to a bridge object.

typealias `Composer$Companion` = Composer.Companion
typealias AnchoredGroupPath = AnchoredGroupPathBridge

object AnchoredGroupPathBridge {
    /** Updater<T>.set(value, block) of an inlined Layout body. */
    fun <T, V> set_impl(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
