/*
 * Maps a fixed classId to a single action on the navigation controller: either popping the back
 * stack or navigating to a named route.
 */
package com.ralrotec.app.ui

import androidx.navigation.NavHostController

class RalroTecRootNavLambda(
    private val navController: NavHostController,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> navController.popBackStack()
            1 -> navController.navigate("notifications")
            2 -> navController.popBackStack()
            3 -> navController.navigate("catalog")
            4 -> navController.navigate("community")
            5 -> navController.navigate("elm")
            6 -> navController.popBackStack()
            // Ids 7 and 8 also pass an options object; ids 0, 2 and 6, and any unlisted id, pop
            // the back stack.
            7 -> navController.navigate("garage", AuthGateNavOptionsLambda(19))
            8 -> navController.navigate("diagnostics", AuthGateNavOptionsLambda(20))
            else -> navController.popBackStack()
        }
    }
}
