/*
 * Draws the text of a button label, with kind choosing between a PDF label (kind 0) and a save
 * label (any other kind). Each label switches to a busy text while exporting is true, and both
 * branches apply the same skip test on the changed flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal class VehicleHistoryButtonLabel(
    private val kind: Int,
    private val exporting: Boolean
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // Skips only when changed has bit 0 clear and bit 4 set, and the composer is skipping.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd();
                } else {
                    composeWith(composer) { Text(if (exporting) "Готовлю…" else "PDF") }
                }
            }
            else -> {
                // Same skip test as the kind 0 branch.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd();
                } else {
                    // This busy text ends in three ASCII dots, while the kind 0 busy text ends in
                    // a single ellipsis character.
                    composeWith(composer) { Text(if (exporting) "Сохранение..." else "Сохранить") }
                }
            }
        }
    }
}
