/*
 * Renders parts of a service review card as a three-argument composable lambda, with `classId`
 * picking the part. Branch 0 draws the review itself. It builds a padded Column holding a header
 * Row (name and stars), a date line, the body, and a delete button for the viewer's own review.
 * Branches 1 and 2 draw a full-width button whose click handler is remembered from `isMine`,
 * `onDelete` and a `MutableState`. `invoke` reads the composer from its second argument and the
 * change flags from its third, and never reads the first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.TextKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import com.ralrotec.app.service.ServiceReview

/**
 * `subject` is a `ServiceReview` for `classId` 0 and a `MutableState` for 1 and 2, and `invoke`
 * casts it to match.
 */
class `ServicesScreenKt$ReviewCard$1` private constructor(
    private val classId: Int,
    private val subject: Any?,
    private val isMine: Boolean,
    private val onDelete: () -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Gives `classId` 0, which `invoke` handles in its `else` branch.
     */
    constructor(review: ServiceReview, isMine: Boolean, onDelete: () -> Unit) : this(0, review, isMine, onDelete)

    /**
     * Gives `classId` 2. Only the argument order separates this from the next constructor.
     */
    constructor(isMine: Boolean, state: MutableState<*>, onDelete: () -> Unit) : this(2, state, isMine, onDelete)

    /**
     * Gives `classId` 1, with the state last instead of in the middle.
     */
    constructor(isMine: Boolean, onDelete: () -> Unit, state: MutableState<*>) : this(1, state, isMine, onDelete)

    /**
     * Every branch returns `Unit`. The casts of `p2` and `p3` fail if the caller passes anything
     * other than a `ComposerImpl` and a number.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId) {
            2 -> {
                val composer = p2 as ComposerImpl
                val dirty = (p3 as Number).toInt()
                val state = this.subject as MutableState<*>
                // The branch skips only when the masked flags equal 16 and the composer may skip.
                // For example, dirty 16 while skipping calls `skipToGroupEnd`, while dirty 17 or 0
                // always draws.
                if ((dirty and 17) != 16 || !composer.skipping) {
                    composer.startReplaceGroup(1724086057)
                    // Uses `or`, not `||`, so all three `changed` calls run on every pass and each
                    // keeps its slot in the composition.
                    val changed = composer.changed(this.isMine) or composer.changed(state) or composer.changed(this.onDelete)
                    var remembered = composer.rememberedValue()
                    // The handler is rebuilt on first composition, when nothing is remembered yet,
                    // or after any key changes. Otherwise the same instance goes to the button.
                    if (changed || remembered == Composer.Companion.Empty) {
                        remembered = `VehicleScreenKt$$ExternalSyntheticLambda11`(isMine, onDelete, state, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The button is stretched to the full width of its parent.
                    CardKt.TextButton(onClick, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), false, null, null, null, `ComposableSingletons$MarketplaceScreenKt`.lambda_13, composer, 805306416, 508)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p2 as ComposerImpl
                val dirty = (p3 as Number).toInt()
                if ((dirty and 17) != 16 || !composer.skipping) {
                    composer.startReplaceGroup(1499053099)
                    // Only `isMine` and `onDelete` are checked here. The state is passed into the
                    // handler but is not a rebuild key.
                    val changed = composer.changed(this.isMine) or composer.changed(this.onDelete)
                    val state = this.subject as MutableState<*>
                    var remembered = composer.rememberedValue()
                    if (changed || remembered == Composer.Companion.Empty) {
                        remembered = `VehicleScreenKt$$ExternalSyntheticLambda11`(isMine, onDelete, state, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    CardKt.Button(onClick, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), false, null, null, null, null, null, `ComposableSingletons$CommunityScreenKt`.lambda_2, composer, 805306416, 508)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p2 as ComposerImpl
                val dirty = (p3 as Number).toInt()
                if ((dirty and 17) != 16 || !composer.skipping) {
                    val data = this.subject as ServiceReview
                    val body = data.body
                    val userName = data.userName
                    // Sets 14 of padding around the column and 4 of spacing between its children.
                    val modifier = SpacerKt.padding_3ABfNKs(Modifier.Companion, 14f)
                    val verticalArrangement = Arrangement.SpacedAligned(4f)

                    // Outer column node
                    val columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Start, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnModifier = Modifier_jvmKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Reuses the existing node when recomposing and creates one only while
                    // inserting, then writes the measure policy, locals, key hash and modifier in
                    // that order.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // Writes the key hash only on insert or when it differs from the remembered
                    // value, so an unchanged reused node is not rewritten.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    AnchoredGroupPath.set_impl(composer, columnModifier, setModifier)

                    // Header row: user name and rating stars
                    val rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F)
                    // Places children from the start, centered vertically in the row.
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = Modifier_jvmKt.materializeModifier(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, rowPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, rowMaterialized, setModifier)
                    // A weight of 1 gives the name all leftover width, which pushes the stars to
                    // the row's end.
                    val nameModifier = with(RowScopeInstance) { Modifier.Companion.weight(1f) }
                    // For the viewer's own review, the name gets a suffix.
                    TextKt.Text__4IGK_g((if (isMine) "$userName (вы)" else userName), nameModifier, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, composer.consume(LocalTypography).titleSmall, composer, 196608, 0, 65500)
                    val rating = data.rating
                    // Clamps the rating to 0–5 and pads with hollow stars to five. For example, 3
                    // gives "★★★☆☆", 7 gives five filled and -2 gives five hollow.
                    val stars = "★".repeat(rating.coerceIn(0, 5)) + "☆".repeat(5 - rating.coerceIn(0, 5))
                    TextKt.Text__4IGK_g(stars, null, composer.consume(LocalColorScheme).primary, 0L, null, 0L, 0L, 0, false, 0, 0, composer.consume(LocalTypography).titleSmall, composer, 0, 0, 65530)
                    // Closes the row node so the date and body that follow become children of the
                    // column.
                    composer.endNode()

                    TextKt.Text__4IGK_g(relativeDate(data.createdAtEpochDay), null, composer.consume(LocalColorScheme).onSurfaceVariant, 0L, null, 0L, 0L, 0, false, 0, 0, composer.consume(LocalTypography).bodySmall, composer, 0, 0, 65530)
                    // Wraps the optional content in replace groups so the slot layout stays
                    // consistent when the body or `isMine` changes between passes.
                    composer.startReplaceGroup(865183698)
                    // Bodies that are empty or only whitespace are left out.
                    if (!body.isBlank()) {
                        TextKt.Text__4IGK_g(body, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, composer.consume(LocalTypography).bodyMedium, composer, 0, 0, 65534)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(865188058)
                    // Only the viewer's own review gets a delete button, which calls `onDelete`
                    // directly with no remembered wrapper.
                    if (isMine) {
                        CardKt.TextButton(onDelete, null, false, null, null, null, `ComposableSingletons$ServicesScreenKt`.lambda_29, composer, 805306368, 510)
                    }
                    composer.endReplaceGroup()
                    // Closes the column, matching the first `startReusableNode`. Each node start
                    // needs exactly one `endNode`.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
