/*
 * Supplies fixed Compose UI fragments through one Function3 class that picks its fragment by the
 * integer id given at construction. Most fragments are single Russian text labels; two are
 * elevated cards and one is a message placeholder column. The companion object builds thirty
 * shared instances, ids 0 to 29. Each call to invoke takes a ComposerImpl as the second argument
 * and an Int change mask as the third, and either skips the group or emits that id's content into
 * the composer. No branch keeps state between calls, and the suppression lets the code reach
 * internal Compose members such as ComposerImpl and the node setters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.ui.layout.MeasurePolicy as ColumnMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalMap as PersistentCompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight

/**
 * Each instance is bound to one id for life, and invoke switches on it. Instances with different
 * ids can render different content. Any id not matched by 0 to 28 falls through to the final card
 * branch, because the constructor is public and accepts any Int.
 */
class `ComposableSingletons$HomeScreenKt$lambda_1$1`(val classId: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * p2 must be a ComposerImpl and p3 a Number; otherwise the casts in each branch throw
     * ClassCastException before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Only the two fill-width cards and the padded column read this value.
        val companion = Modifier.Companion
        // Every branch starts with the same skip check, so a new id needs that check copied before
        // it emits anything. Without it, the content is emitted again on every pass even when the
        // composer could keep the previous output.
        when (classId) {
            0 -> {
                p2 as ComposerImpl
                // Masking keeps bits 0 and 4. A mask of 16 gives 16, which allows a skip. A mask
                // of 17 gives 17 and a mask of 0 gives 0, and both of those run the body.
                val changed = (p3 as Number).toInt()
                // Skip when the inputs are unchanged and the composer allows skipping
                if (changed.and(0x11) == 16) {
                    // A matching mask allows skipping only if the composer also reports that it is
                    // in a skippable state; otherwise the body runs as usual.
                    if (p2.skipping) {
                        // skipToGroupEnd moves the composer past this group's earlier content. The
                        // return that follows keeps anything from being emitted after the skip.
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Emits the label Save with every style argument left at its default. 6 and 131070
                // are the same trailing integers that every plain label in this file passes, so
                // copy them unchanged for a new default-styled label.
                TextKt.Text__4IGK_g("Сохранить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            1 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // A full-width elevated card whose body is GarageScreen's lambda_2. What appears
                // inside the card comes from that lambda, not from this class.
                CardKt.ElevatedCard(SizeKt.fillMaxWidth(companion, 1.0f), null, null, null, `ComposableSingletons$GarageScreenKt`.lambda_2, p2, 24582, 14)
            }
            2 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Abbreviated label Diag., the shortest text here.
                TextKt.Text__4IGK_g("Диагн.", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            3 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Cancel. Ids 18 and 21 emit the same text, and ids 0 and 20 both emit Save. These
                // are separate ids, so changing one label leaves its twins as they are.
                TextKt.Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            4 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Download.
                TextKt.Text__4IGK_g("Скачать", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            5 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Refresh.
                TextKt.Text__4IGK_g("Обновить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            6 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Confirmation label: Yes, that's right.
                TextKt.Text__4IGK_g("Да, всё так", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            7 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Bold label. Adding FontWeight.Bold comes with different trailing integers,
                // 196614 and 131038, than the plain labels use. The bold heading of id 19 uses the
                // same pair, so change the weight and those two integers together.
                TextKt.Text__4IGK_g("+ ТО", null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, null, p2, 196614, 0, 131038)
            }
            8 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Label: plus Part.
                TextKt.Text__4IGK_g("+ Деталь", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            9 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Back to Market; the leading arrow is part of the string.
                TextKt.Text__4IGK_g("← Назад в Маркет", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            10 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Attach photo; the camera emoji is part of the string, not a separate icon.
                TextKt.Text__4IGK_g("📷 Прикрепить фото", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            11 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Back, with the same arrow prefix as id 9.
                TextKt.Text__4IGK_g("← Назад", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            12 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Seller's other listings.
                TextKt.Text__4IGK_g("Другие объявления продавца", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            13 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Report the listing.
                TextKt.Text__4IGK_g("Пожаловаться на объявление", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            14 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Raise to the top of the feed.
                TextKt.Text__4IGK_g("Поднять в топ ленты", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            15 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Edit listing.
                TextKt.Text__4IGK_g("Редактировать объявление", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            16 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Delete listing; ids 17 and 26 emit the shorter Delete.
                TextKt.Text__4IGK_g("Удалить объявление", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            17 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                TextKt.Text__4IGK_g("Удалить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            18 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                TextKt.Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            19 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Inlined Column: emit the layout node, then its two texts
                val modifier = SpacerKt.padding_3ABfNKs(companion, 16)
                val start = Arrangement.Start
                // Measure policy for a vertical stack with a spacing of 5 between children,
                // aligned to the start edge horizontally.
                val policy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(5), Alignment.Companion.Start, p2, 6)
                // The key hash is captured before the node is started and compared further down to
                // decide whether it must be written again.
                val compoundKeyHash = p2.compoundKeyHash
                // The composition locals in force at this point, stored on the layout node below.
                val map: PersistentCompositionLocalMap = p2.currentCompositionLocalScope()
                // Resolves the padding-16 modifier against this composer; the node stores the
                // result only after its other properties are set.
                val materializedModifier = Modifier_jvmKt.materializeModifier(p2, modifier)
                // The factory is used only when a new node has to be created.
                val constructor = ComposeUiNode.Companion.Constructor
                // Opens the node group. Every path from here must reach end(true), or the
                // composer's group stack is left unbalanced.
                p2.startReusableNode()
                // On first composition (inserting), a fresh node is built from the factory. On
                // later passes the existing node at this slot is reused, and the setters below
                // update it in place.
                if (p2.inserting) {
                    p2.createNode(constructor)
                } else {
                    p2.useNode()
                }
                // Each set_impl call pairs a value with one ComposeUiNode setter. These calls run
                // only after the node has been created or reused.
                AnchoredGroupPath.set_impl(p2, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                AnchoredGroupPath.set_impl(p2, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                // The setter is held in a local only so the conditional call below can pass it.
                val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                // The hash is written when the node is new or when the remembered value differs
                // from the current hash. On a later pass at the same position the two match, and
                // the write is skipped.
                if (p2.inserting || p2.rememberedValue() != compoundKeyHash) {
                    `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, p2, compoundKeyHash, setCompositeKeyHash)
                }
                // The modifier is the last node property set, after the hash.
                AnchoredGroupPath.set_impl(p2, materializedModifier, ComposeUiNode.Companion.SetModifier)
                // First child: the bold heading No messages yet.
                TextKt.Text__4IGK_g("Сообщений пока нет", null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, null, p2, 196614, 0, 131038)
                // Second child: says conversations appear here once correspondence about a listing
                // begins.
                TextKt.Text__4IGK_g("Диалоги появятся здесь после начала переписки по объявлению.", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                // Closes the node opened by startReusableNode; true matches the node start, so the
                // two texts above end up as its children.
                p2.end(true)
            }
            20 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Save again, the same output as id 0.
                TextKt.Text__4IGK_g("Сохранить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            21 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                TextKt.Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            22 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Selling; ids 22 and 23 emit identical content, as do 24 and 25 below.
                TextKt.Text__4IGK_g("Продам", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            23 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                TextKt.Text__4IGK_g("Продам", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            24 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Buying.
                TextKt.Text__4IGK_g("Куплю", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            25 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                TextKt.Text__4IGK_g("Куплю", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            26 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Delete, identical to id 17.
                TextKt.Text__4IGK_g("Удалить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            27 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Gallery.
                TextKt.Text__4IGK_g("Галерея", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            28 -> {
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // Camera.
                TextKt.Text__4IGK_g("Камера", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
            }
            else -> {
                // Reached by id 29, the only prebuilt id above 28, and by any other unmatched id
                // passed to the constructor.
                p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed.and(0x11) == 16) {
                    if (p2.skipping) {
                        p2.skipToGroupEnd()
                        return
                    }
                }
                // The same full-width elevated card as id 1, but its body is MarketplaceScreen's
                // lambda_2.
                CardKt.ElevatedCard(SizeKt.fillMaxWidth(companion, 1.0f), null, null, null, `ComposableSingletons$MarketplaceScreenKt`.lambda_2, p2, 24582, 14)
            }
        }
    }

    /**
     * Thirty prebuilt instances; JvmField exposes each one as a plain static field with no getter.
     * Each name's suffix equals its id, and the unsuffixed INSTANCE holds id 0.
     */
    companion object {
        /**
         * Declared before INSTANCE, but each constructor only stores its id, so the order of
         * initialisation does not change what any instance renders.
         */
        @JvmField val `INSTANCE$1` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(1)
        @JvmField val INSTANCE = `ComposableSingletons$HomeScreenKt$lambda_1$1`(0)
        @JvmField val `INSTANCE$2` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(2)
        @JvmField val `INSTANCE$3` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(3)
        @JvmField val `INSTANCE$4` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(4)
        @JvmField val `INSTANCE$5` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(5)
        @JvmField val `INSTANCE$6` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(6)
        @JvmField val `INSTANCE$7` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(7)
        @JvmField val `INSTANCE$8` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(8)
        @JvmField val `INSTANCE$9` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(9)
        @JvmField val `INSTANCE$10` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(10)
        @JvmField val `INSTANCE$11` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(11)
        @JvmField val `INSTANCE$12` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(12)
        @JvmField val `INSTANCE$13` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(13)
        @JvmField val `INSTANCE$14` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(14)
        @JvmField val `INSTANCE$15` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(15)
        @JvmField val `INSTANCE$16` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(16)
        @JvmField val `INSTANCE$17` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(17)
        @JvmField val `INSTANCE$18` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(18)
        @JvmField val `INSTANCE$19` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(19)
        @JvmField val `INSTANCE$20` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(20)
        @JvmField val `INSTANCE$21` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(21)
        @JvmField val `INSTANCE$22` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(22)
        @JvmField val `INSTANCE$23` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(23)
        @JvmField val `INSTANCE$24` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(24)
        @JvmField val `INSTANCE$25` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(25)
        @JvmField val `INSTANCE$26` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(26)
        @JvmField val `INSTANCE$27` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(27)
        @JvmField val `INSTANCE$28` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(28)
        /**
         * Id 29 has no branch of its own and renders through the else case.
         */
        @JvmField val `INSTANCE$29` = `ComposableSingletons$HomeScreenKt$lambda_1$1`(29)
    }
}
