/*
 * Gives the calling code the material3 functions, composition locals and facade names it expects.
 * Each typealias points at a bridge object whose methods keep the callers' argument lists and run
 * the real composable inside composeWith with the caller's composer. Most bridges read a default
 * mask through isDefault: a defaulted parameter gets the library default, otherwise the argument
 * is used, and any argument read through !! must then be non-null. NavigationBar and Badge read
 * the changed slots instead, and no other bridge reads a changed int.
 */
@file:JvmName("RalroTecMaterial3Bridges")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "FunctionName", "UNUSED_PARAMETER")

package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.ralrotec.app.ui.colorOf
import com.ralrotec.app.ui.composeWith
import com.ralrotec.app.ui.dpOf
import com.ralrotec.app.ui.isDefault
import com.ralrotec.app.ui.textUnitOf
import com.ralrotec.app.ui.uncheckedAs
import androidx.compose.material3.Button as M3Button
import androidx.compose.material3.ElevatedCard as M3ElevatedCard
import androidx.compose.material3.OutlinedButton as M3OutlinedButton
import androidx.compose.material3.Text as M3Text
import androidx.compose.material3.TextButton as M3TextButton

// material3 1.3.1 functions under the compiled names the app's compiled-form code calls them by. Kotlin never sees
// the library's file facades (TextKt, CardKt ...), so each name here is a typealias to a bridge object whose members
// keep the compiled name and the argument list R8 left, and call the real composable in the caller's composer.
// A `$default` mask bit i means parameter i of the library function (in its original order) takes its default.

typealias TextKt = TextKtBridge
/**
 * CardKt carries the three buttons as well as ElevatedCard.
 */
typealias CardKt = CardKtBridge

/**
 * The top-level Text__4IGK_g below forwards here, so both spellings share this one mapping.
 */
