/*
 * Builds the status cards of the ELM diagnostics list as one callable whose classId picks its
 * role. A list-item instance (id 0 or 2) draws a full-width elevated card and hands it a new
 * instance of this class with a content id, copying the same context, view model and three states.
 * A content instance (id 1 or 3) lays out a padded column with a bold title, a body text and a row
 * of two buttons. The buttons' click actions are remembered in the composer and rebuilt when the
 * context or view model instance changes. startLayoutNode opens layout nodes, and each one must be
 * closed by a matching end(true) call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import android.content.Context
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import com.ralrotec.app.ui.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.text.font.FontWeight
import com.ralrotec.app.obd.ElmViewModel

// 0 and 2 are list items holding a card; 1 and 3 are the contents of those cards.
class ElmDiagnosticsScreenItems(
    val context: Context,
    val elm: ElmViewModel,
    val permissionGranted: MutableState<*>,
    val bluetoothOn: MutableState<*>,
    val adapters: MutableState<*>,
    val classId: Int,
) : (Any?, Any?, Any?) -> Any {
    /**
     * The three arguments are the receiver scope, the composer and the changed mask. Each branch
     * casts them to the types its own role needs, so passing the wrong scope for a classId throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        when (classId) {
            0 -> {
                p0 as LazyItemScopeImpl
                // Item 0 wraps content 3, the Bluetooth-off card.
                adapterItem(p1 as ComposerImpl, (p2 as Number).toInt(), 688774402, 3)
            }
            1 -> {
                p0 as ColumnScopeInstance
                // Content 1 reports that no adapters are paired and passes actionId 1 to both
                // button actions.
                elevatedCardContent(
                    p1 as ComposerImpl,
                    (p2 as Number).toInt(),
                    "Сопряжённых адаптеров нет",
                    "Вставьте адаптер в разъём OBD-II, включите зажигание и сопрягите его в настройках Bluetooth (обычно пин 1234 или 0000). Потом вернитесь сюда.",
                    1744890269,
                    1744898325,
                    1,
                    `ComposableSingletons$ElmDiagnosticsScreenKt`.lambda_17,
                    `ComposableSingletons$ElmDiagnosticsScreenKt`.lambda_18
                )
            }
            2 -> {
                p0 as LazyItemScopeImpl
                // Item 2 wraps content 1, the card for when no adapters are paired.
                adapterItem(p1 as ComposerImpl, (p2 as Number).toInt(), -1688034522, 1)
            }
            else -> {
                p0 as ColumnScopeInstance
                // Content 3 reports that Bluetooth is off and passes actionId 2 to both button
                // actions.
                elevatedCardContent(
                    p1 as ComposerImpl,
                    (p2 as Number).toInt(),
                    "Bluetooth выключен",
                    "Включите Bluetooth и вернитесь на этот экран.",
                    1744607757,
                    1744615061,
                    2,
                    `ComposableSingletons$ElmDiagnosticsScreenKt`.lambda_10,
                    `ComposableSingletons$ElmDiagnosticsScreenKt`.lambda_11
                )
            }
        }
        // The function type needs a result, so every branch ends here with Unit.
        return Unit
    }

    private fun adapterItem(
        composer: ComposerImpl,
        changed: Int,
        key: Int,
        contentClassId: Int
    ) {
        // Nothing changed since the last composition
        if ((changed and 0x11) == 16 && composer.skipping) {
            // The group is skipped only when bit 0x10 is set, bit 0x01 is clear and the composer
            // allows skipping. For example, changed 16 masks to 16 and may skip, while 17 masks to
            // 17 and always recomposes.
            composer.skipToGroupEnd()
        } else {
            // The card spans the full width (fraction 1.0).
            val modifier = SizeKt.fillMaxWidth(`Modifier$Companion`.`$$INSTANCE`, 1.0f)
            // The nested instance is remembered under the given key, and the card passes it its
            // column scope as p0, which is what the content branches cast to ColumnScopeInstance.
            CardKt.ElevatedCard(
                modifier, null, null, null,
                ThreadMap_jvmKt.rememberComposableLambda(
                    key,
                    ElmDiagnosticsScreenItems(context, elm, permissionGranted, bluetoothOn, adapters, contentClassId),
                    composer
                ),
                composer, 24582, 14
            )
        }
    }

    private fun elevatedCardContent(
        composer: ComposerImpl,
        changed: Int,
        title: String,
        body: String,
        primaryGroupKey: Int,
        secondaryGroupKey: Int,
        actionId: Int,
        primaryLabel: ComposableLambdaImpl,
        secondaryLabel: ComposableLambdaImpl
    ) {
        // This is the same skip test as in adapterItem.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Composer.Empty marks a slot that has not yet been written and is used below to
            // detect the first composition.
            val empty = `Composer$Companion`.Empty
            // The content is padded by 16 on every side, and both the column and the row space
            // their children 8 apart.
            val modifier = SpacerKt.padding_3ABfNKs(`Modifier$Companion`.`$$INSTANCE`, 16f)
            val spacing = 8f
            val columnPolicy = ColumnKt.columnMeasurePolicy(
                `Arrangement$SpacedAligned`(spacing),
                `Alignment$Companion`.Start, composer, 6
            )
            // This opens the column node, which stays open until the last end(true) at the bottom.
            startLayoutNode(composer, columnPolicy, modifier)
            // The title is bold, while the body text below uses the default weight.
            TextKt.Text__4IGK_g(
                title, null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, null,
                composer, 196614, 0, 131038
            )
            TextKt.Text__4IGK_g(
                body, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                composer, 6, 0, 131070
            )
            val rowPolicy = RowKt.rowMeasurePolicy(
                `Arrangement$SpacedAligned`(spacing),
                `Alignment$Companion`.Top, composer, 6
            )
            // This opens the row node nested in the column, and the first of the two closing
            // end(true) calls closes it.
            startLayoutNode(composer, rowPolicy, `Modifier$Companion`.`$$INSTANCE`)
            composer.startReplaceGroup(primaryGroupKey)
            // changedInstance and rememberedValue each read the next slot, so they must run in
            // this order on every composition to keep the slots aligned.
            val contextChanged = composer.changedInstance(context)
            var primaryAction = composer.rememberedValue()
            // The action is rebuilt on the first composition or when the context instance differs.
            // Otherwise the remembered lambda is reused, so the button keeps the same onClick.
            if (contextChanged || primaryAction === empty) {
                primaryAction = `ProfileScreenKt$ProfileScreen$4$1$2$$ExternalSyntheticLambda0`(context, actionId)
                composer.updateRememberedValue(primaryAction)
            }
            // This closes the replace group opened with primaryGroupKey before the button is
            // emitted.
            composer.end(false)
            CardKt.Button(
                primaryAction as Function0<*>, null, false, null, null, null, null, null,
                primaryLabel, composer, 805306368, 510
            )
            composer.startReplaceGroup(secondaryGroupKey)
            val elmChanged = composer.changedInstance(elm)
            var secondaryAction = composer.rememberedValue()
            // The action is rebuilt only when the view model instance changes. The three states
            // are not compared, so a new state object alone keeps the old lambda.
            if (elmChanged || secondaryAction === empty) {
                secondaryAction = `ElmDiagnosticsScreenKt$ElmDiagnosticsScreen$5$1$18$$ExternalSyntheticLambda0`(
                    elm, permissionGranted, bluetoothOn, adapters, actionId
                )
                composer.updateRememberedValue(secondaryAction)
            }
            composer.end(false)
            // The secondary action appears as an outlined button after the primary one in the row.
            CardKt.OutlinedButton(
                secondaryAction as Function0<*>, null, false, null, null, null, null,
                secondaryLabel, composer, 805306368, 510
            )
            // This closes the row node, and the next end closes the column, so both calls must
            // keep this order and count.
            composer.end(true)
            composer.end(true)
        }
    }

    // Opens a reusable layout node and applies its measure policy, locals, key hash and modifier.
    private fun startLayoutNode(composer: ComposerImpl, measurePolicy: Any, modifier: Modifier) {
        // The key hash, locals and materialized modifier are read before the node starts, so they
        // come from the enclosing group.
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentCompositionLocalScope()
        val materialized = Modifier_jvmKt.materializeModifier(composer, modifier)
        composer.startReusableNode()
        // A new node is created only while inserting. On recomposition the existing node is
        // reused.
        if (composer.inserting) {
            composer.createNode(`ComposeUiNode$Companion`.Constructor)
        } else {
            composer.useNode()
        }
        AnchoredGroupPath.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
        AnchoredGroupPath.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
        // The key hash is written only when inserting or when the remembered hash differs from the
        // current one.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            `Scale$$ExternalSyntheticOutline0`.m(keyHash, composer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
        }
        // The modifier is applied last, after the measure policy, locals and key hash.
        AnchoredGroupPath.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
    }
}
