/*
 * Restarts MessageCard with the title, body, action and default mask captured when the lambda was
 * created. invoke ignores its flags argument and instead passes the stored changed mask with bit 0
 * set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

class ServicesScreenLambda43(
    private val title: String,
    private val body: String,
    private val action: Function2<*, *, *>?,
    private val changed: Int,
    private val defaults: Int,
) : Function2<ComposerImpl, Int, Unit> {

    override fun invoke(composer: ComposerImpl, flags: Int) {
        MessageCard(
            title,
            body,
            action,
            composer,
            AnchoredGroupPath.updateChangedFlags(changed or 0x1),
            defaults,
        )
    }
}
