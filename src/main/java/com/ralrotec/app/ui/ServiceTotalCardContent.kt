/*
 * Fills the total card with a padded column of three texts: a heading, the total amount in whole
 * rubles and a small caption. The caller passes the amount and a variant number. Variant 0 stacks
 * the texts with no extra spacing and labels them as expenses for maintenance plus parts. Any
 * other value spaces the texts 2 apart and labels them as the cost of parts. When invoked as the
 * card's column content, it emits its own column node through the composer, adds the three texts
 * as children in order and closes the node with end(true).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight

    /**
     * Carries the amount to show and the variant selector; both are fixed for the life of the
     * instance, so showing a new amount needs a new instance.
     */
    class ServiceTotalCardContent(
    private val serviceTotal: Double,
    private val classId: Int,
    ) : (ColumnScopeInstance, ComposerImpl, Int) -> Unit {
        /**
         * The column scope argument is not used; all of the layout comes from the node and measure
         * policy built here.
         */
        override fun invoke(columnScopeInstance: ColumnScopeInstance, composer: ComposerImpl, changed: Int) {
            val companion = Modifier.Companion
            when(classId){
                0->{
                    // Nothing changed since the last composition: skip this group
                    if ((changed and 0x11) == 0x10 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // Uniform padding of 14 keeps the texts off the card edges.
                        val modifier = SpacerKt.padding_3ABfNKs(companion, 14)
                        // Variant 0 packs the texts at the top with no gap between them and aligns
                        // them to the start edge.
                        val measurePolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.Top,
                            Alignment.Companion.Start,
                            composer,
                            0
                        )
                        // Read before the node opens, so these values reflect the card's position
                        // and the locals the column inherits.
                        val currentCompositeKeyHash = composer.compoundKeyHash
                        val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                        val modifierMaterialize = Modifier_jvmKt.materializeModifier(composer, modifier)
                        // The node group opened here must be closed by the end(true) after the
                        // last text.
                        composer.startReusableNode()
                        // A new column node is created on first composition; on later passes the
                        // existing node is reused.
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Companion.Constructor)
                        } else {
                            composer.useNode()
                        }
                        // Attaches the column measure policy and the caller's composition locals
                        // to the node before any child text is emitted.
                        AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(
                            composer,
                            currentCompositionLocalScope,
                            ComposeUiNode.Companion.SetResolvedCompositionLocals
                        )
                        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        // Store the key hash on the node only when it is new or has changed
                        if (composer.inserting ||
                            composer.rememberedValue() != currentCompositeKeyHash
                        ) {
                            `Scale$$ExternalSyntheticOutline0`.m(
                                currentCompositeKeyHash,
                                composer,
                                currentCompositeKeyHash,
                                setCompositeKeyHash
                            )
                        }
                        // The modifier, including the padding, is stored last on the node.
                        AnchoredGroupPath.set_impl(composer, modifierMaterialize, ComposeUiNode.Companion.SetModifier)
                        // Heading "Расходы" (expenses) uses the default text style, because no
                        // style is passed.
                        TextKt.Text__4IGK_g(
                            "Расходы",
                            null,
                            0,
                            0,
                            null,
                            0,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            6,
                            0,
                            131070
                        )
                        // toInt truncates toward zero, so 1234.99 becomes "1234 ₽" and -5.7
                        // becomes "-5 ₽". NaN shows as 0, and values beyond the Int range are
                        // clamped to Int.MAX_VALUE or Int.MIN_VALUE.
                        val serviceTotalText = "${serviceTotal.toInt()} ₽"
                        // The amount is bold in headlineSmall. The style is read from
                        // LocalTypography through the composer, so a theme change recomposes this
                        // text with the new style.
                        TextKt.Text__4IGK_g(
                            serviceTotalText,
                            null,
                            0,
                            0,
                            FontWeight.Bold,
                            0,
                            0,
                            0,
                            false,
                            0,
                            0,
                            composer.consume(TypographyKt.LocalTypography).headlineSmall,
                            composer,
                            196608,
                            0,
                            65502
                        )
                        // Caption "ТО + детали" (maintenance plus parts) is shown in the smaller
                        // bodySmall style under the amount.
                        TextKt.Text__4IGK_g(
                            "ТО + детали",
                            null,
                            0,
                            0,
                            null,
                            0,
                            0,
                            0,
                            false,
                            0,
                            0,
                            composer.consume(TypographyKt.LocalTypography).bodySmall,
                            composer,
                            6,
                            0,
                            65534
                        )
                        // Closes the column node; the three texts are its only children.
                        composer.end(true)
                    }
                }
                else->{
                    // Nothing changed since the last composition: skip this group
                    if ((changed and 0x11) == 0x10 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // Same uniform padding of 14 as variant 0.
                        val modifier = SpacerKt.padding_3ABfNKs(companion, 14)
                        // This variant puts a gap of 2 between consecutive texts, still aligned to
                        // the start edge.
                        val measurePolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.SpacedAligned(2),
                            Alignment.Companion.Start,
                            composer,
                            0x6
                        )
                        // Read before the node opens, as in variant 0.
                        val currentCompositeKeyHash = composer.compoundKeyHash
                        val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                        val modifierMaterialize = Modifier_jvmKt.materializeModifier(composer, modifier)
                        // Opens the column node group that the final end(true) closes.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Companion.Constructor)
                        } else {
                            composer.useNode()
                        }
                        // Measure policy and composition locals are attached before the children,
                        // as in variant 0.
                        AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(
                            composer,
                            currentCompositionLocalScope,
                            ComposeUiNode.Companion.SetResolvedCompositionLocals
                        )
                        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        // Store the key hash on the node only when it is new or has changed
                        if (composer.inserting ||
                            composer.rememberedValue() != currentCompositeKeyHash
                        ) {
                            `Scale$$ExternalSyntheticOutline0`.m(
                                currentCompositeKeyHash,
                                composer,
                                currentCompositeKeyHash,
                                setCompositeKeyHash
                            )
                        }
                        AnchoredGroupPath.set_impl(composer, modifierMaterialize, ComposeUiNode.Companion.SetModifier)
                        // Heading "Стоимость" (cost) in the default text style.
                        TextKt.Text__4IGK_g(
                            "Стоимость",
                            null,
                            0,
                            0,
                            null,
                            0,
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            6,
                            0,
                            131070
                        )
                        // Uses the same truncating format as variant 0, so 99.9 shows as "99 ₽".
                        val serviceTotalText ="${serviceTotal.toInt()} ₽"
                        // Bold headlineSmall amount, styled from the current theme typography.
                        TextKt.Text__4IGK_g(
                            serviceTotalText,
                            null,
                            0,
                            0,
                            FontWeight.Bold,
                            0,
                            0,
                            0,
                            false,
                            0,
                            0,
                            composer.consume(TypographyKt.LocalTypography).headlineSmall,
                            composer,
                            196608,
                            0,
                            65502
                        )
                        // Caption "деталей" (of parts) completes the heading, so the card reads as
                        // the cost of parts.
                        TextKt.Text__4IGK_g(
                            "деталей",
                            null,
                            0,
                            0,
                            null,
                            0,
                            0,
                            0,
                            false,
                            0,
                            0,
                            composer.consume(TypographyKt.LocalTypography).bodySmall,
                            composer,
                            6,
                            0,
                            65534
                        )
                        // Closes the column node after its three texts.
                        composer.end(true)
                    }
                }
            }
        }
    }
