/*
 * Renders one lazy-list item as a full-width row of two elevated cards side by side: a services
 * card built from the record list and a card showing the total cost. The lazy list calls an
 * instance with the item scope, the active composer and the change bitmask. classId picks the
 * variant of each card's content: 0 passes variant 0 to both cards, and any other value passes 6
 * to the services card and 1 to the total card. Each branch emits one row layout node, then hands
 * the card bodies to ServicesCardContent and ServiceTotalCardContent as remembered composable
 * lambdas.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.ComposeUiNode
import com.ralrotec.app.data.ServiceRecordEntity

    /**
     * Holds the data for one row; services and serviceTotal are only forwarded to the card content
     * objects and are never read here.
     */
    public class ServiceListItemContent(
        private val services: List<ServiceRecordEntity>,
        private val serviceTotal: Double,
        private val classId: Int,
    ) : (LazyItemScopeImpl, ComposerImpl, Int) -> Unit {
        /**
         * Emits the row node directly through the composer, so the node opened by
         * startReusableNode must be closed by the matching end(true) before the method returns.
         */
        override fun invoke(lazyItemScopeImpl: LazyItemScopeImpl, composer: ComposerImpl, changed: Int) {
            // Shared row scope used only to build the weight modifiers for the two cards.
            val instance = RowScopeInstance.INSTANCE
            val companion = Modifier.Companion
            // Both branches build the same row and differ only in the variant numbers and lambda
            // keys passed to the card contents.
            when(classId){
                0->{
                    // Nothing changed since the last composition: skip this group
                    if ((changed and 0x11) == 0x10 && composer.skipping) {
                       composer.skipToGroupEnd()
                    } else {
                        // A fill fraction of 1.0 makes the row span the whole item width.
                        val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                        // Children are spaced 8 apart horizontally and aligned to the top, so
                        // cards of different heights line up along their top edges.
                        val measurePolicy = RowKt.rowMeasurePolicy(
                            Arrangement.SpacedAligned(8),
                            Alignment.Companion.Top,
                            composer,
                            0x6
                        )
                        // The key hash and the composition locals are read before the node is
                        // started, so they describe this call site and the scope the node
                        // inherits.
                        val currentCompositeKeyHash = composer.compoundKeyHash
                        val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                        // Materializing resolves any composed parts of the modifier against the
                        // current composer before the modifier is stored on the node.
                        val modifierMaterialize = Modifier_jvmKt.materializeModifier(composer, modifier)
                        // Opens the node group that the end(true) after the second card closes;
                        // both cards become children of this node.
                        composer.startReusableNode()
                        // On first composition a new layout node is created; on recomposition the
                        // existing node is reused, and only its properties are updated below.
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Companion.Constructor)
                        } else {
                            composer.useNode()
                        }
                        // Attaches the row measure policy and the resolved composition locals to
                        // the node, so it lays out its children as a row and its subtree sees the
                        // caller's locals.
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
                        // The modifier is attached last, after the key hash, on the same node.
                        AnchoredGroupPath.set_impl(composer, modifierMaterialize, ComposeUiNode.Companion.SetModifier)
                        // Both cards receive the same weight call, so they split the row width
                        // evenly. The services lambda is remembered under its own key, which keeps
                        // its identity across recompositions.
                        CardKt.ElevatedCard(
                            RowScopeInstance.`weight$default`(instance, companion),
                            null,
                            null,
                            null,
                            ThreadMap_jvmKt.rememberComposableLambda(
                                1928437650,
                                ServicesCardContent(0, services),
                                composer
                            ), composer, 24576, 14)
                        // With classId 0 the total card gets variant 0, which labels the amount as
                        // expenses for maintenance plus parts.
                        CardKt.ElevatedCard(
                            RowScopeInstance.`weight$default`(instance, companion),
                            null,
                            null,
                            null,
                            ThreadMap_jvmKt.rememberComposableLambda(
                                1174360137,
                                ServiceTotalCardContent(serviceTotal, 0),
                                composer
                            ), composer, 24576, 14)
                        // Closes the node opened above; without it the composer's group stack
                        // would be left unbalanced.
                        composer.end(true)
                    }
                }
                else->{
                    // Nothing changed since the last composition: skip this group
                    if ((changed and 0x11) == 0x10 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // Same full-width row as in the first branch.
                        val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                        val measurePolicy = RowKt.rowMeasurePolicy(
                            Arrangement.SpacedAligned(8),
                            Alignment.Companion.Top,
                            composer,
                            0x6
                        )
                        val currentCompositeKeyHash = composer.compoundKeyHash
                        val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                        val modifierMaterialize = Modifier_jvmKt.materializeModifier(composer, modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Companion.Constructor)
                        } else {
                            composer.useNode()
                        }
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
                        // Here the services content gets variant 6 under a key distinct from the
                        // first branch's lambda.
                        CardKt.ElevatedCard(
                            RowScopeInstance.`weight$default`(instance, companion),
                            null,
                            null,
                            null,
                            ThreadMap_jvmKt.rememberComposableLambda(
                                2001330331,
                                ServicesCardContent(6, services),
                                composer
                            ), composer, 24576, 14)
                        // Total variant 1 labels the amount as the cost of parts.
                        CardKt.ElevatedCard(
                            RowScopeInstance.`weight$default`(instance, companion),
                            null,
                            null,
                            null,
                            ThreadMap_jvmKt.rememberComposableLambda(
                                1835907268,
                                ServiceTotalCardContent(serviceTotal, 1),
                                composer
                            ), composer, 24576, 14)
                        // Closes the row node, as in the first branch.
                        composer.end(true)
                    }
                }
            }
        }
    }
