/*
 * Renders one trouble-code card from the captured code and pending flag, ignoring the incoming
 * changed value and the constructor integer in favour of updateChangedFlags(1).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ElmDiagnosticsScreenLambda10(private val code: String, private val pending: Boolean, i: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        DtcCard(code, pending, composer, updateChangedFlags(1))
    }
}
