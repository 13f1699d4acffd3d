/*
 * Renders one fixed dialog label as a composable lambda of shape (Composer, Int) -> Unit, with the
 * label picked by the integer passed in at construction. invoke hands the composer to composeWith
 * and runs content inside it, and content reads classId once and branches to at most one Text
 * call. The companion builds one shared object for each index from 0 to 29, so callers pass a
 * ready instance instead of allocating a new lambda. The objects hold no mutable state, so the
 * same instance can be reused across recompositions and dialogs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

/** Shared text content of the vehicle dialogs; [classId] selects which label is shown. */
class VehicleDialogsLambda4(private val classId: Int) : Function2<Composer, Int, Unit> {
  /**
   * The Int argument is the caller's changed-flags word. It is forwarded unchanged to content,
   * which uses only its two lowest bits.
   */
  override operator fun invoke(p1: Composer, p2: Int) = composeWith(p1) { content(p1, p2) }
  // No groups of its own: a skip below passes over the group the label is drawn in, as in the compiled body.
  @androidx.compose.runtime.Composable @androidx.compose.runtime.ExplicitGroupsComposable private fun content(p1: Composer, p2: Int) {
    // The cast assumes the runtime's ComposerImpl. Any other Composer implementation makes this
    // line throw ClassCastException before anything is drawn.
    val impl = p1 as ComposerImpl
    // Each index from 0 to 28 maps to exactly one string, and the branches differ only in that
    // string. Adding a label therefore means adding a new case here and a matching companion
    // instance.
    when (classId) {
      0 -> {
          // The skip test needs both the two lowest bits of p2 equal to 0b10 and the composer to
          // be skipping. For example, p2 = 0b0110 masks to 0b0010, so the label is skipped when
          // skipping is true. p2 = 0b0011 masks to 0b0011, which fails the test, so the label is
          // drawn even while skipping. p2 = 0 always draws.
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Редактировать автомобиль")
          } else {
              // This passes over the rest of the current group instead of calling Text, so nothing
              // new is emitted for this label on this pass.
              impl.skipToGroupEnd()
          }
      }
      1 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Автомобиль и связанные с ним ТО, диагностики, установленные детали и график обслуживания будут удалены.")
          } else {
              impl.skipToGroupEnd()
          }
      }
      2 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Добавить автомобиль")
          } else {
              impl.skipToGroupEnd()
          }
      }
      3 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Название (необязательно)")
          } else {
              impl.skipToGroupEnd()
          }
      }
      4 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Марка")
          } else {
              impl.skipToGroupEnd()
          }
      }
      5 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Toyota")
          } else {
              impl.skipToGroupEnd()
          }
      }
      6 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Модель")
          } else {
              impl.skipToGroupEnd()
          }
      }
      7 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Camry")
          } else {
              impl.skipToGroupEnd()
          }
      }
      8 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Год")
          } else {
              impl.skipToGroupEnd()
          }
      }
      9 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Двигатель")
          } else {
              impl.skipToGroupEnd()
          }
      }
      10 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("2.5 бензин")
          } else {
              impl.skipToGroupEnd()
          }
      }
      11 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("КПП")
          } else {
              impl.skipToGroupEnd()
          }
      }
      12 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("АКПП")
          } else {
              impl.skipToGroupEnd()
          }
      }
      13 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Привод")
          } else {
              impl.skipToGroupEnd()
          }
      }
      14 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Передний")
          } else {
              impl.skipToGroupEnd()
          }
      }
      15 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Пробег, км")
          } else {
              impl.skipToGroupEnd()
          }
      }
      16 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("VIN (необязательно)")
          } else {
              impl.skipToGroupEnd()
          }
      }
      17 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Госномер (необязательно)")
          } else {
              impl.skipToGroupEnd()
          }
      }
      18 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Название")
          } else {
              impl.skipToGroupEnd()
          }
      }
      19 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              // Cases 19 through 22 repeat the texts of cases 4, 6, 8 and 9. They are separate
              // indices, so editing one copy does not change the other.
              Text("Марка")
          } else {
              impl.skipToGroupEnd()
          }
      }
      20 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Модель")
          } else {
              impl.skipToGroupEnd()
          }
      }
      21 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Год")
          } else {
              impl.skipToGroupEnd()
          }
      }
      22 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Двигатель")
          } else {
              impl.skipToGroupEnd()
          }
      }
      23 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Артикул / OEM")
          } else {
              impl.skipToGroupEnd()
          }
      }
      24 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              // This is display text only: nothing in this class checks that an entered date
              // matches the format shown in the label.
              Text("Дата установки (ГГГГ-ММ-ДД)")
          } else {
              impl.skipToGroupEnd()
          }
      }
      25 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Пробег установки, км")
          } else {
              impl.skipToGroupEnd()
          }
      }
      26 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Цена, ₽")
          } else {
              impl.skipToGroupEnd()
          }
      }
      27 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Количество")
          } else {
              impl.skipToGroupEnd()
          }
      }
      28 -> {
          if (!((p2 and 0b0011 == 0b0010) && impl.skipping)) {
              Text("Комментарий")
          } else {
              impl.skipToGroupEnd()
          }
      }
      else -> {
          // Any classId outside 0 to 28, including the 29 held by instance29, lands here and emits
          // no Text. The same skip test still runs: when it holds the group is skipped, and
          // otherwise the call returns having drawn nothing.
          if ((p2 and 0b0011 == 0b0010) && impl.skipping) {
              impl.skipToGroupEnd()
          }
      }
    }
  }