object TextKtBridge {
    /** Text(text, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow, softWrap, maxLines,
     *  minLines, style): R8 removed fontStyle, fontFamily, textDecoration, textAlign and onTextLayout. */
    fun Text__4IGK_g(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontWeight: FontWeight?, letterSpacing: Any?,
        lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeWith(composer) {
        // Mask bits follow the library's full parameter order, so bits 4, 6, 8, 9 and 15 are never
        // read and those parameters keep their library defaults. A defaulted style is
        // LocalTextStyle.current, read at this point in the composition.
        M3Text(
            text,
            modifier = if (default.isDefault(1)) Modifier else modifier!!,
            color = if (default.isDefault(2)) Color.Unspecified else colorOf(color),
            fontSize = if (default.isDefault(3)) TextUnit.Unspecified else textUnitOf(fontSize),
            fontWeight = if (default.isDefault(5)) null else fontWeight,
            letterSpacing = if (default.isDefault(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            lineHeight = if (default.isDefault(10)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (default.isDefault(11)) TextOverflow.Clip else when (overflow) {
                // overflow comes in as an int: 2 gives Ellipsis, 3 gives Visible, and any other
                // value, such as 0 or 1, gives Clip, which is also the default.
                2 -> TextOverflow.Ellipsis
                3 -> TextOverflow.Visible
                else -> TextOverflow.Clip
            },
            softWrap = if (default.isDefault(12)) true else softWrap,
            maxLines = if (default.isDefault(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.isDefault(14)) 1 else minLines,
            style = if (default.isDefault(16)) LocalTextStyle.current else style!!,
        )
    }
}

/** Text called by its compiled name without the facade. */
fun Text__4IGK_g(
    text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontWeight: FontWeight?, letterSpacing: Any?,
    lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = TextKtBridge.Text__4IGK_g(
    text, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines,
    style, composer, changed, changed1, default,
)

/** CardKt: R8 merged ButtonKt into it. Original parameters of the buttons: onClick, modifier, enabled, shape, colors,
 *  elevation, border, contentPadding, interactionSource, content; of ElevatedCard: modifier, shape, colors, elevation,
 *  content. */
object CardKtBridge {
    /** R8 removed interactionSource. */
    fun Button(
        onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // enabled is resolved first; a defaulted bit 2 yields true, so a disabled button needs
        // that bit clear and enabled false.
        val on = if (default.isDefault(2)) true else enabled
        // onClick has no mask check and is cast as given. elevation and border skip !!, so a
        // caller's null reaches the library as null. modifier, shape, colors and contentPadding
        // must be non-null when not defaulted.
        M3Button(
            onClick.uncheckedAs(),
            modifier = if (default.isDefault(1)) Modifier else modifier!!,
            enabled = on,
            shape = if (default.isDefault(3)) ButtonDefaults.shape else shape!!,
            colors = if (default.isDefault(4)) ButtonDefaults.buttonColors() else colors!!,
            elevation = if (default.isDefault(5)) ButtonDefaults.buttonElevation() else elevation,
            border = if (default.isDefault(6)) null else border,
            contentPadding = if (default.isDefault(7)) ButtonDefaults.ContentPadding else contentPadding!!,
            content = content.uncheckedAs<@Composable RowScope.() -> Unit>(),
        )
    }

    /** R8 removed border and interactionSource. */
    fun OutlinedButton(
        onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, contentPadding: PaddingValues?, content: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // on is kept in a local because it also feeds outlinedButtonBorder, so the border follows
        // the resolved enabled state.
        val on = if (default.isDefault(2)) true else enabled
        // No border argument exists, so every outlined button gets the library's outlined border.
        // The elevation default is null here, not buttonElevation().
        M3OutlinedButton(
            onClick.uncheckedAs(),
            modifier = if (default.isDefault(1)) Modifier else modifier!!,
            enabled = on,
            shape = if (default.isDefault(3)) ButtonDefaults.outlinedShape else shape!!,
            colors = if (default.isDefault(4)) ButtonDefaults.outlinedButtonColors() else colors!!,
            elevation = if (default.isDefault(5)) null else elevation,
            border = ButtonDefaults.outlinedButtonBorder(on),
            contentPadding = if (default.isDefault(7)) ButtonDefaults.ContentPadding else contentPadding!!,
            content = content.uncheckedAs<@Composable RowScope.() -> Unit>(),
        )
    }

    /** R8 removed border, contentPadding and interactionSource. */
    fun TextButton(
        onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // Only bits 1 to 5 are read. Border and contentPadding are never passed, so they stay at
        // the text button's library defaults.
        M3TextButton(
            onClick.uncheckedAs(),
            modifier = if (default.isDefault(1)) Modifier else modifier!!,
            enabled = if (default.isDefault(2)) true else enabled,
            shape = if (default.isDefault(3)) ButtonDefaults.textShape else shape!!,
            colors = if (default.isDefault(4)) ButtonDefaults.textButtonColors() else colors!!,
            elevation = if (default.isDefault(5)) null else elevation,
            content = content.uncheckedAs<@Composable RowScope.() -> Unit>(),
        )
    }

    // modifier is parameter 0 here, so its mask bit is 0, unlike the buttons, where bit 0 belongs
    // to onClick.
    fun ElevatedCard(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, content: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // Every non-default argument goes through !!, so a null shape, colors or elevation that is
        // not marked as defaulted throws instead of falling back.
        M3ElevatedCard(
            modifier = if (default.isDefault(0)) Modifier else modifier!!,
            shape = if (default.isDefault(1)) CardDefaults.elevatedShape else shape!!,
            colors = if (default.isDefault(2)) CardDefaults.elevatedCardColors() else colors!!,
            elevation = if (default.isDefault(3)) CardDefaults.elevatedCardElevation() else elevation!!,
            content = content.uncheckedAs<@Composable ColumnScope.() -> Unit>(),
        )
    }
}

/** ElevatedCard called by its name with the compiled argument list. */
fun ElevatedCard(
    modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, content: Any?,
    composer: Composer, changed: Int, default: Int,
) = CardKtBridge.ElevatedCard(modifier, shape, colors, elevation, content, composer, changed, default)

typealias TypographyKt = TypographyKtBridge

object TypographyKtBridge {
    /**
     * The getter returns the library's own local each time, so reads through this bridge see the
     * Typography that the nearest MaterialTheme provides.
     */
    val LocalTypography: ProvidableCompositionLocal<Typography> get() = androidx.compose.material3.LocalTypography
}

typealias IconKt = IconKtBridge

object IconKtBridge {
    fun Icon_ww6aTOc(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // Mask bits 2 and 3 cover modifier and tint, while imageVector and contentDescription are
        // always used as given. The default tint is LocalContentColor.current at this point in the
        // composition.
        Icon(
            imageVector, contentDescription,
            modifier = if (default.isDefault(2)) Modifier else modifier!!,
            tint = if (default.isDefault(3)) LocalContentColor.current else colorOf(tint),
        )
    }
}

typealias NavigationBarKt = NavigationBarKtBridge

/** R8 dropped `$default` of both (one call site each): the `$changed` slots (3 bits per parameter, receiver first)
 *  tell which arguments were passed; an empty slot leaves the parameter at its default. */
object NavigationBarKtBridge {
    /**
     * Each parameter owns a 3-bit slot starting at bit 1, and a slot with any bit set counts as
     * passed. Example: passed(1) shifts by 4 and masks 7, so changed = 0x30 gives 3 and counts as
     * passed. On that same value, passed(0) reads bits 1 to 3, which are all zero.
     */
    private fun Int.passed(i: Int) = (this shr (1 + 3 * i)) and 7 != 0

    /**
     * Slots follow the parameter list, with 0 for modifier through 4 for windowInsets. content has
     * no slot check and is always used.
     */
    fun NavigationBar_HsRjFd4(
        modifier: Modifier?, containerColor: Any?, contentColor: Any?, tonalElevation: Any?, windowInsets: WindowInsets?,
        content: Any?, composer: Composer, changed: Int,
    ) = composeWith(composer) {
        // The container colour is resolved first so that a default contentColor is derived from it
        // through contentColorFor, even when the caller passed the container.
        val container = if (changed.passed(1)) colorOf(containerColor) else NavigationBarDefaults.containerColor
        NavigationBar(
            modifier = if (changed.passed(0)) modifier!! else Modifier,
            containerColor = container,
            contentColor = if (changed.passed(2)) colorOf(contentColor) else contentColorFor(container),
            tonalElevation = if (changed.passed(3)) dpOf(tonalElevation) else NavigationBarDefaults.Elevation,
            windowInsets = if (changed.passed(4)) windowInsets!! else NavigationBarDefaults.windowInsets,
            content = content.uncheckedAs<@Composable RowScope.() -> Unit>(),
        )
    }

    /** RowScope.NavigationBarItem(selected, onClick, icon, modifier, enabled, label, colors): R8 removed
     *  alwaysShowLabel and interactionSource. */
    fun NavigationBarItem(
        rowScope: RowScope, selected: Boolean, onClick: Function0<*>?, icon: Any?, modifier: Modifier?, enabled: Boolean,
        label: Any?, colors: NavigationBarItemColors?, composer: Composer, changed: Int,
    ) = composeWith(composer) {
        // The receiver takes slot 0, so modifier and enabled read slots 4 and 5. label and colors
        // depend only on null: a null label gives an item without one, and null colors gives
        // NavigationBarItemDefaults.colors().
        rowScope.NavigationBarItem(
            selected, onClick.uncheckedAs(), icon.uncheckedAs<@Composable () -> Unit>(),
            modifier = if (changed.passed(4)) modifier!! else Modifier,
            enabled = if (changed.passed(5)) enabled else true,
            label = label?.uncheckedAs<@Composable () -> Unit>(),
            colors = colors ?: NavigationBarItemDefaults.colors(),
        )
    }
}

typealias ColorSchemeKt = ColorSchemeKtBridge

/**
 * fromToken accepts either a ColorSchemeKeyTokens value or an Int one above the entry's index, so
 * 1 picks entries[0] and 3 picks entries[2]. Any other type fails the Int cast.
 */
object ColorSchemeKtBridge {
    /**
     * This is the same local that MaterialTheme provides, so a read gives the scheme of the
     * nearest theme.
     */
    val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> get() = androidx.compose.material3.LocalColorScheme

    /** ColorScheme.fromToken(token): R8 turned the token enum into its ordinal + 1. */
    fun fromToken(scheme: ColorScheme, token: Any): Color =
        scheme.fromToken(token as? ColorSchemeKeyTokens ?: ColorSchemeKeyTokens.entries[(token as Int) - 1])
}

typealias OutlinedTextFieldKt = OutlinedTextFieldKtBridge

/**
 * Mask bits 2, 3, 5, 6 and 13 to 19 are read; value and onValueChange are always used as given.
 */
object OutlinedTextFieldKtBridge {
    /** OutlinedTextField(value: String, ...): R8 removed readOnly, two of placeholder, leadingIcon, trailingIcon,
     *  prefix, suffix and supportingText, and one of interactionSource, shape and colors. Every call leaves those
     *  six slots at their defaults (null, the library shape and colors), so [slot7]..[slot10], [slot20] and
     *  [slot21] are placeholders. */
    fun OutlinedTextField(
        value: String, onValueChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, textStyle: TextStyle?,
        label: Any?, slot7: Any?, slot8: Any?, slot9: Any?, slot10: Any?, isError: Boolean,
        visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int, slot20: Any?,
        slot21: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeWith(composer) {
        // singleLine is resolved first because a defaulted maxLines depends on it: a single-line
        // field gets 1 and any other gets Int.MAX_VALUE.
        val single = if (default.isDefault(17)) false else singleLine
        // label is the only optional slot passed on, and a null label means no label even when not
        // defaulted. textStyle, visualTransformation, keyboardOptions and keyboardActions must be
        // non-null when not defaulted.
        OutlinedTextField(
            value, onValueChange.uncheckedAs(),
            modifier = if (default.isDefault(2)) Modifier else modifier!!,
            enabled = if (default.isDefault(3)) true else enabled,
            textStyle = if (default.isDefault(5)) LocalTextStyle.current else textStyle!!,
            label = if (default.isDefault(6)) null else label?.uncheckedAs<@Composable () -> Unit>(),
            isError = if (default.isDefault(13)) false else isError,
            visualTransformation = if (default.isDefault(14)) VisualTransformation.None else visualTransformation!!,
            keyboardOptions = if (default.isDefault(15)) KeyboardOptions.Default else keyboardOptions!!,
            keyboardActions = if (default.isDefault(16)) KeyboardActions.Default else keyboardActions!!,
            singleLine = single,
            maxLines = if (default.isDefault(18)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (default.isDefault(19)) 1 else minLines,
        )
    }
}

typealias ProgressIndicatorKt = ProgressIndicatorKtBridge

object ProgressIndicatorKtBridge {
    fun CircularProgressIndicator_LxG7B9w(
        modifier: Modifier?, color: Any?, strokeWidth: Any?, trackColor: Any?, strokeCap: Int,
        composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // strokeCap indexes a fixed list, with 0 for Butt, 1 for Round and 2 for Square; any other
        // value throws IndexOutOfBoundsException.
        CircularProgressIndicator(
            modifier = if (default.isDefault(0)) Modifier else modifier!!,
            color = if (default.isDefault(1)) ProgressIndicatorDefaults.circularColor else colorOf(color),
            strokeWidth = if (default.isDefault(2)) ProgressIndicatorDefaults.CircularStrokeWidth else dpOf(strokeWidth),
            trackColor = if (default.isDefault(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor
            else colorOf(trackColor),
            strokeCap = if (default.isDefault(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap
            else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[strokeCap],
        )
    }
}

typealias BadgeKt = BadgeKtBridge

object BadgeKtBridge {
    /** R8 dropped `$default` (one call site): the `$changed` slots tell which arguments were passed. */
    fun Badge_eopBjH0(
        modifier: Modifier?, containerColor: Any?, contentColor: Any?, content: Any?, composer: Composer, changed: Int,
    ) = composeWith(composer) {
        // This is the same slot decoding as NavigationBarKtBridge.passed, written as a local
        // lambda: slot i starts at bit 1 + 3i.
        val passed = { i: Int -> (changed shr (1 + 3 * i)) and 7 != 0 }
        // The container is resolved first so that the default content colour is contentColorFor
        // this container.
        val container = if (passed(1)) colorOf(containerColor) else BadgeDefaults.containerColor
        // A null content leaves the badge empty; otherwise the value is cast to a RowScope
        // composable.
        Badge(
            modifier = if (passed(0)) modifier!! else Modifier,
            containerColor = container,
            contentColor = if (passed(2)) colorOf(contentColor) else contentColorFor(container),
            content = content?.uncheckedAs<@Composable RowScope.() -> Unit>(),
        )
    }
}

/** HorizontalDivider called by its compiled name. */
fun HorizontalDivider_9IZ8Weo(
    modifier: Modifier?, thickness: Any?, color: Any?, composer: Composer, changed: Int, default: Int,
) = composeWith(composer) {
    // Bits 0 to 2 follow the order modifier, thickness, color, and the defaults come from
    // DividerDefaults.
    HorizontalDivider(
        modifier = if (default.isDefault(0)) Modifier else modifier!!,
        thickness = if (default.isDefault(1)) DividerDefaults.Thickness else dpOf(thickness),
        color = if (default.isDefault(2)) DividerDefaults.color else colorOf(color),
    )
}
