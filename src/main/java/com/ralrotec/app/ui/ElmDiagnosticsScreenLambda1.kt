package com.ralrotec.app.ui

import androidx.compose.runtime.DisposableEffectScope
import com.ralrotec.app.obd.ElmViewModel

/**
 * classId picks the behaviour: nonzero sets the state message from a String argument, zero
 * registers disposal that disconnects the model.
 */
class ElmDiagnosticsScreenLambda1(private val model: ElmViewModel, private val classId: Int) :
    (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        if (classId != 0) {
        val str = argument as String
        val mutableStateFlow = model._state
        val value = mutableStateFlow.value
        mutableStateFlow.value = value.copy(message = str)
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
