/*
 * Supplies fixed pieces of Russian-language vehicle dialog UI as shared function objects: button
 * labels, section headings and empty-state cards. A caller invokes each one with a layout scope, a
 * Composer and an Int of change flags. A single class holds all of them, with classId choosing the
 * branch inside invoke and the companion keeping one ready instance per id. Each branch casts the
 * first argument to the scope its body needs and hands the body to draw. draw either skips the
 * group or runs the body with the same composer and flags. Ids 3 and 21 wrap the content of ids 2
 * and 20 in a full-width card.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * classId is fixed at construction and only selects the branch in invoke. Ids 0 to 28 have their
 * own branches, and every other value, 29 included, falls to the last branch. Several ids show the
 * same text, for example "Сохранить" for 0, 9, 22 and 28, so editing one branch leaves the others
 * unchanged.
 */
class ComposableSingletonsVehicleDialogsLambda1(
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * p1 must be the scope the chosen branch casts to: RowScope for button labels, ColumnScope for
     * ids 2 and 20, LazyItemScope for list items. Passing another type throws ClassCastException
     * before anything is drawn. p2 and p3 are passed through to draw untouched.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (classId) {
            // Row-scoped label with fontWeight = null, so Text keeps the weight of the surrounding
            // text style; the same pattern repeats for every button label below.
            0 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Сохранить",
                    fontWeight = null,
                )
            }
            1 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "+ Добавить диагностику",
                    fontWeight = null,
                )
            }
            // Empty-state text padded 16.dp on all sides; it is drawn in a ColumnScope, which id 3
            // supplies from the card's content.
            2 -> draw(p1 as ColumnScope, p2, p3) {
                Text(
                    text = "Диагностических записей пока нет.",
                    modifier = Modifier.padding(all = 16.dp),
                )
            }
            // Creates a new instance with id 2 on each run instead of reusing INSTANCE2, then
            // calls it with the ElevatedCard's ColumnScope as receiver. The card fills the lazy
            // item's width.
            3 -> draw(p1 as LazyItemScope, p2, p3) {
                ElevatedCard(
                    modifier = Modifier.fillMaxWidth(),
                    content = { ComposableSingletonsVehicleDialogsLambda1(2).uncheckedAs<@Composable ColumnScope.() -> Unit>()(this) },
                )
            }
            // The typography is read during composition, so the heading follows the current
            // MaterialTheme. FontWeight.Bold overrides whatever weight titleMedium carries; id 5
            // repeats this layout for the second heading.
            4 -> draw(p1 as LazyItemScope, p2, p3) {
                val titleMedium = MaterialTheme.typography.titleMedium
                Text(
                    text = "Требует внимания",
                    style = titleMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
            5 -> draw(p1 as LazyItemScope, p2, p3) {
                val titleMedium = MaterialTheme.typography.titleMedium
                Text(
                    text = "Решённые случаи",
                    style = titleMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
            6 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Назад",
                    fontWeight = null,
                )
            }
            7 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Удалить",
                    fontWeight = null,
                )
            }
            8 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Отмена",
                    fontWeight = null,
                )
            }
            9 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Сохранить",
                    fontWeight = null,
                )
            }
            10 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Удалить автомобиль",
                    fontWeight = null,
                )
            }
            11 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Отмена",
                    fontWeight = null,
                )
            }
            12 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Отмена",
                    fontWeight = null,
                )
            }
            // The title and its caption are emitted one after the other directly in the lazy item,
            // with no Column wrapping them here.
            13 -> draw(p1 as LazyItemScope, p2, p3) {
                val titleLarge = MaterialTheme.typography.titleLarge
                Text(
                    text = "Установленные детали",
                    style = titleLarge,
                    fontWeight = FontWeight.Bold,
                )
                val bodySmall = MaterialTheme.typography.bodySmall
                Text(
                    text = "Журнал деталей и расходников, установленных на автомобиле.",
                    style = bodySmall,
                )
            }
            14 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Убрать связь с обслуживанием",
                    fontWeight = null,
                )
            }
            15 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Закрыть",
                    fontWeight = null,
                )
            }
            16 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "+ Добавить установленную деталь",
                    fontWeight = null,
                )
            }
            // Unlike the other empty states, this message is a bare Text in the lazy item, with no
            // card and no padding.
            17 -> draw(p1 as LazyItemScope, p2, p3) {
                Text(
                    text = "Нет доступных записей обслуживания. Выполненные ТО зафиксированы и недоступны для изменения.",
                    fontWeight = null,
                )
            }
            18 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Удалить",
                    fontWeight = null,
                )
            }
            19 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Отмена",
                    fontWeight = null,
                )
            }
            // Column with 16.dp padding, 4.dp between the bold heading and the explanation, and
            // start alignment. Id 21 supplies the ColumnScope receiver for this branch.
            20 -> draw(p1 as ColumnScope, p2, p3) {
                Column(
                    modifier = Modifier.padding(all = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(space = 4.dp),
                    horizontalAlignment = Alignment.Start,
                    content = {
                        Text(
                            text = "Журнал пока пуст",
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            text = "Расходники из выполненного ТО будут добавляться сюда автоматически. Деталь также можно добавить вручную.",
                            fontWeight = null,
                        )
                    },
                )
            }
            // Same wrapping as id 3 but around id 20's content; a fresh instance with id 20 is
            // built on each run.
            21 -> draw(p1 as LazyItemScope, p2, p3) {
                ElevatedCard(
                    modifier = Modifier.fillMaxWidth(),
                    content = { ComposableSingletonsVehicleDialogsLambda1(20).uncheckedAs<@Composable ColumnScope.() -> Unit>()(this) },
                )
            }
            22 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Сохранить",
                    fontWeight = null,
                )
            }
            23 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Удалить",
                    fontWeight = null,
                )
            }
            24 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Отмена",
                    fontWeight = null,
                )
            }
            25 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Удалить",
                    fontWeight = null,
                )
            }
            26 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "+ Добавить расходник",
                    fontWeight = null,
                )
            }
            27 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Обновить",
                    fontWeight = null,
                )
            }
            28 -> draw(p1 as RowScope, p2, p3) {
                Text(
                    text = "Сохранить",
                    fontWeight = null,
                )
            }
            else -> draw(p1 as RowScope, p2, p3) {
                // Reached for id 29 and for any id not matched above, negative ones included, so
                // an unknown id still draws the "Удалить" label and still expects a RowScope.
                Text(
                    text = "Удалить",
                    fontWeight = null,
                )
            }
        }
        // invoke always returns Unit whichever branch ran; the result is needed only to satisfy
        // the Function3 return type Any.
        return Unit
    }

    // Runs a composable body with the caller's composer, skipping it when nothing has changed.
    private fun <S> draw(
        scope: S,
        p2: Any?,
        p3: Any?,
        content: @Composable S.() -> Unit,
    ) {
        // p2 must be a Composer and p3 a Number, otherwise the casts throw.
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Only bits 0x01 and 0x10 of changed are tested, and the body is skipped when just the
        // 0x10 bit is set and the composer reports skipping. With changed = 16, 16 and 0x11 gives
        // 16, so the body is skipped if composer.skipping is true. With changed = 17 the result is
        // 17, and with changed = 0 it is 0, so in both cases the body runs.
        if ((changed and 0x11) == 16 && composer.skipping) {
            // skipToGroupEnd moves the composer past this group so its earlier output is kept;
            // returning without that call would leave the group unaccounted for.
            composer.skipToGroupEnd()
            return
        }
        // The body is called through uncheckedAs as a plain three-argument function, and the
        // scope, the caller's composer and the unchanged flags go straight to it.
        @Suppress("UNCHECKED_CAST")
        content.uncheckedAs<(S, Composer, Int) -> Unit>()(scope, composer, changed)
    }

    companion object {
        @JvmField
        val INSTANCE1: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(1)

        @JvmField
        val INSTANCE2: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(2)

        @JvmField
        val INSTANCE3: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(3)

        @JvmField
        val INSTANCE4: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(4)

        @JvmField
        val INSTANCE5: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(5)

        @JvmField
        val INSTANCE6: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(6)

        /**
         * INSTANCE carries id 0, the first "Сохранить" label. It is declared between INSTANCE6 and
         * INSTANCE7 rather than first.
         */
        @JvmField
        val INSTANCE: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(0)

        @JvmField
        val INSTANCE7: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(7)

        @JvmField
        val INSTANCE8: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(8)

        @JvmField
        val INSTANCE9: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(9)

        @JvmField
        val INSTANCE10: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(10)

        @JvmField
        val INSTANCE11: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(11)

        @JvmField
        val INSTANCE12: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(12)

        @JvmField
        val INSTANCE13: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(13)

        @JvmField
        val INSTANCE14: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(14)

        @JvmField
        val INSTANCE15: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(15)

        @JvmField
        val INSTANCE16: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(16)

        @JvmField
        val INSTANCE17: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(17)

        @JvmField
        val INSTANCE18: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(18)

        @JvmField
        val INSTANCE19: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(19)

        @JvmField
        val INSTANCE20: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(20)

        @JvmField
        val INSTANCE21: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(21)

        @JvmField
        val INSTANCE22: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(22)

        @JvmField
        val INSTANCE23: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(23)

        @JvmField
        val INSTANCE24: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(24)

        @JvmField
        val INSTANCE25: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(25)

        @JvmField
        val INSTANCE26: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(26)

        @JvmField
        val INSTANCE27: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(27)

        @JvmField
        val INSTANCE28: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(28)

        /**
         * INSTANCE29 has no branch of its own in invoke and is served by the fallback branch.
         */
        @JvmField
        val INSTANCE29: ComposableSingletonsVehicleDialogsLambda1 = ComposableSingletonsVehicleDialogsLambda1(29)
    }
}
