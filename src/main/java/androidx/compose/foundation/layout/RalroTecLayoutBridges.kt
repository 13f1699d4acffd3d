/*
 * Maps the layout calls of the calling code onto foundation-layout. Typealiases send RowKt,
 * ColumnKt, SizeKt and SpacerKt to bridge objects, and the top-level functions cover calls made
 * without a facade. Measure policies are composable, so they are built inside composeWith with the
 * caller's composer. Dp values arrive untyped and pass through dpOf. Every changed int is accepted
 * and never read.
 */
@file:JvmName("RalroTecLayoutBridges")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "FunctionName", "UNUSED_PARAMETER")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import com.ralrotec.app.ui.composeWith
import com.ralrotec.app.ui.dpOf
import com.ralrotec.app.ui.isDefault

// foundation-layout 1.7.6 functions under the compiled names the compiled-form code calls them by (see
// RalroTecMaterial3Bridges.kt). R8 merged PaddingKt into SpacerKt.

typealias RowKt = RowKtBridge
typealias ColumnKt = ColumnKtBridge
typealias SizeKt = SizeKtBridge
/**
 * SpacerKt carries both padding and PaddingValues as well as its own name.
 */
typealias SpacerKt = SpacerKtBridge

/** Arrangement.SpacedAligned(space) as R8 left it: Arrangement.spacedBy(space.dp). */
fun `Arrangement$SpacedAligned`(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))

/** Modifier.padding(all) called by its compiled name. */
fun Modifier.padding_3ABfNKs(all: Any?): Modifier = padding(dpOf(all))

/** columnMeasurePolicy called by its compiled name without the facade. */
fun columnMeasurePolicy(
    verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int,
): MeasurePolicy = ColumnKtBridge.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)

object RowKtBridge {
    // The arrangement and alignment reach the library unchanged; only the composer is needed to
    // run the composable policy.
    fun rowMeasurePolicy(
        horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical,
        composer: Composer, changed: Int,
    ): MeasurePolicy = composeWith(composer) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
}

object ColumnKtBridge {
    /**
     * Reached both through ColumnKt and through the top-level columnMeasurePolicy above, which
     * forwards its four arguments here.
     */
    fun columnMeasurePolicy(
        verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal,
        composer: Composer, changed: Int,
    ): MeasurePolicy = composeWith(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}

object SizeKtBridge {
    /**
     * There is no default mask here, so fraction must always be supplied.
     */
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    fun size_3ABfNKs(modifier: Modifier, size: Any?): Modifier = modifier.size(dpOf(size))
    /**
     * A bound that isDefault reports as defaulted becomes Dp.Unspecified, which leaves that side
     * of the height unconstrained, so a call giving only min keeps the maximum open.
     */
    fun `heightIn_VpY3zN4$default`(modifier: Modifier, min: Any?, max: Any?, default: Int): Modifier =
        modifier.heightIn(
            if (default.isDefault(0)) Dp.Unspecified else dpOf(min),
            if (default.isDefault(1)) Dp.Unspecified else dpOf(max),
        )
}

/**
 * The vertical padding of PaddingValues is always 0 dp, and a defaulted horizontal value is 0 dp
 * as well.
 */
object SpacerKtBridge {
    /**
     * Same call as the top-level Modifier.padding_3ABfNKs, with the receiver passed as an explicit
     * first argument.
     */
    fun padding_3ABfNKs(modifier: Modifier, all: Any?): Modifier = modifier.padding(dpOf(all))

    /** PaddingValues(horizontal, vertical): R8 left horizontal and the mask. */
    fun `PaddingValues_YgX7TsA$default`(horizontal: Any?, default: Int): PaddingValues =
        PaddingValues(horizontal = if (default.isDefault(0)) Dp(0f) else dpOf(horizontal), vertical = Dp(0f))
}
