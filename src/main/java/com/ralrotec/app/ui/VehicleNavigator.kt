/*
 * Navigates controller to the vehicle detail route for the given vehicle and tab index each time
 * it is invoked.
 */
package com.ralrotec.app.ui

import androidx.navigation.NavHostController
import com.ralrotec.app.data.VehicleEntity

// Opens the vehicle detail route at the given tab.
internal class VehicleNavigator(
    private val controller: NavHostController,
    private val classId: Int
) : Function2<VehicleEntity, Int, Unit> {
    override fun invoke(
        vehicle: VehicleEntity,
        tabIndex: Int
    ): Unit {
        when (this.classId) {
            0 -> {
                // The route is plain string concatenation: a vehicle id of 42 and tabIndex 1 give
                // "vehicle/42/1". Both classId branches build the same route.
                val route = "vehicle/" + vehicle.id + "/" + tabIndex
                controller.navigate(route)
            }
            else -> {
                val route = "vehicle/" + vehicle.id + "/" + tabIndex
                controller.navigate(route)
            }
        }
    }
}
