/*
 * Supplies fixed pieces of Compose UI as reusable function objects: headings, button labels,
 * empty-state messages, a divider, a card and a preference-backed switch. Each companion field
 * holds one instance built with its own classId, and calling that instance renders the matching
 * branch into the composer passed as its second argument. Most branches only emit fixed text; one
 * reads and writes a SharedPreferences flag, and one hands a card's body to a lambda held
 * elsewhere. Instances share no state apart from that stored preference.
 */
package com.ralrotec.app.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Shared composable content blocks (list items, card bodies, button labels), selected by classId.
class ComposableSingletonsProfileScreenLambda1(private val classId: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p2 is the composer the body draws in; p1 and p3 are never read and the result is always Unit,
     * so what gets drawn depends only on the classId fixed at construction.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = composeWith(p2 as androidx.compose.runtime.Composer) { content() }

    /**
     * Picks one branch from classId. Any id without its own case, such as 29 from INSTANCE29 or a
     * negative value, falls through to the else branch and shows its label. It always returns
     * Unit, which invoke passes back as its Any result.
     */
    @androidx.compose.runtime.Composable private fun content(): Any {
        when (classId) {
            // Both Texts are emitted with no wrapping Column or Row, so the caller's layout scope
            // decides how they are arranged. Branch 19 uses the same pattern with a different
            // second line.
            0 -> {
                Text(
                    "Профиль",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineMedium,
                )
                Text("Просмотр доступен без регистрации. Для действий от вашего имени потребуется вход.")
            }
            1 -> {
                Text(
                    "Сейчас уведомлений нет.",
                    Modifier.padding(16.dp),
                )
            }
            2 -> {
                // The card only fills the width. Its whole body is lambda6, so what it shows is
                // defined by that lambda and not here.
                ElevatedCard(
                    modifier = Modifier.fillMaxWidth(),
                    content = ComposableSingletonsNotificationsScreenKt.lambda6,
                )
            }
            3 -> {
                // The same label is repeated in branches 15, 18, 25 and 27, and branches 6 and 7
                // also match each other. Each is a separate instance, so editing one branch
                // changes only the call sites that use that instance.
                Text("Отмена")
            }
            4 -> {
                Text("Отправить код ещё раз")
            }
            5 -> {
                Text("Назад ко входу")
            }
            6 -> {
                Text("Убрать")
            }
            7 -> {
                Text("Убрать")
            }
            8 -> {
                Text("Закрыть")
            }
            9 -> {
                Text("Сбросить масштаб")
            }
            10 -> {
                // The context has to be read here in composable scope, because the calculation
                // block of remember does not allow composable calls. The value is captured both by
                // the initial read and by the change handler.
                val context = LocalContext.current
                // New-ad alerts toggle, initialised from the saved preference (on by default).
                val enabledState: MutableState<Boolean> = remember {
                    // Because remember has no keys, the preference is read only once, when this
                    // branch enters composition. A write made elsewhere is not picked up until the
                    // branch leaves composition and enters it again. If the "enabled" key is
                    // missing, the switch starts on.
                    mutableStateOf(
                        context.getSharedPreferences("garagex_new_ad_alerts", Context.MODE_PRIVATE).getBoolean("enabled", true),
                    )
                }
                ElevatedCard(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // In the handler the state is set before the preference is written, so the
                    // switch redraws at once. apply() updates the in-memory preferences
                    // immediately and writes to disk in the background without reporting failure.
                    Switch(
                        checked = enabledState.value,
                        onCheckedChange = {
                            enabledState.value = it
                            context.getSharedPreferences("garagex_new_ad_alerts", Context.MODE_PRIVATE).edit().putBoolean("enabled", it).apply()
                        },
                    )
                }
            }
            11 -> {
                // Section titles (11, 12, 14) use bold titleMedium, a step below the
                // headlineMedium used by the screen headings in branches 0 and 19.
                Text(
                    "Активность",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            12 -> {
                Text(
                    "Мои автомобили",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            13 -> {
                Text("В гараже пока нет автомобилей.")
            }
            14 -> {
                Text(
                    "Репутация",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            15 -> {
                Text("Отмена")
            }
            16 -> {
                Text("Сохранить")
            }
            17 -> {
                Text("Войти или зарегистрироваться")
            }
            18 -> {
                Text("Отмена")
            }
            19 -> {
                Text(
                    "Профиль",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineMedium,
                )
                Text("Ваш гараж, активность и будущая репутация")
            }
            20 -> {
                Text("Редактировать профиль")
            }
            21 -> {
                Text("Сменить пароль")
            }
            22 -> {
                Text("Выйти из аккаунта")
            }
            23 -> {
                Text("Политика конфиденциальности")
            }
            24 -> {
                Text(
                    "Удалить аккаунт",
                    color = MaterialTheme.colorScheme.error,
                )
            }
            25 -> {
                Text("Отмена")
            }
            26 -> {
                Text("📷 Добавить фото")
            }
            27 -> {
                Text("Отмена")
            }
            28 -> {
                // This is the only branch that draws no text.
                HorizontalDivider()
            }
            else -> {
                Text("Повторить")
            }
        }
        return Unit
    }

    companion object {
        @JvmField val INSTANCE = ComposableSingletonsProfileScreenLambda1(0)
        @JvmField val INSTANCE1 = ComposableSingletonsProfileScreenLambda1(1)
        @JvmField val INSTANCE2 = ComposableSingletonsProfileScreenLambda1(2)
        @JvmField val INSTANCE3 = ComposableSingletonsProfileScreenLambda1(3)
        @JvmField val INSTANCE4 = ComposableSingletonsProfileScreenLambda1(4)
        @JvmField val INSTANCE5 = ComposableSingletonsProfileScreenLambda1(5)
        @JvmField val INSTANCE6 = ComposableSingletonsProfileScreenLambda1(6)
        @JvmField val INSTANCE7 = ComposableSingletonsProfileScreenLambda1(7)
        @JvmField val INSTANCE8 = ComposableSingletonsProfileScreenLambda1(8)
        @JvmField val INSTANCE9 = ComposableSingletonsProfileScreenLambda1(9)
        @JvmField val INSTANCE10 = ComposableSingletonsProfileScreenLambda1(10)
        @JvmField val INSTANCE11 = ComposableSingletonsProfileScreenLambda1(11)
        @JvmField val INSTANCE12 = ComposableSingletonsProfileScreenLambda1(12)
        @JvmField val INSTANCE13 = ComposableSingletonsProfileScreenLambda1(13)
        @JvmField val INSTANCE14 = ComposableSingletonsProfileScreenLambda1(14)
        @JvmField val INSTANCE15 = ComposableSingletonsProfileScreenLambda1(15)
        @JvmField val INSTANCE16 = ComposableSingletonsProfileScreenLambda1(16)
        @JvmField val INSTANCE17 = ComposableSingletonsProfileScreenLambda1(17)
        @JvmField val INSTANCE18 = ComposableSingletonsProfileScreenLambda1(18)
        @JvmField val INSTANCE19 = ComposableSingletonsProfileScreenLambda1(19)
        @JvmField val INSTANCE20 = ComposableSingletonsProfileScreenLambda1(20)
        @JvmField val INSTANCE21 = ComposableSingletonsProfileScreenLambda1(21)
        @JvmField val INSTANCE22 = ComposableSingletonsProfileScreenLambda1(22)
        @JvmField val INSTANCE23 = ComposableSingletonsProfileScreenLambda1(23)
        @JvmField val INSTANCE24 = ComposableSingletonsProfileScreenLambda1(24)
        @JvmField val INSTANCE25 = ComposableSingletonsProfileScreenLambda1(25)
        @JvmField val INSTANCE26 = ComposableSingletonsProfileScreenLambda1(26)
        @JvmField val INSTANCE27 = ComposableSingletonsProfileScreenLambda1(27)
        @JvmField val INSTANCE28 = ComposableSingletonsProfileScreenLambda1(28)
        @JvmField val INSTANCE29 = ComposableSingletonsProfileScreenLambda1(29)
    }
}
