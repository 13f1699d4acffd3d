/*
 * Builds a vehicle route with section and subsection segments and navigates to it. A null
 * subSection is written as the text null, so vehicle 7 with section 2 gives "vehicle/7/2/null".
 */
package com.ralrotec.app.ui

import androidx.navigation.NavHostController
import com.ralrotec.app.data.VehicleEntity

internal fun navigateToVehicleSection(
    navController: NavHostController,
    vehicle: VehicleEntity,
    section: Int,
    subSection: String?,
) {
    navController.navigate("vehicle/${vehicle.id}/$section/$subSection")
}
