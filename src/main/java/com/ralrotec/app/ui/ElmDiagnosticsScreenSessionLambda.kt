/*
 * Maps a numeric classId to one ElmViewModel action that takes no arguments. Id 0 disconnects, id
 * 1 starts reading trouble codes in the view model's coroutine scope, and any other id clears
 * messages.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.ui.ViewModelScopeBridge as Lifecycle
import com.ralrotec.app.obd.ElmViewModel
import com.ralrotec.app.obd.`ElmViewModel$State`
import com.ralrotec.app.obd.`ElmViewModel$readDtcs$1`
import kotlinx.coroutines.JobKt

class ElmDiagnosticsScreenSessionLambda(
    val model: ElmViewModel,
    val classId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> model.disconnect()
            1 -> {
                val session = model.session
                // Trouble codes are read only with an open session and no running operation
                if (session != null && (model._state.value as `ElmViewModel$State`).busy == null) {
                    // The session read above is passed to the job, so the read uses the same
                    // session that the null check saw.
                    JobKt.`launch$default`(
                        Lifecycle.getViewModelScope(model), null,
                        `ElmViewModel$readDtcs$1`(model, session, null, 0), 3
                    )
                }
            }
            // Id 2 and every id above it run the same clearMessages call.
            2 -> model.clearMessages()
            else -> model.clearMessages()
        }
    }
}
