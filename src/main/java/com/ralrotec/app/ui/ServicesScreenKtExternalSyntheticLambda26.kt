@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import com.ralrotec.app.service.ServiceDirectoryItem

@Suppress("NAME_SHADOWING")
public final class ServicesScreenKtExternalSyntheticLambda26(
    public val viewModel: LancerViewModel,
    public val item: ServiceDirectoryItem,
    public val firstFlag: Boolean,
    public val secondFlag: Boolean,
    public val thirdFlag: Boolean,
    public val firstAction: Function0<Unit>,
    public val secondAction: Function0<Unit>,
    public val thirdAction: Function0<Unit>,
    public val fourthAction: Function0<Unit>,
    public val fifthAction: Function0<Unit>,
    public val changed: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * Re-invokes ServiceDetailScreen with every captured argument. "or 1" keeps the caller's
     * changed bits and adds the force bit, so the screen recomposes even when no argument compares
     * unequal.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit {
        return ServiceDetailScreen(viewModel, item, firstFlag, secondFlag, thirdFlag, firstAction,
            secondAction, thirdAction, fourthAction, fifthAction, p1 as ComposerImpl,
            AnchoredGroupPath.updateChangedFlags(changed or 1))
    }

}
