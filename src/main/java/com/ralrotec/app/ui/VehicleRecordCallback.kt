/*
 * Handles a tap on a history record. When allowed, it stores the tapped item in target and, for
 * kinds 0 to 3, sets the Boolean state held in other to true. The kind picks the guard: 0 and 3
 * refuse diagnostics whose status is "resolved", 2 refuses service records whose comment holds the
 * auto-completed marker, and 1 accepts any item. The secondary constructor builds kind 4, where
 * other is a callback run instead when signed out.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.ServiceRecordEntity

/**
 * other must be a MutableState<Boolean> for kinds 0 to 3 and a () -> Unit otherwise. T must be
 * DiagnosticRecordEntity for kinds 0 and 3 and ServiceRecordEntity for kind 2, or the cast fails.
 */
internal class VehicleRecordCallback<T>(private val isAuthenticated: Boolean, private val target: MutableState<T?>, private val other: Any, private val kind: Int) : Function1<T, Unit> {
    override fun invoke(t: T) {
        when (kind) {
            0 -> {
                val state = other as MutableState<Boolean>
                val entity = t as DiagnosticRecordEntity
                if (isAuthenticated && entity.status != "resolved") {
                    target.value = t
                    state.value = true
                }
            }
            1 -> {
                val state = other as MutableState<Boolean>
                if (isAuthenticated) {
                    target.value = t
                    state.value = true
                }
            }
            2 -> {
                val state = other as MutableState<Boolean>
                val entity = t as ServiceRecordEntity
                // The marker test is case-sensitive, so a marker with different casing does not
                // block editing.
                if (isAuthenticated && !entity.comment.contains("[[AUTO_COMPLETED_MAINTENANCE]]", ignoreCase = false)) {
                    target.value = t
                    state.value = true
                }
            }
            3 -> {
                val state = other as MutableState<Boolean>
                val entity = t as DiagnosticRecordEntity
                if (isAuthenticated && entity.status != "resolved") {
                    target.value = t
                    state.value = true
                }
            }
            else -> {
                val onDisabled = other as () -> Unit
                // Only this branch reacts to a signed-out tap. Kinds 0 to 3 then do nothing.
                if (isAuthenticated) {
                    target.value = t
                } else {
                    onDisabled.invoke()
                }
            }
        }
    }

    /**
     * Fixes kind at 4, so a callback built this way runs onDisabled whenever it is tapped while
     * signed out.
     */
    constructor(isAuthenticated: Boolean, other: () -> Unit, target: MutableState<T?>) : this(isAuthenticated, target, other, 4)
}
