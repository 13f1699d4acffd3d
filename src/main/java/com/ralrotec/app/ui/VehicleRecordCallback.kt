package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.ServiceRecordEntity

/**
 * Kinds 0 to 3 need other to be a MutableState<Boolean>, which is set true after t is stored. Any
 * other kind needs a () -> Unit. A mismatch throws ClassCastException on invoke.
 */
internal class VehicleRecordCallback<T>(private val flag: Boolean, private val target: MutableState<T?>, private val other: Any, private val kind: Int) : Function1<T, Unit> {
    override fun invoke(t: T) {
        when (kind) {
            0 -> {
                val state = other as MutableState<Boolean>
                val entity = t as DiagnosticRecordEntity
                // Resolved diagnostics are never stored, and the status check is case-sensitive.
                if (flag && entity.status != "resolved") {
                    target.value = t
                    state.value = true
                }
            }
            1 -> {
                val state = other as MutableState<Boolean>
                if (flag) {
                    target.value = t
                    state.value = true
                }
            }
            2 -> {
                val state = other as MutableState<Boolean>
                val entity = t as ServiceRecordEntity
                // Records whose comment carries the auto-completed marker are never stored.
                if (flag && !entity.comment.contains("[[AUTO_COMPLETED_MAINTENANCE]]", ignoreCase = false)) {
                    target.value = t
                    state.value = true
                }
            }
            3 -> {
                val state = other as MutableState<Boolean>
                val entity = t as DiagnosticRecordEntity
                if (flag && entity.status != "resolved") {
                    target.value = t
                    state.value = true
                }
            }
            else -> {
                val onDisabled = other as () -> Unit
                // Only this branch reacts to a false flag. Kinds 0 to 3 then do nothing.
                if (flag) {
                    target.value = t
                } else {
                    onDisabled.invoke()
                }
            }
        }
    }

    constructor(flag: Boolean, other: () -> Unit, target: MutableState<T?>) : this(flag, target, other, 4)
}
