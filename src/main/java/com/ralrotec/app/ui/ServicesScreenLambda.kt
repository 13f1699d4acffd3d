/*
 * Renders small pieces of the services screen from one function object. The constructor's classId
 * picks a branch of invoke, and every branch reads the shared state.value and casts it to the type
 * that branch expects: a list, ElmViewModel.State or a number. Branches 0, 1 and 7 show a bold
 * count heading, 2 gives a button label, 5 a plain number, and 8, 9, 10 and the fallback each lay
 * out a titled tile with a count and an open hint. Branches 4 and 6 build a new instance with the
 * same state and classId 3 or 5, so the card and badge bodies reuse those branches. Every branch
 * first decides whether it may skip, and the layout branches must close each node they open before
 * returning.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.BadgeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import com.ralrotec.app.obd.ElmViewModel

// Composable bodies used by ServicesScreen; classId selects which one runs.
class ServicesScreenLambda(
    private val state: State<*>,
    private val classId: Int,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Called with the content scope, the composer and the change flags. scope is never read.
     * composer must be a ComposerImpl and changed a Number, or the casts throw ClassCastException
     * before anything is drawn.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        // The Modifier companion is the empty starting modifier that padding and fillMaxWidth
        // extend below; the inner column in branch 3 uses it unchanged.
        val companion = Modifier
        // Any classId outside 0 to 10 falls to the else branch, which renders the parts tile, so
        // an unexpected id shows that tile instead of failing.
        when (classId) {
            0 -> {
                // composer arrives untyped; the cast gives access to skipping, consume and the
                // node-building calls the other branches use.
                val impl = composer as ComposerImpl
                // changed carries the caller's change flags as a Number, and its bits decide
                // whether this body may skip.
                val flags = (changed as Number).toInt()
                // Nothing changed and skipping is allowed: keep the previous output.
                if ((flags and 0x11) == 16 && impl.skipping) {
                    // skipToGroupEnd leaves the previously emitted text in place without reading
                    // state.value at all.
                    impl.skipToGroupEnd()
                } else {
                    // state must hold a List here, and only its size is shown, so an empty list
                    // prints 0 and the items never reach this text; three pending entries give the
                    // heading with 3.
                    val text = "На модерации: ${(state.value as List<*>).size}"
                    // Typography comes from the composition local, so the heading follows the
                    // theme's titleMedium instead of a fixed size.
                    val titleMedium = impl.consume(TypographyKt.LocalTypography).titleMedium
                    // Bold is passed as a separate weight, so it applies on top of the titleMedium
                    // style.
                    TextKt.Text__4IGK_g(text, null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, titleMedium,
                        impl, 196608, 0, 65502)
                }
            }
            1 -> {
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Same pattern as branch 0 with another label; the count sits in parentheses,
                    // so five entries give Ответы (5).
                    val text = "Ответы (${(state.value as List<*>).size})"
                    val titleMedium = impl.consume(TypographyKt.LocalTypography).titleMedium
                    TextKt.Text__4IGK_g(text, null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, titleMedium,
                        impl, 196608, 0, 65502)
                }
            }
            2 -> {
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The label switches only when busy equals the exact reading-codes string; any
                    // other busy text, even one with a different ellipsis character, leaves the
                    // idle label shown.
                    TextKt.Text__4IGK_g(
                        if ((state.value as ElmViewModel.State).busy == "Читаю коды…") "Читаю…" else "Считать ошибки",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070
                    )
                }
            }
            3 -> {
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Row: progress indicator followed by a column with the adapter name and current step.
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 16f)
                    // Row children sit 14 dp apart and are centred vertically, so the spinner
                    // lines up with the middle of the two-line text column.
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(14f),
                        Alignment.Companion.CenterVertically, impl, 54)
                    // The key hash and local scope are read before startReusableNode, so the
                    // values written into the node come from the surrounding group.
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val rowModifier = Modifier_jvmKt.materializeModifier(impl, modifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor
                    impl.startReusableNode()
                    // On first composition inserting is true and a new layout node is built with
                    // the constructor; on recomposition the existing node is reused and the
                    // setters below update it in place.
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    // Measure policy, composition locals, key hash and modifier are all applied
                    // before any child is emitted, so the children are measured by the row policy.
                    AnchoredGroupPath.set_impl(impl, rowPolicy, setMeasurePolicy)
                    val setCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(impl, localMap, setCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The key hash is written when the node is new or when the remembered value
                    // differs from the current hash, so an unchanged hash causes no update on
                    // recomposition.
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(impl, rowModifier, setModifier)
                    // The spinner is emitted before the column opens, so it is the first row child
                    // and appears to the left of the text.
                    ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, impl, 0, 31)
                    // The inner column reuses the constructor and setters from the row and gets
                    // the bare companion modifier, so it adds no padding of its own.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top,
                        Alignment.Companion.Start, impl, 0)
                    val columnKeyHash = impl.compoundKeyHash
                    val columnLocalMap = impl.currentCompositionLocalScope()
                    val columnModifier = Modifier_jvmKt.materializeModifier(impl, companion)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, columnPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, columnLocalMap, setCompositionLocals)
                    // The column repeats the row's key-hash check with its own hash captured just
                    // above.
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, columnModifier, setModifier)
                    // A blank device name, whether empty or only whitespace, falls back to the
                    // generic adapter label.
                    val deviceName = (state.value as ElmViewModel.State).deviceName
                    TextKt.Text__4IGK_g(if (deviceName.isBlank()) "Адаптер" else deviceName, null, 0L, 0L,
                        FontWeight.SemiBold, 0L, 0L, 0, false, 0, 0, null, impl, 196608, 0, 131038)
                    // step is shown as given, beneath the name, in the theme's bodySmall style.
                    TextKt.Text__4IGK_g((state.value as ElmViewModel.State).step, null, 0L, 0L, null, 0L, 0L, 0,
                        false, 0, 0, impl.consume(TypographyKt.LocalTypography).bodySmall, impl,
                        0, 0, 65534)
                    // The first end closes the column and the second closes the row; dropping
                    // either leaves the composer's node stack unbalanced for whatever is emitted
                    // next.
                    impl.end(true)
                    impl.end(true)
                }
            }
            4 -> {
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The card fills the full width and its content is branch 3, a new instance
                    // sharing this state, so that state must be an ElmViewModel.State or the inner
                    // body throws.
                    CardKt.ElevatedCard(SizeKt.fillMaxWidth(companion, 1.0f), null, null, null,
                        ThreadMap_jvmKt.rememberComposableLambda(-1397068413, ServicesScreenLambda(state, 3), impl),
                        impl, 24582, 14)
                }
            }
            5 -> {
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // state must hold a Number; toInt drops any fraction, so a Double of 2.7 shows
                    // as 2.
                    TextKt.Text__4IGK_g((state.value as Number).toInt().toString(), null, 0L, 0L, null,
                        0L, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070)
                }
            }
            6 -> {
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The badge content is branch 5 over the same state, so the badge shows the
                    // number held in state.value.
                    BadgeKt.Badge_eopBjH0(null, 0L, 0L,
                        ThreadMap_jvmKt.rememberComposableLambda(1401245022, ServicesScreenLambda(state, 5), impl),
                        impl, 3072)
                }
            }
            7 -> {
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Like branches 0 and 1, only the list size is shown; an empty list gives
                    // Жалобы: 0.
                    val text = "Жалобы: ${(state.value as List<*>).size}"
                    val titleMedium = impl.consume(TypographyKt.LocalTypography).titleMedium
                    TextKt.Text__4IGK_g(text, null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, titleMedium,
                        impl, 196608, 0, 65502)
                }
            }
            8 -> {
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Branches 8, 9, 10 and the fallback share one tile layout: a column padded by
                    // 14 dp with a label, the list size in bold headlineSmall, then the open hint
                    // in bodySmall; only the label differs.
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 14f)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top,
                        Alignment.Companion.Start, impl, 0)
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    // Padding reaches the column through the materialized modifier set on the
                    // node, not through a separate wrapper node.
                    val columnModifier = Modifier_jvmKt.materializeModifier(impl, modifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, columnModifier, ComposeUiNode.Companion.SetModifier)
                    // The label and the hint are fixed strings, and this body handles no clicks
                    // itself.
                    TextKt.Text__4IGK_g("Авто", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        null, impl, 6, 0, 131070)
                    // Only the size of the list is shown, so four entries render 4 and an empty
                    // list renders 0.
                    val count = (state.value as List<*>).size.toString()
                    // LocalTypography is kept in a local so the count and the hint both consume
                    // the same composition local.
                    val local = TypographyKt.LocalTypography
                    val headlineSmall = impl.consume(local).headlineSmall
                    TextKt.Text__4IGK_g(count, null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, headlineSmall,
                        impl, 196608, 0, 65502)
                    TextKt.Text__4IGK_g("Открыть →", null, 0L, 0L, null, 0L,
                        0L, 0, false, 0, 0, impl.consume(local).bodySmall, impl, 6, 0, 65534)
                    // One end closes the single column opened above; unlike branch 3, this tile
                    // has no nested node.
                    impl.end(true)
                }
            }
            9 -> {
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 14f)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top,
                        Alignment.Companion.Start, impl, 0)
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val columnModifier = Modifier_jvmKt.materializeModifier(impl, modifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, columnModifier, ComposeUiNode.Companion.SetModifier)
                    // Only this label differs from branch 8; the count comes from whatever list
                    // this instance's state holds.
                    TextKt.Text__4IGK_g("ТО", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6,
                        0, 131070)
                    val count = (state.value as List<*>).size.toString()
                    val local = TypographyKt.LocalTypography
                    val headlineSmall = impl.consume(local).headlineSmall
                    TextKt.Text__4IGK_g(count, null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, headlineSmall,
                        impl, 196608, 0, 65502)
                    TextKt.Text__4IGK_g("Открыть →", null, 0L, 0L, null, 0L,
                        0L, 0, false, 0, 0, impl.consume(local).bodySmall, impl, 6, 0, 65534)
                    // Closes the tile's column, matching the one startReusableNode above.
                    impl.end(true)
                }
            }
            10 -> {
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 14f)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top,
                        Alignment.Companion.Start, impl, 0)
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val columnModifier = Modifier_jvmKt.materializeModifier(impl, modifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, columnModifier, ComposeUiNode.Companion.SetModifier)
                    // Same tile again with the diagnostics label; the count is the size of this
                    // instance's list.
                    TextKt.Text__4IGK_g("Диагностики", null,
                        0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                    val count = (state.value as List<*>).size.toString()
                    val local = TypographyKt.LocalTypography
                    val headlineSmall = impl.consume(local).headlineSmall
                    TextKt.Text__4IGK_g(count, null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, headlineSmall,
                        impl, 196608, 0, 65502)
                    TextKt.Text__4IGK_g("Открыть →", null, 0L, 0L, null, 0L,
                        0L, 0, false, 0, 0, impl.consume(local).bodySmall, impl, 6, 0, 65534)
                    impl.end(true)
                }
            }
            else -> {
                // Reached for classId 11 and for any other value not matched above.
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 14f)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top,
                        Alignment.Companion.Start, impl, 0)
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val columnModifier = Modifier_jvmKt.materializeModifier(impl, modifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, columnModifier, ComposeUiNode.Companion.SetModifier)
                    // Fallback tile labelled for parts; like the other tiles, it shows only the
                    // list size, not its contents.
                    TextKt.Text__4IGK_g("Детали", null, 0L, 0L, null, 0L, 0L, 0,
                        false, 0, 0, null, impl, 6, 0, 131070)
                    val count = (state.value as List<*>).size.toString()
                    val local = TypographyKt.LocalTypography
                    val headlineSmall = impl.consume(local).headlineSmall
                    TextKt.Text__4IGK_g(count, null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, headlineSmall,
                        impl, 196608, 0, 65502)
                    TextKt.Text__4IGK_g("Открыть →", null, 0L, 0L, null, 0L,
                        0L, 0, false, 0, 0, impl.consume(local).bodySmall, impl, 6, 0, 65534)
                    // Closes the fallback tile's column so the node stack is balanced when invoke
                    // returns.
                    impl.end(true)
                }
            }
        }
    }
}
