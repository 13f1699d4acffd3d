@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl

/**
 * The market holder's lost label class (`ComposableSingletons$MarketplaceScreenKt` lambda_4..8, 40, 42..45, 49..51,
 * 63..70, 77, 79..81), button content like the home holder's labels beside it. Its texts are lost: the two a caller
 * shows read as their context tells: id 24 (lambda_81, the review dialog's dismiss button) "Отмена" as that dialog's
 * other dismisses do, id 20 (lambda_77, the market filters' button that clears them) "Сбросить"; the others are read
 * by nothing and no context tells their text, so they show nothing.
 */
class `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(val classId: Int) : Function3<Any?, Any?, Any?, Unit> {
    /** p1 (the row scope) is never read; p2 must be the ComposerImpl and p3 the changed flags. */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        p2 as ComposerImpl
        val changed = (p3 as Number).toInt()
        if (changed.and(0x11) == 16) {
            if (p2.skipping) {
                p2.skipToGroupEnd()
                return
            }
        }
        when (classId) {
            20 -> TextKt.Text__4IGK_g("Сбросить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            24 -> TextKt.Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            // Lost labels: nothing is drawn.
            else -> {}
        }
    }

    companion object {
        @JvmField val INSTANCE = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(0)
        @JvmField val `INSTANCE$1` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(1)
        @JvmField val `INSTANCE$2` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(2)
        @JvmField val `INSTANCE$3` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(3)
        @JvmField val `INSTANCE$4` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(4)
        @JvmField val `INSTANCE$5` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(5)
        @JvmField val `INSTANCE$6` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(6)
        @JvmField val `INSTANCE$7` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(7)
        @JvmField val `INSTANCE$8` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(8)
        @JvmField val `INSTANCE$9` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(9)
        @JvmField val `INSTANCE$10` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(10)
        @JvmField val `INSTANCE$11` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(11)
        @JvmField val `INSTANCE$12` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(12)
        @JvmField val `INSTANCE$13` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(13)
        @JvmField val `INSTANCE$14` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(14)
        @JvmField val `INSTANCE$15` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(15)
        @JvmField val `INSTANCE$16` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(16)
        @JvmField val `INSTANCE$17` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(17)
        @JvmField val `INSTANCE$18` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(18)
        @JvmField val `INSTANCE$19` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(19)
        @JvmField val `INSTANCE$20` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(20)
        @JvmField val `INSTANCE$21` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(21)
        @JvmField val `INSTANCE$22` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(22)
        @JvmField val `INSTANCE$23` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(23)
        @JvmField val `INSTANCE$24` = `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`(24)
    }
}

/** The profile holder's label class as the market holder names it: ProfileScreenLambda10 ids 1..6. */
object `ComposableSingletons$ProfileScreenKt$lambda_10$1` {
    @JvmField val `INSTANCE$1` = ProfileScreenLambda10.id1
    @JvmField val `INSTANCE$2` = ProfileScreenLambda10.id2
    @JvmField val `INSTANCE$3` = ProfileScreenLambda10.id3
    @JvmField val `INSTANCE$4` = ProfileScreenLambda10.id4
    @JvmField val `INSTANCE$5` = ProfileScreenLambda10.id5
    @JvmField val `INSTANCE$6` = ProfileScreenLambda10.id6
}

