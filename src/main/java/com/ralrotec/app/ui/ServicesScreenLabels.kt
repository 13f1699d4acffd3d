@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// The label classes behind `ComposableSingletons$ServicesScreenKt` and `ComposableSingletons$VehicleDiagnosticsKt`,
// whose texts were lost. A label that a caller shows has the text its context gives; every other id shows nothing.

/** Field labels (composer and flags): ids 20..22 label the diagnostic dialog's mileage, date and comment fields. */
class ServicesScreenLambda3(private val classId: Int) : Function2<Composer, Int, Unit> {
  override operator fun invoke(p1: Composer, p2: Int) = composeWith(p1) { content(p1, p2) }
  @Composable private fun content(p1: Composer, p2: Int) {
    val impl = p1 as ComposerImpl
    if ((p2 and 0b0011 == 0b0010) && impl.skipping) {
        impl.skipToGroupEnd()
        return
    }
    when (classId) {
      20 -> Text("Пробег, км")
      21 -> Text("Дата (ГГГГ-ММ-ДД)")
      22 -> Text("Комментарий")
      else -> {}
    }
  }

companion object {
   @JvmField val instance: ServicesScreenLambda3 = ServicesScreenLambda3(0)
   @JvmField val instance1: ServicesScreenLambda3 = ServicesScreenLambda3(1)
   @JvmField val instance2: ServicesScreenLambda3 = ServicesScreenLambda3(2)
   @JvmField val instance3: ServicesScreenLambda3 = ServicesScreenLambda3(3)
   @JvmField val instance4: ServicesScreenLambda3 = ServicesScreenLambda3(4)
   @JvmField val instance5: ServicesScreenLambda3 = ServicesScreenLambda3(5)
   @JvmField val instance6: ServicesScreenLambda3 = ServicesScreenLambda3(6)
   @JvmField val instance7: ServicesScreenLambda3 = ServicesScreenLambda3(7)
   @JvmField val instance8: ServicesScreenLambda3 = ServicesScreenLambda3(8)
   @JvmField val instance9: ServicesScreenLambda3 = ServicesScreenLambda3(9)
   @JvmField val instance10: ServicesScreenLambda3 = ServicesScreenLambda3(10)
   @JvmField val instance11: ServicesScreenLambda3 = ServicesScreenLambda3(11)
   @JvmField val instance12: ServicesScreenLambda3 = ServicesScreenLambda3(12)
   @JvmField val instance13: ServicesScreenLambda3 = ServicesScreenLambda3(13)
   @JvmField val instance14: ServicesScreenLambda3 = ServicesScreenLambda3(14)
   @JvmField val instance15: ServicesScreenLambda3 = ServicesScreenLambda3(15)
   @JvmField val instance16: ServicesScreenLambda3 = ServicesScreenLambda3(16)
   @JvmField val instance17: ServicesScreenLambda3 = ServicesScreenLambda3(17)
   @JvmField val instance18: ServicesScreenLambda3 = ServicesScreenLambda3(18)
   @JvmField val instance19: ServicesScreenLambda3 = ServicesScreenLambda3(19)
   @JvmField val instance20: ServicesScreenLambda3 = ServicesScreenLambda3(20)
   @JvmField val instance21: ServicesScreenLambda3 = ServicesScreenLambda3(21)
   @JvmField val instance22: ServicesScreenLambda3 = ServicesScreenLambda3(22)
   @JvmField val instance23: ServicesScreenLambda3 = ServicesScreenLambda3(23)
}
}

/**
 * Button and list-item contents (scope, composer, flags): 0 the services list's loading row; 14 a review's delete;
 * 16 and 20 the review dialog's dismiss; 13 and 29 the dismiss buttons of HomeScreenLambda4 kinds 17 and 20; 18 and 25
 * the diagnostic wizard's and dialog's cancel, 24 its delete, 23 its save, 26 its resolve; 27 the diagnostics tab's header.
 */
