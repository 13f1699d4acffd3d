/*
 * Builds the composable bodies for the root graph's screens and turns each screen's callbacks into
 * navigation calls on the shared controller. Routes are plain strings such as "notifications" or
 * "community/42", so they must match destinations registered in the navigation graph.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ralrotec.app.data.VehicleEntity

// Contents shown inside the pull-to-refresh containers of the root navigation graph.

internal fun homeContent(
    vm: LancerViewModel,
    navController: NavHostController,
): @Composable BoxScope.() -> Unit = {
    HomeScreen(
        vm,
        { vehicle: VehicleEntity -> navigateToVehicle(navController, vehicle) },
        { vehicle: VehicleEntity, section: Int, subSection: String? ->
            navigateToVehicleSection(navController, vehicle, section, subSection)
        },
        { navController.navigate("notifications") },
    )
}

/**
 * The post callback's second argument is ignored, so post id 42 always opens "community/42". Back
 * pops the current entry instead of navigating to a route.
 */
internal fun notificationsContent(
    vm: LancerViewModel,
    navController: NavHostController,
): @Composable BoxScope.() -> Unit = {
    NotificationsScreen(
        vm,
        { postId, _ -> navController.navigate("community/$postId") },
        { navController.navigate("marketplace/messages") },
        { navController.popBackStack() },
        VehicleNavigator(navController, 0),
    )
}

/**
 * Choosing a vehicle opens its page on tab 3 through navigateToVehicleDiagnostics, and back pops
 * the stack.
 */
internal fun diagnosticsContent(
    vm: LancerViewModel,
    navController: NavHostController,
): @Composable BoxScope.() -> Unit = {
    DiagnosticsHubScreen(
        vm,
        { navController.popBackStack() },
        { vehicle: VehicleEntity -> navigateToVehicleDiagnostics(navController, vehicle) },
        RalroTecRootNavLambda(navController, 5),
    )
}
