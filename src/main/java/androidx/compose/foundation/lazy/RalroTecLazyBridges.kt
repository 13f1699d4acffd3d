@file:JvmName("RalroTecLazyBridges")

package androidx.compose.foundation.lazy

import androidx.compose.runtime.Composable
import com.ralrotec.app.ui.uncheckedAs

// foundation's lazy-list DSL as the compiled-form LazyColumn bodies call it. `LazyListIntervalContent.item$default(...)`
// is a static call on the library's internal class: this property of the same name (imported with the class by the
// callers' import line) takes the call, while the class name keeps serving their casts.

val LazyListIntervalContent: LazyListIntervalContentBridge get() = LazyListIntervalContentBridge

object LazyListIntervalContentBridge {
    /** item(key = null, contentType = null, content) */
    fun `item$default`(scope: LazyListScope, content: Any) =
        scope.item(content = content.uncheckedAs<@Composable LazyItemScope.() -> Unit>())
}