class ServicesScreenLambda9(private val classId: Int) : Function3<Any?, Any?, Any?, Any> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
    when (classId) {
      0 -> draw(p1 as LazyItemScope, p2, p3) {
          Box(Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
              CircularProgressIndicator()
          }
      }
      14, 24 -> draw(p1 as RowScope, p2, p3) { Text("Удалить") }
      13, 16, 18, 20, 25, 29 -> draw(p1 as RowScope, p2, p3) { Text("Отмена") }
      23 -> draw(p1 as RowScope, p2, p3) { Text("Сохранить") }
      26 -> draw(p1 as RowScope, p2, p3) { Text("✓ Проблема устранена") }
      27 -> draw(p1 as LazyItemScope, p2, p3) {
          Text("Диагностика", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
      }
      else -> draw(p1, p2, p3) {}
    }
    return Unit
  }

  private fun <S> draw(scope: S, p2: Any?, p3: Any?, content: @Composable S.() -> Unit) {
    val composer = p2 as Composer
    val changed = (p3 as Number).toInt()
    if ((changed and 0x11) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
        return
    }
    content.uncheckedAs<(S, Composer, Int) -> Unit>()(scope, composer, changed)
  }

companion object {
   @JvmField val instance: ServicesScreenLambda9 = ServicesScreenLambda9(0)
   @JvmField val instance1: ServicesScreenLambda9 = ServicesScreenLambda9(1)
   @JvmField val instance2: ServicesScreenLambda9 = ServicesScreenLambda9(2)
   @JvmField val instance3: ServicesScreenLambda9 = ServicesScreenLambda9(3)
   @JvmField val instance4: ServicesScreenLambda9 = ServicesScreenLambda9(4)
   @JvmField val instance5: ServicesScreenLambda9 = ServicesScreenLambda9(5)
   @JvmField val instance6: ServicesScreenLambda9 = ServicesScreenLambda9(6)
   @JvmField val instance7: ServicesScreenLambda9 = ServicesScreenLambda9(7)
   @JvmField val instance8: ServicesScreenLambda9 = ServicesScreenLambda9(8)
   @JvmField val instance9: ServicesScreenLambda9 = ServicesScreenLambda9(9)
   @JvmField val instance10: ServicesScreenLambda9 = ServicesScreenLambda9(10)
   @JvmField val instance11: ServicesScreenLambda9 = ServicesScreenLambda9(11)
   @JvmField val instance12: ServicesScreenLambda9 = ServicesScreenLambda9(12)
   @JvmField val instance13: ServicesScreenLambda9 = ServicesScreenLambda9(13)
   @JvmField val instance14: ServicesScreenLambda9 = ServicesScreenLambda9(14)
   @JvmField val instance15: ServicesScreenLambda9 = ServicesScreenLambda9(15)
   @JvmField val instance16: ServicesScreenLambda9 = ServicesScreenLambda9(16)
   @JvmField val instance17: ServicesScreenLambda9 = ServicesScreenLambda9(17)
   @JvmField val instance18: ServicesScreenLambda9 = ServicesScreenLambda9(18)
   @JvmField val instance19: ServicesScreenLambda9 = ServicesScreenLambda9(19)
   @JvmField val instance20: ServicesScreenLambda9 = ServicesScreenLambda9(20)
   @JvmField val instance21: ServicesScreenLambda9 = ServicesScreenLambda9(21)
   @JvmField val instance22: ServicesScreenLambda9 = ServicesScreenLambda9(22)
   @JvmField val instance23: ServicesScreenLambda9 = ServicesScreenLambda9(23)
   @JvmField val instance24: ServicesScreenLambda9 = ServicesScreenLambda9(24)
   @JvmField val instance25: ServicesScreenLambda9 = ServicesScreenLambda9(25)
   @JvmField val instance26: ServicesScreenLambda9 = ServicesScreenLambda9(26)
   @JvmField val instance27: ServicesScreenLambda9 = ServicesScreenLambda9(27)
   @JvmField val instance28: ServicesScreenLambda9 = ServicesScreenLambda9(28)
   @JvmField val instance29: ServicesScreenLambda9 = ServicesScreenLambda9(29)
}
}