/**
 * There is one prebuilt object per index from 0 to 29, and index 29 has no case of its own, so it
 * renders nothing. JvmField makes each one a plain static field on the outer class for Java
 * callers, with no getter.
 */
companion object {
   /**
    * The unnumbered instance holds index 0, and each instanceN holds index N, so a field's name
    * tells which case of content it draws.
    */
   @JvmField val instance: VehicleDialogsLambda4 = VehicleDialogsLambda4(0)
   @JvmField val instance1: VehicleDialogsLambda4 = VehicleDialogsLambda4(1)
   @JvmField val instance2: VehicleDialogsLambda4 = VehicleDialogsLambda4(2)
   @JvmField val instance3: VehicleDialogsLambda4 = VehicleDialogsLambda4(3)
   @JvmField val instance4: VehicleDialogsLambda4 = VehicleDialogsLambda4(4)
   @JvmField val instance5: VehicleDialogsLambda4 = VehicleDialogsLambda4(5)
   @JvmField val instance6: VehicleDialogsLambda4 = VehicleDialogsLambda4(6)
   @JvmField val instance7: VehicleDialogsLambda4 = VehicleDialogsLambda4(7)
   @JvmField val instance8: VehicleDialogsLambda4 = VehicleDialogsLambda4(8)
   @JvmField val instance9: VehicleDialogsLambda4 = VehicleDialogsLambda4(9)
   @JvmField val instance10: VehicleDialogsLambda4 = VehicleDialogsLambda4(10)
   @JvmField val instance11: VehicleDialogsLambda4 = VehicleDialogsLambda4(11)
   @JvmField val instance12: VehicleDialogsLambda4 = VehicleDialogsLambda4(12)
   @JvmField val instance13: VehicleDialogsLambda4 = VehicleDialogsLambda4(13)
   @JvmField val instance14: VehicleDialogsLambda4 = VehicleDialogsLambda4(14)
   @JvmField val instance15: VehicleDialogsLambda4 = VehicleDialogsLambda4(15)
   @JvmField val instance16: VehicleDialogsLambda4 = VehicleDialogsLambda4(16)
   @JvmField val instance17: VehicleDialogsLambda4 = VehicleDialogsLambda4(17)
   @JvmField val instance18: VehicleDialogsLambda4 = VehicleDialogsLambda4(18)
   @JvmField val instance19: VehicleDialogsLambda4 = VehicleDialogsLambda4(19)
   @JvmField val instance20: VehicleDialogsLambda4 = VehicleDialogsLambda4(20)
   @JvmField val instance21: VehicleDialogsLambda4 = VehicleDialogsLambda4(21)
   @JvmField val instance22: VehicleDialogsLambda4 = VehicleDialogsLambda4(22)
   @JvmField val instance23: VehicleDialogsLambda4 = VehicleDialogsLambda4(23)
   @JvmField val instance24: VehicleDialogsLambda4 = VehicleDialogsLambda4(24)
   @JvmField val instance25: VehicleDialogsLambda4 = VehicleDialogsLambda4(25)
   @JvmField val instance26: VehicleDialogsLambda4 = VehicleDialogsLambda4(26)
   @JvmField val instance27: VehicleDialogsLambda4 = VehicleDialogsLambda4(27)
   @JvmField val instance28: VehicleDialogsLambda4 = VehicleDialogsLambda4(28)
   @JvmField val instance29: VehicleDialogsLambda4 = VehicleDialogsLambda4(29)
}
}
