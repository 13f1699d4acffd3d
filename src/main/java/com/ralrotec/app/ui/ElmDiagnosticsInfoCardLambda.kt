/*
 * Draws fixed Russian-language Compose content: mostly single button labels, plus two bold section
 * titles, two empty-state messages, one full-width card and one two-line column. All of it comes
 * from a single Function3 class whose classId picks a branch in invoke. Each branch casts the
 * second argument to ComposerImpl and the third to a number of change flags, skips its group when
 * the flags allow it, and otherwise emits its Text or layout calls into that composer. The
 * companion object holds one shared instance for each id from 1 to 29, so callers pass these
 * constants as content slots instead of building new instances. The suppressions let the code
 * reach internal Compose members such as ComposerImpl and AnchoredGroupPath.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.text.font.FontWeight

/**
 * Composable bodies of the vehicle and diagnostics screens' cards, list items and button labels,
 * selected by [classId]. Arguments are the scope receiver, the composer and the change flags.
 */
class ElmDiagnosticsInfoCardLambda(
    private val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns Unit on every path, because the work is the side effect on the composer. If p2 is
     * not a ComposerImpl or p3 is not a Number, the cast throws ClassCastException before anything
     * is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Cases 0, 12 and 13 start their modifier chains from this empty Modifier companion.
        val companion = `Modifier$Companion`.`$$INSTANCE`
        // Only ids 0 to 28 have their own branch. Any other value, including the 29 used by
        // CANCEL_LABEL_5, falls to the else branch and draws the cancel label.
        when (classId) {
            // Id 0 has no companion constant, so callers must construct
            // ElmDiagnosticsInfoCardLambda(0) themselves to get this column.
            0 -> {
                // "No Bluetooth on this phone" card content, laid out as a Column
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // Every branch uses this skip test. For changed = 16, 16 and 0x11 gives 16, so the
                // group is skipped when the composer allows skipping. For changed = 17 or 0, the
                // result is 17 or 0, so the content is emitted again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    // Skipping keeps the nodes written by the previous composition in place
                    // instead of re-emitting them.
                    composer.skipToGroupEnd()
                } else {
                    // Applies the 16f padding to the column as a whole, so both texts sit inside
                    // it.
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 16f)
                    // Stacks the children top to bottom with 6f between them and aligns them to
                    // the start edge.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(6f),
                        `Alignment$Companion`.Start,
                        composer,
                        6
                    )
                    // The key hash and the composition locals are read before the node is opened,
                    // so they describe this call site and can be attached to the node below.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    // Resolves the padding modifier against the composer's current locals before
                    // the node exists. The resolved value is applied after the other setters.
                    val materialized = Modifier_jvmKt.materializeModifier(composer, modifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    // Opens the node group that end(true) closes. On the first composition a new
                    // layout node is created; on later ones the existing node is reused, so its
                    // children and state survive recomposition.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // These setters act on the node that was just created or reused, which is why
                    // they must follow createNode or useNode.
                    AnchoredGroupPath.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    // The hash is written on insertion, or later only when the remembered value
                    // differs. If a recomposition finds the same hash as before, nothing is
                    // written.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    // The modifier is set last, after the measure policy, locals and hash are in
                    // place.
                    AnchoredGroupPath.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                    // The bold title comes before the plain explanation, and this call order is
                    // the top-to-bottom order inside the column. The texts mean "This phone has no
                    // Bluetooth" and "ELM327 diagnostics work over Bluetooth."
                    TextKt.Text__4IGK_g(
                        "На этом телефоне нет Bluetooth",
                        null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038
                    )
                    TextKt.Text__4IGK_g(
                        "Диагностика через ELM327 работает по Bluetooth.",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                    // Closes the node opened by startReusableNode. Both texts are emitted before
                    // this point so they become the column's children; moving a Text below it
                    // would place it outside the column.
                    composer.end(true)
                }
            }
            1 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In the label branches only the string literal differs. To change a label,
                    // edit the literal in the branch whose id matches the companion constant in
                    // use.
                    TextKt.Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            2 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Удалить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            3 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Не сейчас", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            4 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Ids 1, 4, 7, 24 and the else branch all draw the same "Cancel" text, but
                    // each remains a separate instance with its own id.
                    TextKt.Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            5 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Не обновлять", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            6 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Сохранить ТО", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            7 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            8 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The arrow character is part of the string, so it is sized and colored
                    // together with the word "Back".
                    TextKt.Text__4IGK_g("← Назад", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            9 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Обслуживание", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            10 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Запчасти", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            11 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Диагностика", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            12 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The message, "History is empty for now. Completed services and diagnostics
                    // will appear here automatically", gets its own 16f padding because nothing
                    // around it in this branch adds spacing. The flag argument differs from the
                    // plain labels because a modifier is passed here.
                    TextKt.Text__4IGK_g(
                        "История пока пуста. Выполненные ТО и диагностики будут появляться здесь автоматически.",
                        SpacerKt.padding_3ABfNKs(companion, 16f), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                        composer, 54, 0, 131068
                    )
                }
            }
            13 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // fillMaxWidth with fraction 1.0f stretches the card to the full available
                    // width. The card's inside is drawn entirely by lambda_13 of the
                    // VehicleScreenKt singletons, and this branch adds no content of its own.
                    CardKt.ElevatedCard(
                        SizeKt.fillMaxWidth(companion, 1.0f), null, null, null,
                        `ComposableSingletons$VehicleScreenKt`.lambda_13, composer, 24582, 14
                    )
                }
            }
            14 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Редактировать", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            15 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Убрать фото", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            16 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads titleMedium from the typography supplied through LocalTypography, so
                    // the title follows the current theme. FontWeight.Bold is passed separately
                    // and takes precedence over that style's weight.
                    val titleMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).titleMedium
                    TextKt.Text__4IGK_g(
                        "Состояние автомобиля",
                        null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, titleMedium, composer, 196614, 0, 65502
                    )
                }
            }
            17 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("+ Настроить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            18 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Настроить первое ТО →", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            19 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Ids 14 and 19 both draw "Edit", so either constant gives identical output.
                    TextKt.Text__4IGK_g("Редактировать", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            20 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("✓ Выполнено", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            21 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Uses the same styling path as id 16, reading titleMedium from the theme and
                    // adding bold, for the "Quick actions" heading.
                    val titleMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).titleMedium
                    TextKt.Text__4IGK_g(
                        "Быстрые действия",
                        null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, titleMedium, composer, 196614, 0, 65502
                    )
                }
            }
            22 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("+ Добавить обслуживание", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            23 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // "Delete" is drawn by ids 2, 23 and 28.
                    TextKt.Text__4IGK_g("Удалить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            24 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            25 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shown when no service records exist. It is plain text with no padding,
                    // unlike the empty-history message in id 12.
                    TextKt.Text__4IGK_g("Пока записей об обслуживании нет.", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            26 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label for adding a part to the service currently being edited: "+ Add a part
                    // to this service".
                    TextKt.Text__4IGK_g("+ Добавить деталь к этому обслуживанию", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            27 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Сохранить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            28 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Удалить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            else -> {
                // Reached by id 29 and by any id above 28 or below 0. It draws "Cancel" instead of
                // failing, so a wrong id still shows a label.
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
        }
        // The Function3 signature expects an Any result, so Unit is returned after whichever
        // branch ran.
        return Unit
    }

    /**
     * Each constant is created once when the companion is initialized and then shared. Because it
     * holds only an id, the same instance can be passed to any number of call sites.
     */
    companion object {
        /**
         * The numbering starts at 1. Id 0, the Bluetooth column, has no constant here.
         */
        @JvmField val CANCEL_LABEL = ElmDiagnosticsInfoCardLambda(1)
        @JvmField val DELETE_LABEL = ElmDiagnosticsInfoCardLambda(2)
        @JvmField val NOT_NOW_LABEL = ElmDiagnosticsInfoCardLambda(3)
        @JvmField val CANCEL_LABEL_2 = ElmDiagnosticsInfoCardLambda(4)
        @JvmField val DO_NOT_UPDATE_LABEL = ElmDiagnosticsInfoCardLambda(5)
        @JvmField val SAVE_SERVICE_LABEL = ElmDiagnosticsInfoCardLambda(6)
        @JvmField val CANCEL_LABEL_3 = ElmDiagnosticsInfoCardLambda(7)
        @JvmField val BACK_LABEL = ElmDiagnosticsInfoCardLambda(8)
        @JvmField val MAINTENANCE_LABEL = ElmDiagnosticsInfoCardLambda(9)
        @JvmField val PARTS_LABEL = ElmDiagnosticsInfoCardLambda(10)
        @JvmField val DIAGNOSTICS_LABEL = ElmDiagnosticsInfoCardLambda(11)
        /**
         * Despite its name, this instance draws only the padded empty-history text from id 12, not
         * a card.
         */
        @JvmField val EMPTY_HISTORY_CARD_CONTENT = ElmDiagnosticsInfoCardLambda(12)
        /**
         * This is the instance that wraps content in a full-width ElevatedCard, through id 13.
         */
        @JvmField val EMPTY_HISTORY_ITEM = ElmDiagnosticsInfoCardLambda(13)
        @JvmField val EDIT_LABEL = ElmDiagnosticsInfoCardLambda(14)
        @JvmField val REMOVE_PHOTO_LABEL = ElmDiagnosticsInfoCardLambda(15)
        @JvmField val VEHICLE_STATUS_TITLE = ElmDiagnosticsInfoCardLambda(16)
        @JvmField val SET_UP_LABEL = ElmDiagnosticsInfoCardLambda(17)
        @JvmField val SET_UP_FIRST_SERVICE_LABEL = ElmDiagnosticsInfoCardLambda(18)
        @JvmField val EDIT_LABEL_2 = ElmDiagnosticsInfoCardLambda(19)
        @JvmField val DONE_LABEL = ElmDiagnosticsInfoCardLambda(20)
        @JvmField val QUICK_ACTIONS_TITLE = ElmDiagnosticsInfoCardLambda(21)
        @JvmField val ADD_SERVICE_LABEL = ElmDiagnosticsInfoCardLambda(22)
        @JvmField val DELETE_LABEL_2 = ElmDiagnosticsInfoCardLambda(23)
        @JvmField val CANCEL_LABEL_4 = ElmDiagnosticsInfoCardLambda(24)
        @JvmField val NO_SERVICE_RECORDS_ITEM = ElmDiagnosticsInfoCardLambda(25)
        @JvmField val ADD_PART_LABEL = ElmDiagnosticsInfoCardLambda(26)
        @JvmField val SAVE_LABEL = ElmDiagnosticsInfoCardLambda(27)
        @JvmField val DELETE_LABEL_3 = ElmDiagnosticsInfoCardLambda(28)
        /**
         * Id 29 has no branch of its own and reaches the else branch, which draws "Cancel".
         */
        @JvmField val CANCEL_LABEL_5 = ElmDiagnosticsInfoCardLambda(29)
    }
}
