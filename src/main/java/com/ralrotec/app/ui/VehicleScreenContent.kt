/*
 * Stores every argument of a VehicleScreen call, including the model, vehicle id, starting tab,
 * optional action, sign-in flag and two callbacks. invoke replays them through
 * UnsignedKt.VehicleScreen with the composer it receives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts VehicleScreen when its scope is recomposed.
internal class VehicleScreenContent(
    private val model: LancerViewModel,
    private val vehicleId: Long,
    private val initialTab: Int,
    private val action: String?,
    private val isAuthenticated: Boolean,
    private val onRequireAuth: Function<Unit>,
    private val onBack: Function0<Unit>,
    `$changed`: Int,
    private val `$default`: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored `$default` value is passed through unchanged as the last argument.
        UnsignedKt.VehicleScreen(
            model,
            vehicleId,
            initialTab,
            action,
            isAuthenticated,
            onRequireAuth,
            onBack,
            composer,
            updateChangedFlags(1),
            `$default`
        )
    }
}
