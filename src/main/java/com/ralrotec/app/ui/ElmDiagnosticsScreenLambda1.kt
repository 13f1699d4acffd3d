/*
 * Acts as a two-mode callback chosen by classId: a nonzero id stores the string argument as the
 * state's message, while zero registers an onDispose that disconnects the model.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.DisposableEffectScope
import com.ralrotec.app.obd.ElmViewModel

class ElmDiagnosticsScreenLambda1(private val model: ElmViewModel, private val classId: Int) :
    (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        if (classId != 0) {
        model._state.value = model._state.value.copy(message = argument as String)
        }
        else {
        val disposableEffect = argument as DisposableEffectScope
        return disposableEffect.onDispose {
            model.disconnect()
        }
        }
        return Unit
    }
}
