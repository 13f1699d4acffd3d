/*
 * Supplies thirty reusable composable bodies as prebuilt objects that can be passed wherever a
 * two-argument function is expected. Each body draws one fixed Russian label, or the search icon.
 * Invoke receives the composer and an integer of change flags, and the stored classId selects
 * which branch runs. Every branch follows the same order: cast both arguments, decide whether this
 * group may be skipped, and otherwise emit exactly one Text or Icon call before returning Unit.
 * The companion object creates all thirty instances once, with ids 0 to 29, and no instance holds
 * any other state. The file-level Suppress lets this code name composer members and function names
 * that Kotlin visibility checks would otherwise reject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import com.ralrotec.app.ui.Dimension

// Each instance draws one fixed label or icon, chosen by classId.
class `ComposableSingletons$AuthGateKt$lambda_1$1`(@JvmField val classId: Int) : (Any?, Any?) -> Any? {

    /**
     * Both arguments are cast without checks, so o must be a ComposerImpl and o1 a non-null
     * Number. Any other value throws an exception instead of drawing. The result is Unit in every
     * branch, so a caller cannot tell from it whether content was drawn or skipped.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Ids 0 through 28 each have their own branch. Every other id, including 29 and any
        // negative or larger value, falls through to else and draws the "км" label.
        when (classId) {
            0 -> {
                // Each branch repeats its own casts, so the type requirements on o and o1 hold for
                // every id. None of them is checked once up front.
                val impl = o as ComposerImpl
                // Only the two lowest bits of the flags matter. The group is skipped when those
                // bits equal 2 and the composer reports that it is skipping. Example: o1 = 6 gives
                // 6 and 3 = 2, so a skipping composer jumps to the group end. o1 = 3 gives 3 and
                // o1 = 0 gives 0, so in both cases the label is drawn even if skipping were
                // possible. This test is copied unchanged into all thirty branches, so any change
                // to it must be made in each one.
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    // Skipping moves the composer past this group without emitting anything, so
                    // the label already on screen stays as it was. Because the text is a constant,
                    // the skipped group would have produced the same output.
                    impl.skipToGroupEnd()
                } else {
                    // The label string is the only argument that differs between Text branches.
                    // Every other value, including the trailing 6, 0 and 131070, is identical
                    // across all of them, so every label is drawn with the same call settings.
                    TextKt.Text__4IGK_g("Имя / ник", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            1 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Email", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            2 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Пароль", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            3 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Редактировать публикацию", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            4 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Заголовок", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            5 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Текст публикации", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            6 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Удалить публикацию?", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            7 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Новая публикация", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            8 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Id 8 draws the same text as id 4, but the two are separate instances.
                    // Changing one of these labels leaves the other as it is.
                    TextKt.Text__4IGK_g("Заголовок", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            9 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Ids 9 and 22 draw this same text, and ids 10 and 23 likewise share one
                    // label. Each pair must be edited together if the two are meant to stay
                    // identical.
                    TextKt.Text__4IGK_g("Редактировать", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            10 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Удалить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            11 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // This search prompt and the one for id 24 use different wording. The search
                    // icon itself is drawn by the separate instance with id 15.
                    TextKt.Text__4IGK_g("Поиск по публикациям, авто, автору", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            12 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Ваш ответ", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            13 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Редактировать ответ", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            14 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Ответ", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            15 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // This is the only branch that draws an icon rather than text. The image comes
                    // from Dimension.getSearch(), and the null content description leaves the icon
                    // without a spoken label. The trailing 48 and 12 belong to this Icon call and
                    // do not match the values passed to Text.
                    IconKt.Icon_ww6aTOc(Dimension.getSearch(), null, null, 0L, impl, 48, 12)
                }
                return Unit
            }
            16 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Удалить ответ?", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            17 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Ответ будет удалён без возможности восстановления.", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            18 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Подтвердить решение", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            19 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Подтверждённая причина", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            20 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Выполненный ремонт / решение", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            21 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Результат", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            22 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Shares its text with id 9, so the two instances show the same word through
                    // different fields.
                    TextKt.Text__4IGK_g("Редактировать", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            23 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Shares its text with id 10, so the two instances show the same word through
                    // different fields.
                    TextKt.Text__4IGK_g("Удалить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            24 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Поиск по автомобилю, проблеме или причине", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            25 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Например: троит двигатель, плавают обороты", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            26 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Стереть коды из блока?", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            27 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // This longest label is drawn by the same call, with the same fixed arguments,
                    // as the one-word labels. The branch does nothing extra because of its length.
                    TextKt.Text__4IGK_g("Check Engine погаснет, а накопленные данные диагностики (в том числе готовность систем) сбросятся. Если причина не устранена, код появится снова. Стирать имеет смысл после ремонта — и лучше сначала сохранить коды в историю.", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            28 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("Текущий пробег", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
            else -> {
                // Reached for id 29 and for any id outside 0 to 28. An instance built with an
                // unexpected id therefore still draws this label instead of failing.
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("км", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
                return Unit
            }
        }
    }

    companion object {
        /**
         * The first instance is named INSTANCE, with no suffix, and carries id 0. Every other
         * field named INSTANCE$n carries id n, so the suffix always matches the branch it selects.
         */
        @JvmField val INSTANCE = `ComposableSingletons$AuthGateKt$lambda_1$1`(0)
        @JvmField val `INSTANCE$1` = `ComposableSingletons$AuthGateKt$lambda_1$1`(1)
        @JvmField val `INSTANCE$2` = `ComposableSingletons$AuthGateKt$lambda_1$1`(2)
        @JvmField val `INSTANCE$3` = `ComposableSingletons$AuthGateKt$lambda_1$1`(3)
        @JvmField val `INSTANCE$4` = `ComposableSingletons$AuthGateKt$lambda_1$1`(4)
        @JvmField val `INSTANCE$5` = `ComposableSingletons$AuthGateKt$lambda_1$1`(5)
        @JvmField val `INSTANCE$6` = `ComposableSingletons$AuthGateKt$lambda_1$1`(6)
        @JvmField val `INSTANCE$7` = `ComposableSingletons$AuthGateKt$lambda_1$1`(7)
        @JvmField val `INSTANCE$8` = `ComposableSingletons$AuthGateKt$lambda_1$1`(8)
        @JvmField val `INSTANCE$9` = `ComposableSingletons$AuthGateKt$lambda_1$1`(9)
        @JvmField val `INSTANCE$10` = `ComposableSingletons$AuthGateKt$lambda_1$1`(10)
        @JvmField val `INSTANCE$11` = `ComposableSingletons$AuthGateKt$lambda_1$1`(11)
        @JvmField val `INSTANCE$12` = `ComposableSingletons$AuthGateKt$lambda_1$1`(12)
        @JvmField val `INSTANCE$13` = `ComposableSingletons$AuthGateKt$lambda_1$1`(13)
        @JvmField val `INSTANCE$14` = `ComposableSingletons$AuthGateKt$lambda_1$1`(14)
        @JvmField val `INSTANCE$15` = `ComposableSingletons$AuthGateKt$lambda_1$1`(15)
        @JvmField val `INSTANCE$16` = `ComposableSingletons$AuthGateKt$lambda_1$1`(16)
        @JvmField val `INSTANCE$17` = `ComposableSingletons$AuthGateKt$lambda_1$1`(17)
        @JvmField val `INSTANCE$18` = `ComposableSingletons$AuthGateKt$lambda_1$1`(18)
        @JvmField val `INSTANCE$19` = `ComposableSingletons$AuthGateKt$lambda_1$1`(19)
        @JvmField val `INSTANCE$20` = `ComposableSingletons$AuthGateKt$lambda_1$1`(20)
        @JvmField val `INSTANCE$21` = `ComposableSingletons$AuthGateKt$lambda_1$1`(21)
        @JvmField val `INSTANCE$22` = `ComposableSingletons$AuthGateKt$lambda_1$1`(22)
        @JvmField val `INSTANCE$23` = `ComposableSingletons$AuthGateKt$lambda_1$1`(23)
        @JvmField val `INSTANCE$24` = `ComposableSingletons$AuthGateKt$lambda_1$1`(24)
        @JvmField val `INSTANCE$25` = `ComposableSingletons$AuthGateKt$lambda_1$1`(25)
        @JvmField val `INSTANCE$26` = `ComposableSingletons$AuthGateKt$lambda_1$1`(26)
        @JvmField val `INSTANCE$27` = `ComposableSingletons$AuthGateKt$lambda_1$1`(27)
        @JvmField val `INSTANCE$28` = `ComposableSingletons$AuthGateKt$lambda_1$1`(28)
        /**
         * Id 29 has no case of its own and is served by else, so this instance draws the "км"
         * label. A new case for 29 placed above else would take it over and change what this field
         * draws.
         */
        @JvmField val `INSTANCE$29` = `ComposableSingletons$AuthGateKt$lambda_1$1`(29)
    }
}
