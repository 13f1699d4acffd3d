@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// How the compiled-form bodies reach the real Compose library: the bridges under the library's compiled names
// (androidx/compose/**/RalroTec*Bridges.kt) hand each call to the real composable through composeWith, and the
// members the bodies call on library classes that are private there stand here as extensions of the same name.

/** Runs [content] in the caller's composer, called as the (Composer, Int) -> R function it compiles to. */
fun <R> composeWith(composer: Composer, content: @Composable () -> R): R =
    (content as Any).uncheckedAs<(Composer, Int) -> R>()(composer, 0)

/** An unchecked cast: a compiled-form body or a library ComposableLambda taken as the composable type it implements. */
fun <T> Any?.uncheckedAs(): T = this as T

/** Bit [i] of a compiled call's `$default` mask: parameter i of the library function takes its default. */
fun Int.isDefault(i: Int): Boolean = this and (1 shl i) != 0

// Value classes arrive raw from compiled calls (Color and TextUnit as Long, Dp as Float or Int).
fun colorOf(v: Any?): Color = v as? Color ?: Color((v as Number).toLong().toULong())
fun dpOf(v: Any?): Dp = v as? Dp ?: Dp((v as Number).toFloat())
fun textUnitOf(v: Any?): TextUnit = v as? TextUnit ?: TextUnit((v as Number).toLong())

/** ComposerImpl.end(isNode): a node closes with endNode, a group with endReplaceGroup. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** The composition locals in scope. Typed by the public CompositionLocalMap: a call whose type is invisible to its caller
 *  compiles, under the callers' suppressions, to a cast to a missing class. */
fun Composer.currentCompositionLocalScope(): CompositionLocalMap = currentCompositionLocalMap

val Modifier.Companion.`$$INSTANCE`: Modifier.Companion get() = this

/** Arrangement.SpacedAligned(space) as R8 left it (its constructor is private): Arrangement.spacedBy(space.dp). */
fun Arrangement.SpacedAligned(space: Number): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(dpOf(space))

/** The compiled-form ComposableSingletons holders type their fields by the runtime's internal ComposableLambdaImpl:
 *  they import this name instead, the public interface it implements, and build them through these factories. */
typealias ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambda

fun ComposableLambdaImpl(key: Int, tracked: Boolean, lambda: Any): ComposableLambdaImpl =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, lambda)

fun ComposableLambdaImpl(key: Int, block: Any, tracked: Boolean): ComposableLambdaImpl =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)

/** Color as the compiled-form code has it where it compares colours with their packed values (16L is Unspecified):
 *  constants and copy packed into a Long, as the JVM passes a Color. The callers import it as Color. */
object PackedColor {
    val Transparent: Long = Color.Transparent.value.toLong()
    val Unspecified: Long = Color.Unspecified.value.toLong()

    /** color.copy(alpha) as R8 left it: the alpha and the colour. */
    fun `copy_wmQWz5c$default`(alpha: Float, color: Any?): Long = colorOf(color).copy(alpha = alpha).value.toLong()
}

/** NavigationBarItemColors(selectedIcon, selectedText, selectedIndicator, unselectedIcon, unselectedText,
 *  disabledIcon, disabledText) from packed or boxed colours. */
fun NavigationBarItemColors(vararg colors: Any?): NavigationBarItemColors = colors.map(::colorOf).let {
    NavigationBarItemColors(it[0], it[1], it[2], it[3], it[4], it[5], it[6])
}

/** RowScope.weight(1f) as R8 left it: every call gives its element the same weight. */
internal fun RowScopeInstance.`weight$default`(scope: RowScope, modifier: Modifier): Modifier =
    with(scope) { modifier.weight(1f) }

/** KeyboardOptions as R8 left its default constructor: one Int value and the mask, whose clear bit says which
 *  parameter the value is (0 capitalization, 2 keyboardType); the values are those of the library's constants. */
fun KeyboardOptions(value: Int, default: Int): KeyboardOptions = KeyboardOptions(
    capitalization = if (default.isDefault(0)) KeyboardCapitalization.Unspecified else when (value) {
        0 -> KeyboardCapitalization.None
        1 -> KeyboardCapitalization.Characters
        2 -> KeyboardCapitalization.Words
        3 -> KeyboardCapitalization.Sentences
        else -> KeyboardCapitalization.Unspecified
    },
    keyboardType = if (default.isDefault(2)) KeyboardType.Unspecified else when (value) {
        1 -> KeyboardType.Text
        2 -> KeyboardType.Ascii
        3 -> KeyboardType.Number
        4 -> KeyboardType.Phone
        5 -> KeyboardType.Uri
        6 -> KeyboardType.Email
        7 -> KeyboardType.Password
        8 -> KeyboardType.NumberPassword
        9 -> KeyboardType.Decimal
        else -> KeyboardType.Unspecified
    },
)

/** viewModelScope as R8 left it: a static getter in androidx.lifecycle (the callers import it as Lifecycle). */
object ViewModelScopeBridge {
    fun getViewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
