@file:JvmName("RalroTecCoroutinesBridges")

package kotlinx.coroutines

import com.ralrotec.app.ui.uncheckedAs
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// kotlinx-coroutines functions under the compiled names the compiled-form code calls them by: R8 merged BuildersKt
// into JobKt.
typealias JobKt = JobKtBridge

object JobKtBridge {
    /** CoroutineScope.launch(context, start, block): R8 removed start; mask bit 0 leaves context at its default. */
    fun `launch$default`(scope: CoroutineScope, context: CoroutineContext?, block: Any, default: Int): Job =
        scope.launch(
            if (default and 1 != 0) EmptyCoroutineContext else context!!,
            block = block.uncheckedAs<suspend CoroutineScope.() -> Unit>(),
        )
}
