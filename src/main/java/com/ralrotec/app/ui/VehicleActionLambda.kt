/*
 * Wraps a vehicle callback as a no-argument function whose arguments are fixed when it is built,
 * so it can go wherever a plain () -> Unit is expected.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.data.VehicleEntity

// Runs a quick action for the vehicle; kind picks the numeric argument and action tag passed on.
internal class VehicleActionLambda(
    private val function: (VehicleEntity, Int, String) -> Unit,
    private val entity: VehicleEntity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 to 2 map to 1 to 3 with their own tags. Any other kind, negative ones included,
        // also passes 3 but with the "open" tag.
        when (kind) {
            0 -> function(entity, 1, "addService")
            1 -> function(entity, 2, "addPart")
            2 -> function(entity, 3, "addDiagnostic")
            else -> function(entity, 3, "open")
        }
    }
}
