@file:JvmName("RalroTecRuntimeInternalBridges")

package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import com.ralrotec.app.ui.composeWith

// The composable-lambda factory under the compiled name the compiled-form code calls it by (see
// RalroTecMaterial3Bridges.kt): R8 merged ComposableLambdaKt into ThreadMap_jvmKt.

typealias ThreadMap_jvmKt = ThreadMapJvmKtBridge

object ThreadMapJvmKtBridge {
    /** rememberComposableLambda(key, tracked = true, block): R8 removed tracked and `$changed`. */
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        composeWith(composer) { rememberComposableLambda(key, true, block) }
}
