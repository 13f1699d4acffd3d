@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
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
