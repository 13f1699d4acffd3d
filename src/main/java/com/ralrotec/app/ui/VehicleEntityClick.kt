/*
 * Adapts a one-argument vehicle callback into a no-argument click handler bound to one vehicle.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.data.VehicleEntity

class VehicleEntityClick(
    private val onOpenVehicle: Function1<VehicleEntity, Unit>,
    private val vehicle: VehicleEntity
) : Function0<Unit> {
    override fun invoke() {
        onOpenVehicle(vehicle)
    }
}
