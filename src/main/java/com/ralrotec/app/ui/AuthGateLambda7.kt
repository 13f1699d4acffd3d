/*
 * Wraps one composable call in a two-argument lambda that receives the Composer and an Int.
 * classId picks Dimension.AuthGate or ServicesScreenKt.OpenNowBadge, and the call passes route and
 * updateChangedFlags(1). The file-level Suppress lets this code reference internal Compose runtime
 * members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags


class AuthGateLambda7(changed: Int, val classId: Int, val route: String) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as Composer
        p2 as Int
        when (classId) {
            0 -> {
                Dimension.AuthGate(route, p1, updateChangedFlags(1))
            }
            1 -> {
                ServicesScreenKt.OpenNowBadge(route, p1, updateChangedFlags(1))
            }
            else -> {
                ServicesScreenKt.OpenNowBadge(route, p1, updateChangedFlags(1))
            }
        }
        return Unit
    }
}
