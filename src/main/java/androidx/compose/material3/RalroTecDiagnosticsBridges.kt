@file:JvmName("RalroTecDiagnosticsBridges")
@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package androidx.compose.material3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.ralrotec.app.ui.composeWith
import com.ralrotec.app.ui.uncheckedAs
import androidx.compose.material3.ElevatedCard as M3ElevatedCard

// ElevatedCard as the compiled list rows of the hub and the scanner call it (ServicesScreenItemContent): with or
// without a click, the modifier and the composable lambda of its content.

fun ElevatedCard(onClick: () -> Unit, modifier: Modifier, content: Any?, composer: Composer, changed: Int) =
    composeWith(composer) { M3ElevatedCard(onClick = onClick, modifier = modifier, content = content.uncheckedAs<@Composable ColumnScope.() -> Unit>()) }

fun ElevatedCard(modifier: Modifier, content: Any?, composer: Composer, changed: Int) =
    composeWith(composer) { M3ElevatedCard(modifier = modifier, content = content.uncheckedAs<@Composable ColumnScope.() -> Unit>()) }
