@file:JvmName("RalroTecRuntimeBridges")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "FunctionName", "ObjectPropertyName")

package androidx.compose.runtime

import com.ralrotec.app.ui.composeWith
import com.ralrotec.app.ui.uncheckedAs
import kotlinx.coroutines.CoroutineScope

// Compose runtime 1.7.6 members under the compiled names the compiled-form code calls them by (see
// RalroTecMaterial3Bridges.kt). R8 merged Updater.set, updateChangedFlags, mutableStateOf and LaunchedEffect into the
// runtime's AnchoredGroupPath class, private in the library, so that name is aliased to a bridge object.

typealias `Composer$Companion` = Composer.Companion
typealias AnchoredGroupPath = AnchoredGroupPathBridge

/** R8 merged the runtime's mutation-policy objects into one class under NeverEqualPolicy; `INSTANCE$3` is the one that
 *  mutableStateOf uses by default. */
typealias NeverEqualPolicy = NeverEqualPolicyBridge

object NeverEqualPolicyBridge {
    val `INSTANCE$3`: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

object AnchoredGroupPathBridge {
    /** Updater<T>.set(value, block) of an inlined Layout body; like the JVM method, it takes a value of any type. */
    fun <T> set_impl(composer: Composer, value: Any?, block: T.(Nothing) -> Unit) =
        Updater<T>(composer).set(value, block.uncheckedAs<T.(Any?) -> Unit>())

    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    fun mutableStateOf(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> =
        androidx.compose.runtime.mutableStateOf(value, policy)

    /** LaunchedEffect(key1, block) */
    fun LaunchedEffect(composer: Composer, key1: Any?, block: Any) = composeWith(composer) {
        androidx.compose.runtime.LaunchedEffect(key1, block.uncheckedAs<suspend CoroutineScope.() -> Unit>())
    }
}
