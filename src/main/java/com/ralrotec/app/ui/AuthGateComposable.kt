/*
 * Renders one of thirty small pieces of Compose UI content, chosen by the integer classId, through
 * a single Function3 that takes a scope receiver, the ComposerImpl and an integer of changed
 * flags. Most branches emit a single Russian text label such as Cancel, Delete, Save or Back. A
 * few emit a heading block, a list divider, a full-width elevated card, or an inline column of
 * three trust markers. Every branch follows the same order: cast the three arguments, skip the
 * group when the flags and the composer allow it, otherwise emit the content, then return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider_9IZ8Weo
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight

// Shared composable content lambdas; classId selects which one is rendered.
class AuthGateComposable(
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Builds one instance per id from 0 to 29, so instances[i].classId equals i and callers can
     * share these objects instead of allocating a new lambda per use. Id 29 has no branch of its
     * own and falls into the else case, as does any id outside 0 to 28 passed to the constructor.
     */
    companion object {
        val instances = List(30) { AuthGateComposable(it) }
    }

    /**
     * p1 is the layout scope receiver, p2 the composer and p3 the changed flags as a boxed number.
     * Each branch casts them eagerly, so a receiver of the wrong scope type, a different composer
     * class, or a null or non-numeric p3 throws before anything is drawn. The result is always
     * Unit, because each branch ends with return Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // The empty Modifier is the start of every modifier chain built below; only branches 3 and
        // 4 extend it, with padding and full width.
        val modifier = Modifier

        // Selects content by classId. The six Cancel branches (5, 8, 10, 21, 23, 25) are
        // identical, as are the two Delete branches (7 and 22), but each keeps its own id, so each
        // caller reuses its own instance.
        when (classId) {
            0 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // Because the infix and binds tighter than ==, this reads as (changed and 0x11) ==
                // 16. For changed = 16 the mask gives 16 and the group is skipped if the composer
                // is skipping. For changed = 17 or 0 it gives 17 or 0, so the content is emitted
                // again. Every branch repeats this exact test.
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Forgot password?", drawn with the default text style because
                    // the style argument is null.
                    Text__4IGK_g("Забыли пароль?",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            1 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Continue without signing in".
                    Text__4IGK_g("Продолжить без входа",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            2 -> {
                // This branch expects a lazy list item scope rather than a row scope, so it can
                // only be called as a lazy list item.
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads the typography from the composition local at this point in the tree,
                    // so the heading follows whatever theme wraps the caller.
                    val headlineMedium = composer.consume(LocalTypography).headlineMedium
                    // Heading meaning "Community", in bold on top of the headlineMedium style. The
                    // differing trailing integers match the extra weight and style arguments
                    // passed here.
                    Text__4IGK_g("Сообщество", null, 0L,
                        0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, headlineMedium, composer, 196614, 0, 65502)
                    // Subtitle meaning "Owner experience, questions and confirmed solutions", in
                    // the default style directly under the heading.
                    Text__4IGK_g("Опыт владельцев, вопросы и подтверждённые решения",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            3 -> {
                // Column scope receiver, because this content is laid out inside a column-based
                // container.
                val scope = p1 as ColumnScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Inline Column node: padding 16, items spaced by 6, start-aligned
                    val columnModifier = modifier.padding_3ABfNKs(16f)
                    // The measure policy stacks children vertically. It is computed before the
                    // node exists because it is installed on the node right after the node is
                    // created or reused.
                    val policy = columnMeasurePolicy(Arrangement.SpacedAligned(6f), Alignment.Start, composer, 6)
                    // The compound key hash identifies this position in the composition. It is
                    // compared below so that the node is only updated when the hash is new or has
                    // changed.
                    val compoundKeyHash = composer.compoundKeyHash
                    // Captures the composition locals in effect here, such as typography, so the
                    // new layout node resolves them the same way its parent does.
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = composer.materializeModifier(columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Opens a reusable node group. Every call from here up to composer.end(true)
                    // belongs to this node, so the start and the end must stay paired or the slot
                    // table becomes unbalanced.
                    composer.startReusableNode()
                    // On first composition a new layout node is created from the constructor. On
                    // recomposition the existing node is reused and only its properties are
                    // updated.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy is set before the composition locals and the modifier.
                    // Later setters update the same node, so all three must run while the node
                    // group is still open.
                    AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // Updates the key hash only when the node is being inserted or the remembered
                    // hash differs from the current one. An unchanged node therefore skips this
                    // write.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    // Installs the padded modifier built above. Because it is the materialized
                    // form, modifiers that read composition locals already see the locals captured
                    // above.
                    AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
                    // One SemiBold weight is shared by all three marker headings, so they stay
                    // visually consistent.
                    val weight = FontWeight.SemiBold
                    // Marker meaning "Helpful answer", followed by its explanation: "The answer
                    // was marked helpful by the question's author".
                    Text__4IGK_g("✓ Полезный ответ",
                        null, 0L, 0L, weight, 0L, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038)
                    Text__4IGK_g("Ответ отмечен автором вопроса как полезный.",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                    // The divider separates the first marker pair from the next. Each text and
                    // divider becomes a child of the column node opened above.
                    HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7)
                    // Marker meaning "Solution confirmed", followed by "The author named the real
                    // cause and the repair that was done".
                    Text__4IGK_g("✓ Решение подтверждено",
                        null, 0L, 0L, weight, 0L, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038)
                    Text__4IGK_g("Автор указал реальную причину и выполненный ремонт.",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                    HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7)
                    // Marker meaning "Repeatability", followed by "The same solution is confirmed
                    // on similar cars and symptoms".
                    Text__4IGK_g("✓ Повторяемость",
                        null, 0L, 0L, weight, 0L, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038)
                    Text__4IGK_g("Одинаковое решение подтверждается на похожих автомобилях и симптомах.",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                    // Closes the node group opened by startReusableNode, after all six texts and
                    // two dividers have been emitted as its children.
                    composer.end(true)
                }
                return Unit
            }

            4 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Full-width elevated card whose content comes from lambda_10 in the community
                    // screen's singleton holder. This branch adds only the card frame and the
                    // width.
                    ElevatedCard(modifier.fillMaxWidth(1.0f), null, null, null,
                        `ComposableSingletons$CommunityScreenKt`.lambda_10, composer, 24582, 14)
                }
                return Unit
            }

            5 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Cancel".
                    Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            6 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Add photo", prefixed with a camera emoji.
                    Text__4IGK_g("📷 Добавить фото",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            7 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Delete".
                    Text__4IGK_g("Удалить", null, 0L, 0L, null, 0L, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            8 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            9 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Create post", prefixed with a plus sign.
                    Text__4IGK_g("+ Создать публикацию",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            10 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            11 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Not linked to a car".
                    Text__4IGK_g("Без привязки к автомобилю",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            12 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Back", prefixed with a left arrow.
                    Text__4IGK_g("← Назад", null, 0L, 0L, null, 0L, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            13 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Lazy list item shown as plain text meaning "Nobody has answered yet".
                    Text__4IGK_g("Пока никто не ответил.",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            14 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A vertical ellipsis glyph in the default style. Branch 27 draws the same
                    // glyph but larger.
                    Text__4IGK_g("⋮", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070)
                }
                return Unit
            }

            15 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Helpful".
                    Text__4IGK_g("Полезный", null, 0L, 0L, null, 0L,
                        0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            16 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Confirm solution".
                    Text__4IGK_g("Подтвердить решение",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            17 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A lazy list item that holds only a divider, with all divider arguments left
                    // at their null or zero values.
                    HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7)
                }
                return Unit
            }

            18 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Attach photo", prefixed with a camera emoji.
                    Text__4IGK_g("📷 Прикрепить фото",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            19 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Close".
                    Text__4IGK_g("Закрыть", null, 0L, 0L, null, 0L, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            20 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Save".
                    Text__4IGK_g("Сохранить", null, 0L, 0L,
                        null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            21 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            22 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Удалить", null, 0L, 0L, null, 0L, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            23 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            24 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Confirm".
                    Text__4IGK_g("Подтвердить", null,
                        0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            25 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Отмена", null, 0L, 0L, null, 0L, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            26 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Clear".
                    Text__4IGK_g("Очистить", null, 0L, 0L, null, 0L,
                        0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }

            27 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The same ellipsis glyph as branch 14, but styled with the theme's titleLarge
                    // typography instead of the default style.
                    Text__4IGK_g("⋮", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        composer.consume(LocalTypography).titleLarge, composer, 6, 0, 65534)
                }
                return Unit
            }

            28 -> {
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val titleMedium = composer.consume(LocalTypography).titleMedium
                    // Bold section title meaning "How trust works", on top of the titleMedium
                    // style read from the current theme.
                    Text__4IGK_g("Как работает доверие",
                        null, 0L, 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, titleMedium, composer, 196614, 0,
                        65502)
                }
                return Unit
            }

            else -> {
                // The fallback branch handles id 29 and any other unmatched id, and casts p1 to a
                // row scope like most label branches.
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label meaning "Back to the knowledge base", prefixed with a left arrow.
                    Text__4IGK_g("← Назад к базе знаний",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return Unit
            }
        }
    }
}
