/*
 * Draws fixed Compose content for the garage and diagnostics screens. Each instance carries an
 * integer tag set once at construction. Calling the instance as a composable function branches on
 * that tag to emit one label, section header or small card. Callers choose content by picking one
 * of the companion's prebuilt instances, and no state changes between calls, so a given instance
 * always draws the same thing.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Shared static contents of the garage and diagnostics screens (button labels,
 * section headers and cards); [tag] selects which content an instance draws.
 */
class GarageScreenLambda private constructor(val tag: Int) {

  @Composable
  operator fun invoke(scope: Any) {
    // Tags 0 to 28 each have their own branch. Any other tag falls to the final else branch, which
    // draws the empty-garage card. Section headers use FontWeight(700), which is bold, with a
    // title or headline style, while button labels use the default Text style.
    when (tag) {
      0 -> Text(text = "+ Авто")
      1 -> Text(text = "Диагностика автомобиля", fontWeight = FontWeight(700), style =
          MaterialTheme.typography.titleMedium)
      2 -> Text(text = "Открыть базу знаний →")
      3 -> Text(text = "Подтверждённый случай", fontWeight = FontWeight(700), style =
          MaterialTheme.typography.headlineMedium)
      4 -> Text(text = "Источник: подтверждённое решение из сообщества.", style =
          MaterialTheme.typography.bodySmall)
      // Tag 5 emits a header and a subtitle as two sibling Texts with no container of their own,
      // so how they are laid out depends on the caller's surrounding layout.
      5 -> {
        Text(text = "Диагностика", fontWeight = FontWeight(700), style =
            MaterialTheme.typography.headlineMedium)
        Text(text = "Диагностика автомобиля и подтверждённый опыт сообщества")
      }
      // Tag 6 builds a whole card body with 18dp padding and 8dp between lines. The last line is
      // coloured like a link with weight 600, but no click handler is attached here, so tapping
      // must be wired by the caller.
      6 -> Column(modifier = Modifier.padding(18.dp), verticalArrangement =
          Arrangement.spacedBy(8.dp), content = {
        Text(text = "Сканер ELM327", fontWeight = FontWeight(700), style =
            MaterialTheme.typography.titleMedium)
        Text(text = "Подключите Bluetooth-адаптер OBD-II: коды ошибок с расшифровкой, параметры двигателя в реальном времени и сброс Check Engine.")
        Text(text = "Открыть сканер →", color = MaterialTheme.colorScheme.primary, fontWeight =
            FontWeight(600))
      })
      7 -> Text(text = "Диагностика по симптомам", fontWeight = FontWeight(700), style =
          MaterialTheme.typography.titleMedium)
      8 -> Text(text = "Сбросить уточнения")
      9 -> Text(text = "Посмотреть подтверждённые случаи →")
      10 -> Text(text = "Стереть")
      11 -> Text(text = "Настройки Bluetooth")
      12 -> Text(text = "Обновить")
      13 -> Text(text = "Параметры двигателя", fontWeight = FontWeight(700), style =
          MaterialTheme.typography.titleMedium)
      14 -> Text(text = "За этот сеанс", fontWeight = FontWeight(700), style =
          MaterialTheme.typography.titleMedium)
      15 -> Text(text = "Ошибки", fontWeight = FontWeight(700), style =
          MaterialTheme.typography.titleMedium)
      // Tags 16, 18 and 19 repeat the labels of tags 10, 11 and 12 in separate branches, so
      // editing one text leaves its twin unchanged.
      16 -> Text(text = "Стереть")
      17 -> Text(text = "Адаптеры", fontWeight = FontWeight(700), style =
          MaterialTheme.typography.titleMedium)
      18 -> Text(text = "Настройки Bluetooth")
      19 -> Text(text = "Обновить")
      20 -> Text(text = "Подключить")
      21 -> Text(text = "Отмена")
      22 -> Text(text = "Обновить список")
      23 -> Text(text = "Отключиться")
      24 -> Text(text = "← Назад к диагностике")
      25 -> Text(text = "Понятно")
      26 -> Text(text = "Скрыть")
      // Tag 27 is the only branch that hands off to another composable instead of drawing its text
      // inline.
      27 -> InfoCard()
      28 -> Text(text = "Разрешить")
      else -> Column(modifier = Modifier.padding(18.dp), verticalArrangement =
          Arrangement.spacedBy(6.dp), content = {
        Text(text = "Гараж пока пуст", fontWeight = FontWeight(700))
        Text(text = "Добавьте автомобиль, чтобы вести ТО, диагностику, детали и историю.")
      })
    }
  }

