/*
 * Draws a single `TextButton` whose click calls the stored `onDismiss`, as a two-argument
 * composable lambda. `classId` selects which fixed content lambda fills the button, and any value
 * outside 0–5 falls to the `else` branch. The first argument carries the composer and the second
 * the change flags, and every branch either emits the button or skips to the end of its group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.material3.CardKt
import androidx.compose.runtime.ComposerImpl

/**
 * The same `onDismiss` is handed to the button unchanged in every branch. Only the content lambda
 * differs by `classId`.
 */
class `ServicesScreenKt$ReviewDialog$2`(private val classId: Int, private val onDismiss: () -> Unit) : Function2<Any?, Any?, Any?> {
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            2 -> {
                val composer = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                // Skips when the two low flag bits equal 2 and the composer may skip. For example,
                // `changed` 2 while skipping calls `skipToGroupEnd`, while 3 or 0 draws the
                // button.
                if ((changed and 3) != 2 || !composer.skipping) {
                    // The content comes from a shared singleton lambda, so the button content is
                    // not rebuilt for each `classId` instance.
                    CardKt.TextButton(onDismiss, null, false, null, null, null, `ComposableSingletons$VehicleDiagnosticsKt`.lambda_21, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    CardKt.TextButton(onDismiss, null, false, null, null, null, `ComposableSingletons$MarketplaceScreenKt`.lambda_81, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    CardKt.TextButton(onDismiss, null, false, null, null, null, `ComposableSingletons$VehicleDialogsKt`.lambda_20, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    CardKt.TextButton(onDismiss, null, false, null, null, null, `ComposableSingletons$VehicleMaintenanceKt`.lambda_9, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    CardKt.TextButton(onDismiss, null, false, null, null, null, `ComposableSingletons$VehicleMaintenanceKt`.lambda_3, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // `classId` 0 is checked last among the explicit cases, but each case is a distinct
            // constant, so the order does not change which branch runs.
            0 -> {
                val composer = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    CardKt.TextButton(onDismiss, null, false, null, null, null, `ComposableSingletons$ServicesScreenKt`.lambda_31, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Handles every other `classId`, such as 6 or -1, with its own content lambda.
                val composer = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !composer.skipping) {
                    CardKt.TextButton(onDismiss, null, false, null, null, null, `ComposableSingletons$VehicleMaintenanceKt`.lambda_6, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
