/*
 * Supplies fixed Russian text labels for a vehicle maintenance screen as two-argument functions
 * that Compose calls with a composer and a change mask. One class covers thirty label slots: the
 * constructor's classId selects a branch of invoke, and the companion holds one prebuilt instance
 * per id, so callers pass a shared object instead of allocating one. Most branches run the same
 * steps in order: cast both arguments, test the change mask against composer.skipping, then either
 * skip the group or emit one Text. The file-level Suppress lets the code name ComposerImpl and
 * TextKt.Text__4IGK_g, which ordinary visibility rules would reject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl

// Each instance draws one fixed label; classId picks which one.
class VehicleMaintenanceLambda4(@JvmField val classId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Compose passes the composer as p1 and the change flags as p2. Both are untyped, so a wrong
     * argument type fails at the casts with ClassCastException, and a null p2 fails the Number
     * cast. The result is always Unit, whichever branch runs. classId values 0 through 28 have
     * their own branches, while 29 and any other value, negative ones included, fall to else.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        0 -> {
            // The same composer object serves both the skip test and the composer argument of
            // Text, so it must be the one currently composing this group.
            val composer: ComposerImpl = p1 as ComposerImpl
            // toInt accepts any Number, so a Long or Short mask is narrowed here, and a Long loses
            // any bits above the low 32.
            val changed: Int = (p2 as Number).toInt()
            // Skipping happens only when both conditions hold: the low two bits of changed equal
            // 2, and the composer reports skipping. For example, changed = 6 gives 6 and 3 = 2, so
            // a skipping composer skips. changed = 1 or 3 gives 1 or 3, so Text is drawn. Text is
            // also drawn whenever composer.skipping is false, whatever the mask.
            if ((changed and 0x3) == 2 && composer.skipping) {
                // skipToGroupEnd moves the composer past the content already recorded for this
                // group, so the label drawn earlier stays instead of being emitted again.
                composer.skipToGroupEnd()
            } else {
                // The label string is the only argument that differs between branches. The rest of
                // the argument list, including the trailing three numbers, is repeated unchanged
                // in each Text call, so a styling change made here must be copied to every other
                // branch to keep the labels consistent.
                TextKt.Text__4IGK_g(
                    "Обновить напоминание ТО?",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            // Unit is the value of this when branch and therefore the return value of invoke.
            Unit
        }
        // Branch 1 repeats the cast, skip and draw steps of branch 0 with only the string changed,
        // and so do the numbered branches below that call Text.
        1 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Выберите обслуживание",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        // Branches 2, 19 and 26 draw question prompts. Like every label here they take no
        // arguments, so the prompt text cannot name the particular item being acted on.
        2 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Удалить деталь?",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        3 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Название детали",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        4 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Бренд",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        5 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "ТО выполнено",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        6 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Пробег при выполнении, км",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        7 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // This label and those of branches 17 and 22 contain a year-month-day pattern in
                // the text itself. The code only displays the pattern and does nothing to check
                // what is later typed.
                TextKt.Text__4IGK_g(
                    "Дата, ГГГГ-ММ-ДД",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        8 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Characters such as ₽ are stored directly in the literal, so they depend on the
                // source being read as UTF-8, which is the Kotlin compiler's default.
                TextKt.Text__4IGK_g(
                    "Стоимость работ, ₽ (необязательно)",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        // Branches 9 and 13 draw the same text, so two instances give equal labels. Editing one
        // string leaves the other as it was.
        9 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Название",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        10 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Артикул / OEM",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        11 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Цена, ₽",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        12 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Комментарий к ТО",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        // Same literal as branch 9. Changing only one of the two makes the labels differ.
        13 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Название",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        14 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Интервал, км",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        15 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Интервал, дней",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        16 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Последнее обслуживание, км",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        17 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Дата последнего обслуживания, ГГГГ-ММ-ДД",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        18 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Комментарий",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        19 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Удалить напоминание?",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        20 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        21 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Какое напоминание обновить?",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        // Branch 22 differs from branch 7 only in how the date pattern is punctuated in the
        // string. They are separate instances, so each can be changed without affecting the other.
        22 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Дата (ГГГГ-ММ-ДД)",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        23 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Пробег, км",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        24 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Стоимость, ₽",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        // Same literal as branch 18, and like branches 9 and 13 the pair must be edited together
        // to stay equal.
        25 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Комментарий",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        26 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Удалить запись?",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        27 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Тип работы",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        28 -> {
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Описание",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
        else -> {
            // else also serves classId 29, the last companion instance, so adding a branch for 29
            // would change what INSTANCE_29 draws. An out-of-range classId also draws this text
            // instead of failing.
            val composer: ComposerImpl = p1 as ComposerImpl
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0x3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text__4IGK_g(
                    "Не указан (своими руками / другое место)",
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            Unit
        }
    }

    /**
     * The companion builds all thirty instances when the class is first initialised. An instance
     * holds nothing but classId, and invoke reads no other state, so one object per id can be
     * reused by every caller.
     */
    companion object {
        /**
         * INSTANCE has no numeric suffix yet maps to classId 0. Each INSTANCE_n that follows maps
         * to classId n.
         */
        @JvmField val INSTANCE = VehicleMaintenanceLambda4(0)

        @JvmField val INSTANCE_1 = VehicleMaintenanceLambda4(1)

        @JvmField val INSTANCE_2 = VehicleMaintenanceLambda4(2)

        @JvmField val INSTANCE_3 = VehicleMaintenanceLambda4(3)

        @JvmField val INSTANCE_4 = VehicleMaintenanceLambda4(4)

        @JvmField val INSTANCE_5 = VehicleMaintenanceLambda4(5)

        @JvmField val INSTANCE_6 = VehicleMaintenanceLambda4(6)

        @JvmField val INSTANCE_7 = VehicleMaintenanceLambda4(7)

        @JvmField val INSTANCE_8 = VehicleMaintenanceLambda4(8)

        @JvmField val INSTANCE_9 = VehicleMaintenanceLambda4(9)

        @JvmField val INSTANCE_10 = VehicleMaintenanceLambda4(10)

        @JvmField val INSTANCE_11 = VehicleMaintenanceLambda4(11)

        @JvmField val INSTANCE_12 = VehicleMaintenanceLambda4(12)

        @JvmField val INSTANCE_13 = VehicleMaintenanceLambda4(13)

        @JvmField val INSTANCE_14 = VehicleMaintenanceLambda4(14)

        @JvmField val INSTANCE_15 = VehicleMaintenanceLambda4(15)

        @JvmField val INSTANCE_16 = VehicleMaintenanceLambda4(16)

        @JvmField val INSTANCE_17 = VehicleMaintenanceLambda4(17)

        @JvmField val INSTANCE_18 = VehicleMaintenanceLambda4(18)

        @JvmField val INSTANCE_19 = VehicleMaintenanceLambda4(19)

        @JvmField val INSTANCE_20 = VehicleMaintenanceLambda4(20)

        @JvmField val INSTANCE_21 = VehicleMaintenanceLambda4(21)

        @JvmField val INSTANCE_22 = VehicleMaintenanceLambda4(22)

        @JvmField val INSTANCE_23 = VehicleMaintenanceLambda4(23)

        @JvmField val INSTANCE_24 = VehicleMaintenanceLambda4(24)

        @JvmField val INSTANCE_25 = VehicleMaintenanceLambda4(25)

        @JvmField val INSTANCE_26 = VehicleMaintenanceLambda4(26)

        @JvmField val INSTANCE_27 = VehicleMaintenanceLambda4(27)

        @JvmField val INSTANCE_28 = VehicleMaintenanceLambda4(28)

        /**
         * INSTANCE_29 is the only companion instance without a numbered branch, so its calls
         * always reach invoke's else branch.
         */
        @JvmField val INSTANCE_29 = VehicleMaintenanceLambda4(29)
    }
}