  /**
   * Because the constructor is private, these 30 fields, tags 0 through 29, are the only instances
   * that can exist. Declaration order does not follow tag order: lambda0 and lambda29 come last.
   */
  companion object {
    @JvmField
    val lambda1: GarageScreenLambda = GarageScreenLambda(1)

    @JvmField
    val lambda2: GarageScreenLambda = GarageScreenLambda(2)

    @JvmField
    val lambda3: GarageScreenLambda = GarageScreenLambda(3)

    @JvmField
    val lambda4: GarageScreenLambda = GarageScreenLambda(4)

    @JvmField
    val lambda5: GarageScreenLambda = GarageScreenLambda(5)

    @JvmField
    val lambda6: GarageScreenLambda = GarageScreenLambda(6)

    @JvmField
    val lambda7: GarageScreenLambda = GarageScreenLambda(7)

    @JvmField
    val lambda8: GarageScreenLambda = GarageScreenLambda(8)

    @JvmField
    val lambda9: GarageScreenLambda = GarageScreenLambda(9)

    @JvmField
    val lambda10: GarageScreenLambda = GarageScreenLambda(10)

    @JvmField
    val lambda11: GarageScreenLambda = GarageScreenLambda(11)

    @JvmField
    val lambda12: GarageScreenLambda = GarageScreenLambda(12)

    @JvmField
    val lambda13: GarageScreenLambda = GarageScreenLambda(13)

    @JvmField
    val lambda14: GarageScreenLambda = GarageScreenLambda(14)

    @JvmField
    val lambda15: GarageScreenLambda = GarageScreenLambda(15)

    @JvmField
    val lambda16: GarageScreenLambda = GarageScreenLambda(16)

    @JvmField
    val lambda17: GarageScreenLambda = GarageScreenLambda(17)

    @JvmField
    val lambda18: GarageScreenLambda = GarageScreenLambda(18)

    @JvmField
    val lambda19: GarageScreenLambda = GarageScreenLambda(19)

    @JvmField
    val lambda20: GarageScreenLambda = GarageScreenLambda(20)

    @JvmField
    val lambda21: GarageScreenLambda = GarageScreenLambda(21)

    @JvmField
    val lambda22: GarageScreenLambda = GarageScreenLambda(22)

    @JvmField
    val lambda23: GarageScreenLambda = GarageScreenLambda(23)

    @JvmField
    val lambda24: GarageScreenLambda = GarageScreenLambda(24)

    @JvmField
    val lambda25: GarageScreenLambda = GarageScreenLambda(25)

    @JvmField
    val lambda26: GarageScreenLambda = GarageScreenLambda(26)

    @JvmField
    val lambda27: GarageScreenLambda = GarageScreenLambda(27)

    @JvmField
    val lambda28: GarageScreenLambda = GarageScreenLambda(28)

    @JvmField
    val lambda0: GarageScreenLambda = GarageScreenLambda(0)

    /**
     * No branch matches tag 29, so this instance always draws the else card, which tells the user
     * the garage is empty and asks them to add a car.
     */
    @JvmField
    val lambda29: GarageScreenLambda = GarageScreenLambda(29)
  }
}
