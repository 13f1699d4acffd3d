/*
 * Provides thirty fixed composable content blocks, each a shared `ProfileScreenLambda10` instance
 * told apart only by its `id`, so callers can pass a ready-made two-argument function wherever a
 * slot needs content. On each call, `invoke` reads the `ComposerImpl` from `p1` and the change
 * bits from `p2`, then uses `id` to pick one branch. That branch either emits a single fixed
 * `Text`, emits an `Icon`, or emits nothing, unless the composer says it can skip; in that case it
 * jumps to the end of the group. No instance holds any mutable state, so the same instance can be
 * reused across every composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import com.ralrotec.app.ui.Room

/**
 * Has one behaviour per `id`, chosen inside `invoke`; the constructor is public, so any `id`
 * outside 0..28 (29 included) gets the `else` branch. Parameter and return types are `Any?`/`Any`,
 * so wrong argument types are only caught by the casts at run time.
 */
class ProfileScreenLambda10(val id: Int) : Function2<Any?, Any?, Any> {
    companion object {
        @JvmField
        public val id1 = ProfileScreenLambda10(1)

        @JvmField
        public val id2 = ProfileScreenLambda10(2)

        @JvmField
        public val id3 = ProfileScreenLambda10(3)

        @JvmField
        public val id4 = ProfileScreenLambda10(4)

        @JvmField
        public val id5 = ProfileScreenLambda10(5)

        @JvmField
        public val id6 = ProfileScreenLambda10(6)

        @JvmField
        public val id7 = ProfileScreenLambda10(7)

        @JvmField
        public val id8 = ProfileScreenLambda10(8)

        @JvmField
        public val id9 = ProfileScreenLambda10(9)

        /**
         * `id0` is declared after `id9`, but declaration order has no effect: each field is
         * matched to its branch only by the number passed to the constructor.
         */
        @JvmField
        public val id0 = ProfileScreenLambda10(0)

        @JvmField
        public val id10 = ProfileScreenLambda10(10)

        @JvmField
        public val id11 = ProfileScreenLambda10(11)

        @JvmField
        public val id12 = ProfileScreenLambda10(12)

        @JvmField
        public val id13 = ProfileScreenLambda10(13)

        @JvmField
        public val id14 = ProfileScreenLambda10(14)

        @JvmField
        public val id15 = ProfileScreenLambda10(15)

        @JvmField
        public val id16 = ProfileScreenLambda10(16)

        @JvmField
        public val id17 = ProfileScreenLambda10(17)

        @JvmField
        public val id18 = ProfileScreenLambda10(18)

        @JvmField
        public val id19 = ProfileScreenLambda10(19)

        @JvmField
        public val id20 = ProfileScreenLambda10(20)

        @JvmField
        public val id21 = ProfileScreenLambda10(21)

        @JvmField
        public val id22 = ProfileScreenLambda10(22)

        @JvmField
        public val id23 = ProfileScreenLambda10(23)

        @JvmField
        public val id24 = ProfileScreenLambda10(24)

        @JvmField
        public val id25 = ProfileScreenLambda10(25)

        @JvmField
        public val id26 = ProfileScreenLambda10(26)

        @JvmField
        public val id27 = ProfileScreenLambda10(27)

        @JvmField
        public val id28 = ProfileScreenLambda10(28)

        /**
         * `id29` has no branch of its own in `invoke` and is served by the `else` case.
         */
        @JvmField
        public val id29 = ProfileScreenLambda10(29)
    }
    /**
     * Always returns `Unit`, whatever the `id`. `p1` must be a `ComposerImpl` and `p2` must be a
     * `Number`, or the casts below throw `ClassCastException` before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // A new label only needs its own branch here plus a matching companion field; any `id`
        // left out of this `when` falls silently to `else` instead of failing.
        return when (this.id) {
            0 -> {
                // Every branch repeats this cast, because `p1` arrives untyped and the composer is
                // needed both to emit content and to skip.
                val composer = p1 as ComposerImpl
                // `toInt` accepts any boxed numeric type, but only the lowest two bits are read
                // below.
                val changed = (p2 as Number).toInt()
                // Draws unless both conditions hold: the low two bits equal 2, and the composer
                // reports `skipping`. For example, changed = 6 gives 6 and 3 = 2, so a skipping
                // composer takes the `else`. Changed = 7 gives 3, so the text is emitted even
                // while skipping. Changed = 6 with `skipping` false also emits.
                if ((changed and 3) != 2 || !composer.skipping) {
                    // The text is a literal, so each recomposition that gets past the check emits
                    // the same label. The trailing integer arguments are passed unchanged in every
                    // `Text` branch of this class.
                    TextKt.Text__4IGK_g("Удалить аккаунт?", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    // Skipping must move the composer past this group's content rather than simply
                    // return. Otherwise the groups that follow would be read out of position.
                    composer.skipToGroupEnd()
                }
                // Each branch ends in `Unit` so that the `when` expression, and thus `invoke`,
                // produces a non-null `Any` as `Function2<Any?, Any?, Any>` requires.
                Unit
            }
            1 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Автомобиль / двигатель", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Цена от", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("до", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                // When not skipping, this branch emits nothing at all, so passing `id4` gives an
                // empty slot that still runs the skip check.
                if ((changed and 3) != 2 || !composer.skipping) {
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Подробности (необязательно)", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Сообщение", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Сменить пароль", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Email", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Код из письма (6 цифр)", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Пароль", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                // Like `id4`, this branch emits nothing when it runs, and only the skip path does
                // any work.
                if ((changed and 3) != 2 || !composer.skipping) {
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Редактировать профиль", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Имя / ник", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Shows the same literal as `id18`. The two are separate instances and
                    // separate branches, so editing one label does not change the other.
                    TextKt.Text__4IGK_g("Город", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Shows the same literal as `id20`; as with the `id14`/`id18` pair, the two
                    // must be changed one at a time if they are meant to stay alike.
                    TextKt.Text__4IGK_g("Телефон", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("О себе", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Название *", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Город", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Адрес", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Телефон", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Сайт", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("График работы", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Описание", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    // `id24` and `id25` are adjacent labels built the same way. Each one only
                    // emits its own text and knows nothing of the other or of any field value.
                    TextKt.Text__4IGK_g("Широта", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Долгота", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Удалить сервис?", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g("Проверено", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    // This is the only branch that emits an `Icon` rather than a `Text`. It passes
                    // the image from `Room.getArrowBack()` together with a content description
                    // literal, and its trailing integers differ from those in the `Text` branches.
                    IconKt.Icon_ww6aTOc(Room.getArrowBack(), "Назад", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    // As in every other branch, the label is fixed, and the only input that
                    // changes what happens is the skip decision made just above.
                    TextKt.Text__4IGK_g("Поиск сервиса", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
