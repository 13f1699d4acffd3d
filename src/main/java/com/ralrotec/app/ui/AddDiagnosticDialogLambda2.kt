/*
 * Draws a horizontal row, spaced by 8 and top-aligned, holding an optional delete button followed
 * by a dismiss button that is always present. The delete button's handler is built from
 * confirmDelete and cached, while the dismiss button calls onDismiss directly. Whether a record
 * counts as resolved is decided before construction through isResolvedRecord, not read from
 * existing here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import com.ralrotec.app.data.DiagnosticRecordEntity

/**
 * Dismiss row of the diagnostic dialog: a delete button for existing active records and a close button.
 */
class AddDiagnosticDialogLambda2(
    val existing: DiagnosticRecordEntity?,
    val isResolvedRecord: Boolean,
    val onDismiss: () -> Unit,
    val confirmDelete: MutableState<Boolean>,
) : (ComposerImpl, Int) -> Unit {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // Skipped as a whole when the low two bits of changed equal 2 and the composer is
        // skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Arrangement.Start
            val measurePolicy = RowKt.rowMeasurePolicy(
                `Arrangement$SpacedAligned`(8f),
                `Alignment$Companion`.Top,
                composer,
                6
            )
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalScope()
            val modifier = Modifier_jvmKt.materializeModifier(composer, `Modifier$Companion`.`$$INSTANCE`)
            val constructor = `ComposeUiNode$Companion`.Constructor
            // Emits the row's layout node, reusing the existing one after the first composition,
            // then applies the measure policy, locals, key hash and plain modifier before the
            // buttons are added.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            AnchoredGroupPath.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
            val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(composer, modifier, `ComposeUiNode$Companion`.SetModifier)
            // The outer group wraps the optional delete button so the slot layout stays consistent
            // whether or not it is shown.
            composer.startReplaceGroup(-2077661453)
            // Delete appears only for an existing record that is not resolved; for a new record or
            // a resolved one only the dismiss button shows.
            if (existing != null && !isResolvedRecord) {
                composer.startReplaceGroup(-2077658826)
                var onDeleteClick = composer.rememberedValue()
                // Built once on first composition and never rebuilt, because no input is compared;
                // it keeps the confirmDelete state captured at that time.
                if (onDeleteClick === `Composer$Companion`.Empty) {
                    onDeleteClick = `ServicesScreenKt$$ExternalSyntheticLambda1`(confirmDelete, 20)
                    composer.updateRememberedValue(onDeleteClick)
                }
                composer.end(false)
                CardKt.TextButton(
                    onDeleteClick as Function0<*>?, null, false, null, null, null,
                    `ComposableSingletons$VehicleDiagnosticsKt`.lambda_26, composer, 805306374, 510
                )
            }
            composer.end(false)
            // onDismiss is passed as given, with no caching, and this button is shown in every
            // case.
            CardKt.TextButton(
                onDismiss, null, false, null, null, null,
                `ComposableSingletons$VehicleDiagnosticsKt`.lambda_27, composer, 805306368, 510
            )
            // Ends the row node; both buttons must be emitted before it.
            composer.end(true)
        }
    }
}
