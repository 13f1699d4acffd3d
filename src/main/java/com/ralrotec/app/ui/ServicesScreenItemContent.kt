@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
/*
 * Renders one row of a lazy list for five different lists. classId picks the row's element type,
 * how vm is read and which card is drawn. Each call first records whether scope and index changed
 * in the changed bits, then either draws the row or skips to the end of its group. Rows with click
 * handlers store those lambdas in the composer, so a handler is rebuilt only when the values it
 * captures change. Every branch must close each group it opens, or the composer's stored slots go
 * out of step with later rows.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import com.ralrotec.app.data.KnowledgeCaseEntity
import com.ralrotec.app.obd.ElmSession
import com.ralrotec.app.obd.ElmViewModel
import com.ralrotec.app.obd.ObdParameter
import com.ralrotec.app.service.ServiceDirectoryItem
import kotlin.jvm.internal.Lambda

// Shared lazy-list item content; classId selects which list the item belongs to and what vm holds.
class ServicesScreenItemContent(
    private val items: List<*>,
    private val vm: Any?,
    private val classId: Int
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Called once per visible row with its position. items[index] must hold the type the chosen
     * branch casts to, and vm must match that branch too, or the cast throws ClassCastException.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // 0 draws pending service items with a LancerViewModel. 1 draws knowledge cases with a
        // MutableState that holds the selected case. 2 draws OBD parameters with a State of
        // ElmViewModel.State. 3 draws paired adapters with an ElmViewModel. Any other value draws
        // DTC code strings with an ElmSession.DtcReport.
        when (classId) {
            0 -> {
                val model = vm as LancerViewModel
                var changed = changed
                // Bits in mask 6 carry the scope's status. When the caller left them zero, the
                // scope is compared here: 4 means it changed and 2 means it did not.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // The index is handled the same way in mask 48, with 32 for changed and 16 for
                // unchanged. For example, an incoming 128 with both unchanged becomes 146 and
                // passes the skip test below, while an incoming 0 becomes 18 and always redraws.
                if (changed and 48 == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                // Skip only when neither scope nor index changed and the composer allows it.
                if (changed and 147 != 146 || !composer.skipping) {
                    val item = items[index] as ServiceDirectoryItem
                    composer.startReplaceGroup(2002218675)
                    composer.startReplaceGroup(1034421989)
                    // A new model instance or a different item makes this remembered handler
                    // stale. Otherwise the lambda from the last composition is reused, so
                    // PendingServiceCard gets the same instance and can skip.
                    val primaryInvalid = composer.changedInstance(model) or composer.changed(item)
                    var rememberedValue = composer.rememberedValue()
                    // Empty means nothing has been stored in this slot yet, which is the case on
                    // the row's first composition.
                    if (primaryInvalid || rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = ({ model.onServiceItemAction(item) })
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onPrimary = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1034424644)
                    // The secondary action has its own group and slot, keyed on the same two
                    // inputs as the primary one.
                    val secondaryInvalid = composer.changedInstance(model) or composer.changed(item)
                    var rememberedValue2 = composer.rememberedValue()
                    if (secondaryInvalid || rememberedValue2 === Composer.Companion.Empty) {
                        rememberedValue2 = ({ model.onServiceItemSecondaryAction(item) })
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    val onSecondary = rememberedValue2 as () -> Unit
                    composer.endReplaceGroup()
                    // Passing changed as 0 leaves PendingServiceCard to compare all of its
                    // arguments itself.
                    PendingServiceCard(
                        item = item,
                        onPrimaryAction = onPrimary,
                        onSecondaryAction = onSecondary,
                        composer = composer,
                        changed = 0
                    )
                    composer.endReplaceGroup()
                } else {
                    // Nothing this row reads has changed, so its whole group is kept as it was.
                    composer.skipToGroupEnd()
                }
                return
            }
            1 -> {
                var changed = changed
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (changed and 48 == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                if (changed and 147 != 146 || !composer.skipping) {
                    val item = items[index] as KnowledgeCaseEntity
                    composer.startReplaceGroup(-613809294)
                    val itemModifier = Modifier.Companion.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(950030268)
                    // Only the item keys this handler. The selection state it writes to is taken
                    // from vm at the moment the lambda is built.
                    val openInvalid = composer.changed(item)
                    var rememberedValue3 = composer.rememberedValue()
                    if (openInvalid || rememberedValue3 === Composer.Companion.Empty) {
                        val selectedCase = vm as MutableState<KnowledgeCaseEntity?>
                        // A tap stores this case as the selected one, and everything that reads
                        // that state recomposes.
                        rememberedValue3 = ({ selectedCase.value = item })
                        composer.updateRememberedValue(rememberedValue3)
                    }
                    val onOpen = rememberedValue3 as () -> Unit
                    composer.endReplaceGroup()
                    // The card body is a remembered composable lambda that passes the card's
                    // ColumnScope on to KnowledgeCaseCardContent.
                    ElevatedCard(
                        onClick = onOpen,
                        modifier = itemModifier,
                        content = composableLambda(
                            composer,
                            527096387,
                            true
                        ) { columnScope: ColumnScope, contentComposer: Composer, contentChanged: Int ->
                            KnowledgeCaseCardContent(item, columnScope, contentComposer, contentChanged)
                        },
                        composer = composer,
                        changed = 12582960
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            2 -> {
                var changed = changed
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (changed and 48 == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                if (changed and 147 != 146 || !composer.skipping) {
                    val p = (items as ArrayList<*>)[index] as ObdParameter
                    composer.startReplaceGroup(1834133712)
                    // Reading the State's value during composition subscribes this row to it, so
                    // each new snapshot of values redraws the row. The reading is looked up by the
                    // parameter's pid and passed on as a nullable Double.
                    val v = (vm as State<ElmViewModel.State>).value.values.get(p.pid)
                    val itemModifier = Modifier.Companion.fillMaxWidth(1.0f)
                    // This card has no click handler, so it only displays the parameter and its
                    // value.
                    ElevatedCard(
                        modifier = itemModifier,
                        content = composableLambda(
                            composer,
                            1825072533,
                            true
                        ) { columnScope: ColumnScope, contentComposer: Composer, contentChanged: Int ->
                            ObdParameterCardContent(p, v, columnScope, contentComposer, contentChanged)
                        },
                        composer = composer,
                        changed = 24582
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            3 -> {
                var changed = changed
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (changed and 48 == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                if (changed and 147 != 146 || !composer.skipping) {
                    val adapter = items[index] as ElmViewModel.PairedAdapter
                    composer.startReplaceGroup(1841812629)
                    val itemModifier = Modifier.Companion.fillMaxWidth(1.0f)
                    // The whole ElmViewModel is passed into PairedAdapterCardContent together with
                    // the adapter. No handler is stored at this level.
                    val elmViewModel = vm as ElmViewModel
                    ElevatedCard(
                        modifier = itemModifier,
                        content = composableLambda(
                            composer,
                            -896194227,
                            true
                        ) { columnScope: ColumnScope, contentComposer: Composer, contentChanged: Int ->
                            PairedAdapterCardContent(elmViewModel, adapter, columnScope, contentComposer, contentChanged)
                        },
                        composer = composer,
                        changed = 24582
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            else -> {
                var changed = changed
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (changed and 48 == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                if (changed and 147 != 146 || !composer.skipping) {
                    // Every classId outside 0 to 3 lands here, and each item is treated as a code
                    // string.
                    val code = items[index] as String
                    composer.startReplaceGroup(-716652881)
                    DtcCard(
                        code = code,
                        pending = (vm as ElmSession.DtcReport).pending.contains(code),
                        composer = composer,
                        changed = 0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
        }
    }
}
