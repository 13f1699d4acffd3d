/*
 * A restart lambda that holds the view model and the two navigation callbacks. When invoked with a
 * composer, it calls one of two screen functions again with those same arguments. The file-level
 * suppressions let it reference Compose runtime internals such as ComposerImpl and
 * AnchoredGroupPath.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import coil.util._Collections
import coil.util._FileSystems
import com.ralrotec.app.data.VehicleEntity

// Restart entry: mode 0 recomposes the garage screen, any other mode the diagnostics hub.
class GarageScreenWrapper private constructor(

    private val mode: Int,
    private val model: LancerViewModel,
    private val onBack: () -> Unit,
    private val onOpenVehicle: (VehicleEntity) -> Unit,
) : (ComposerImpl, Int) -> Unit {

    /**
     * Always selects mode 0 and ignores i. Its parameters put onBack before onOpenVehicle.
     */
    constructor(
        model: LancerViewModel,
        onBack: () -> Unit,
        onOpenVehicle: (VehicleEntity) -> Unit,
        i: Int,
    ) : this(
        mode = 0,
        model = model,
        onBack = onBack,
        onOpenVehicle = onOpenVehicle,
    )

    /**
     * Takes its mode from i1 and ignores i. Here onOpenVehicle comes before onBack, which is the
     * reverse of the other constructor.
     */
    constructor(
        model: LancerViewModel,
        onOpenVehicle: (VehicleEntity) -> Unit,
        onBack: () -> Unit,
        i: Int,
        i1: Int,
    ) : this(
        mode = i1,
        model = model,
        onOpenVehicle = onOpenVehicle,
        onBack = onBack,
    )

    override fun invoke(composer: ComposerImpl, changed: Int) {
        // The changed value passed to invoke is not forwarded; each branch passes a fixed flag
        // through updateChangedFlags.
        when (mode) {
0 -> _FileSystems.GarageScreen(
                AnchoredGroupPath.updateChangedFlags(
                    49,
                ),
                composer,
                model,
                onBack,
                onOpenVehicle,
            )
1 -> _Collections.DiagnosticsHubScreen(
                AnchoredGroupPath.updateChangedFlags(
                    1,
                ),
                composer,
                model,
                onBack,
                onOpenVehicle,
            )
else -> {
                _Collections.DiagnosticsHubScreen(
                    AnchoredGroupPath.updateChangedFlags(1),
                    composer,
                    model,
                    onBack,
                    onOpenVehicle,
                )
            }
}
    }
}
