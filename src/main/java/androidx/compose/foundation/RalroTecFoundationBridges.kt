@file:JvmName("RalroTecFoundationBridges")

package androidx.compose.foundation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.ralrotec.app.ui.composeWith

// foundation 1.7.6 functions under the compiled names the compiled-form code calls them by (see
// RalroTecMaterial3Bridges.kt): R8 merged ScrollKt into BorderKt.
typealias BorderKt = BorderKtBridge

object BorderKtBridge {
    /** rememberScrollState(initial = 0) */
    fun rememberScrollState(composer: Composer): ScrollState = composeWith(composer) { rememberScrollState() }

    fun `verticalScroll$default`(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    fun `horizontalScroll$default`(modifier: Modifier, state: ScrollState): Modifier = modifier.horizontalScroll(state)
}
