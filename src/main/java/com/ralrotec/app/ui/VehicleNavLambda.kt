/*
 * Builds vehicle page routes from a vehicle's id and navigates to them on the given controller.
 */
package com.ralrotec.app.ui

import androidx.navigation.NavHostController
import com.ralrotec.app.data.VehicleEntity

/**
 * A vehicle with id 7 opens "vehicle/7", with no tab segment.
 */
internal fun navigateToVehicle(navController: NavHostController, vehicle: VehicleEntity) {
    navController.navigate("vehicle/${vehicle.id}")
}

// Opens the vehicle page directly on tab 3.
internal fun navigateToVehicleDiagnostics(navController: NavHostController, vehicle: VehicleEntity) {
    navController.navigate("vehicle/${vehicle.id}/3")
}
