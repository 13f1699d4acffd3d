/*
 * Draws one fixed label for the marketplace screen, with the integer classId chosen at
 * construction picking which Russian text (or, for id 13, a back-arrow icon) invoke emits into the
 * given composer. The companion object builds thirty shared instances, one for each classId from 0
 * to 29. Callers use these ready-made objects rather than constructing new ones. On every call the
 * code first checks the changed flags and the composer's skipping state, then either emits its
 * element or skips the whole group. The file-level suppressions lift Kotlin visibility checks so
 * the class can work with ComposerImpl directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import com.ralrotec.app.ui.Room

// Composable label/icon lambdas of the marketplace screen, selected by classId.
class `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(
  @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {
  /**
   * Receives the composer as p1 and the changed flags as p2, both typed Any?. A p1 that is not a
   * ComposerImpl or a p2 that is not a Number throws ClassCastException before anything is drawn.
   * The result is Unit whichever branch runs.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val impl = p1 as ComposerImpl
    // Bits 0..1 of the changed flags equal 2 when nothing changed, so the group may be skipped.
    val changed = (p2 as Number).toInt()
    // classId never changes after construction, so a given instance always takes the same branch.
    // Ids 0 to 28 have their own branches, and every other value, including 29 and negative ids,
    // lands in else.
    when (classId) {
      // Ids 0 and 1 hold the delete-listing question and the edit-listing title.
      0 -> {
        // Example: changed 6 gives 6 and 3 = 2, so the label is skipped only if impl.skipping is
        // also true. Changed 0 or 1 gives a value other than 2, so the text is emitted even while
        // the composer is skipping. This exact test is repeated in every branch, so a change to
        // the skip rule must be made in all thirty places.
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          // Across the Text branches except 28, the label string is the only argument that varies;
          // the trailing 6, 0 and 131070 are identical in each.
          TextKt.Text__4IGK_g("Удалить объявление?",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          // In the skip case nothing is emitted again, and the composer is told to move past the
          // contents of the current group.
          impl.skipToGroupEnd()
        }
        // Each numbered branch returns here, so none falls through into the next case or reaches
        // the final return.
        return Unit
      }
      1 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Редактировать объявление",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      2 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          // Ids 2 to 12 carry one series of field labels: part name, price in rubles, condition,
          // brand, OEM or article number, compatibility with its hint, city, pickup or delivery
          // with its hint, and description.
          TextKt.Text__4IGK_g("Название запчасти",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      3 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Цена, ₽",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      4 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Состояние",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      5 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Производитель / бренд",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      6 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("OEM / артикул",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      7 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Совместимость",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      8 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          // Ids 8 and 22 show the same make, model, generation, years and engine hint, and 11 and
          // 25 share the same delivery example text. Editing one leaves its twin unchanged.
          TextKt.Text__4IGK_g("Марка, модель, поколение, годы, двигатель",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      9 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Город",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      10 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Получение / доставка",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      11 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Например: самовывоз, СДЭК, Почта России",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      12 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Описание",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      13 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          // The only non-text branch. It draws the image returned by Room.getArrowBack() with
          // "Назад" as its content description, passing 48 and 12 where the Text calls pass 6, 0
          // and 131070.
          IconKt.Icon_ww6aTOc(Room.getArrowBack(), "Назад", null, 0L, impl, 48, 12)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      14 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          // Ids 14 and 15 hold the sell and buy choices as plain text.
          TextKt.Text__4IGK_g("Продам",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      15 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Куплю",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      16 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          // Ids 17 and 18 (bargaining welcome, price negotiable) are new, while 19 to 26 repeat
          // ids 5 to 12 in order, shifted by 14: 19 matches 5 and 21 to 26 match 7 to 12. Id 20
          // differs from 6 only by its "optional" suffix. Id 16's item-name text differs from id
          // 2's part-name text.
          TextKt.Text__4IGK_g("Название детали / товара",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      17 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Торг уместен",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      18 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Цена договорная",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      19 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Производитель / бренд",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      20 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("OEM / артикул (необязательно)",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      21 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Совместимость",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      22 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Марка, модель, поколение, годы, двигатель",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      23 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Город",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      24 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Получение / доставка",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      25 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Например: самовывоз, СДЭК, Почта России",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      26 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Описание",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      27 -> {
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          // Id 27 is the search prompt listing the fields a search can match: title, OEM, car and
          // city.
          TextKt.Text__4IGK_g("Поиск по названию, OEM, авто, городу",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      28 -> {
        // This is the one Text call whose arguments differ beyond the string: besides the line
        // limit, its last two integers are 3072 and 122878 instead of 0 and 131070. A similar
        // one-line label should copy this call, not another branch.
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          // Single line
          TextKt.Text__4IGK_g("Все категории",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 1, 0, null, impl, 6, 3072, 122878)
        } else {
          impl.skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        // Reached by id 29, the last companion instance, and by any id outside 0 to 28, so an
        // unexpected classId shows the city text instead of failing.
        if (((changed and 0x3) != 0x2 || !impl.skipping)) {
          TextKt.Text__4IGK_g("Город",
                  null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        } else {
          impl.skipToGroupEnd()
        }
      }
    }
    // Only the else branch arrives here, because every numbered branch has already returned.
    return Unit
  }

  /**
   * Holds one instance per id, created once when the class is initialized and then shared by every
   * caller. The suffix after INSTANCE equals the classId, with the plain INSTANCE being id 0.
   */
  companion object {
    @JvmField
    val INSTANCE = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(0)

    @JvmField
    val `INSTANCE$1` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(1)

    @JvmField
    val `INSTANCE$2` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(2)

    @JvmField
    val `INSTANCE$3` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(3)

    @JvmField
    val `INSTANCE$4` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(4)

    @JvmField
    val `INSTANCE$5` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(5)

    @JvmField
    val `INSTANCE$6` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(6)

    @JvmField
    val `INSTANCE$7` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(7)

    @JvmField
    val `INSTANCE$8` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(8)

    @JvmField
    val `INSTANCE$9` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(9)

    @JvmField
    val `INSTANCE$10` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(10)

    @JvmField
    val `INSTANCE$11` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(11)

    @JvmField
    val `INSTANCE$12` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(12)

    @JvmField
    val `INSTANCE$13` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(13)

    @JvmField
    val `INSTANCE$14` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(14)

    @JvmField
    val `INSTANCE$15` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(15)

    @JvmField
    val `INSTANCE$16` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(16)

    @JvmField
    val `INSTANCE$17` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(17)

    @JvmField
    val `INSTANCE$18` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(18)

    @JvmField
    val `INSTANCE$19` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(19)

    @JvmField
    val `INSTANCE$20` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(20)

    @JvmField
    val `INSTANCE$21` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(21)

    @JvmField
    val `INSTANCE$22` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(22)

    @JvmField
    val `INSTANCE$23` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(23)

    @JvmField
    val `INSTANCE$24` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(24)

    @JvmField
    val `INSTANCE$25` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(25)

    @JvmField
    val `INSTANCE$26` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(26)

    @JvmField
    val `INSTANCE$27` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(27)

    @JvmField
    val `INSTANCE$28` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(28)

    /**
     * This is the highest id. 29 has no case of its own and renders through the else branch,
     * giving the same city label as ids 9 and 23.
     */
    @JvmField
    val `INSTANCE$29` = `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`(29)
  }
}
