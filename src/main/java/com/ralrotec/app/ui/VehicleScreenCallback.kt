package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ralrotec.app.data.ServiceRecordEntity

/** Kind 0 opens the service tracker for a record, kind 1 builds the navigation graph. */
private class VehicleScreenCallback private constructor(private val kind: Int, private val garageOwned: Boolean, private val onBack: () -> Unit, private val serviceId: MutableState<Long?>?, private val serviceSelected: MutableState<ServiceRecordEntity?>?, private val visible: MutableState<Boolean>?, private val model: LancerViewModel?, private val navController: NavHostController?, private val onAction: ((String) -> Unit)?) :
                        (Any?) -> Unit {
                    constructor(navController: NavHostController, model: LancerViewModel, onBack: () -> Unit, onAction: (String) -> Unit, garageOwned: Boolean) :
                        this(1, garageOwned, onBack, null, null, null, model, navController, onAction)

                    /**
                     * Kind 0 expects a ServiceRecordEntity as arg. Without garage ownership, the
                     * tap only calls onBack.
                     */
                    constructor(garageOwned: Boolean, onBack: () -> Unit, serviceId: MutableState<Long?>, serviceSelected: MutableState<ServiceRecordEntity?>, visible: MutableState<Boolean>) :
                        this(0, garageOwned, onBack, serviceId, serviceSelected, visible, null, null, null)

                    override fun invoke(arg: Any?) {
                        when (kind) {
                            0 -> {
                                val service = arg as ServiceRecordEntity
                                if (garageOwned) {
                                    // Sets the record id and clears any selected entity before
                                    // showing the editor, so it opens with only the id set.
                                    serviceId!!.value = service.id
                                    serviceSelected!!.value = null
                                    visible!!.value = true
                                } else {
                                    onBack()
                                }
                            }
                            else -> {
                                // Kind 1 expects the NavGraphBuilder as arg. Only the navigation
                                // constructor fills these nullable fields, so the !! checks hold
                                // for this kind.
                                val builder = arg as NavGraphBuilder
                                val model = model!!
                                val navController = navController!!
                                val onAction = onAction!!
                                builder.composable("home") { HomeScreen(model, navController) }
                                builder.composable("garage") { GarageScreen(garageOwned, model, onAction, navController) }
                                // A missing id falls back to 0L. Tab and action are passed as null
                                // on this route.
                                builder.composable(
                                    "vehicle/{id}",
                                    arguments = listOf(navArgument("id") { type = NavType.LongType })
                                ) { entry ->
                                    VehicleScreen(model, entry.arguments?.getLong("id") ?: 0L, null, null, garageOwned, onAction, navController)
                                }
                                // On this route, tab is null only when the whole arguments bundle
                                // is null, because getInt returns 0 for an absent key.
                                builder.composable(
                                    "vehicle/{id}/{tab}",
                                    arguments = listOf(
                                        navArgument("id") { type = NavType.LongType },
                                        navArgument("tab") { type = NavType.IntType }
                                    )
                                ) { entry ->
                                    VehicleScreen(model, entry.arguments?.getLong("id") ?: 0L, entry.arguments?.getInt("tab"), null, garageOwned, onAction, navController)
                                }
                                // This form also carries an action string, which goes to
                                // VehicleScreen unchanged.
                                builder.composable(
                                    "vehicle/{id}/{tab}/{action}",
                                    arguments = listOf(
                                        navArgument("id") { type = NavType.LongType },
                                        navArgument("tab") { type = NavType.IntType },
                                        navArgument("action") { type = NavType.StringType }
                                    )
                                ) { entry ->
                                    VehicleScreen(model, entry.arguments?.getLong("id") ?: 0L, entry.arguments?.getInt("tab"), entry.arguments?.getString("action"), garageOwned, onAction, navController)
                                }
                                builder.composable("catalog") { CatalogScreen(model, garageOwned, onAction) }
                                builder.composable("notifications") { NotificationsScreen(model, navController) }
                                builder.composable("diagnostics") { DiagnosticsScreen(model, navController) }
                                builder.composable("elm") { ElmScreen(model, navController) }
                                builder.composable("services") { ServicesScreen(model, garageOwned, onAction) }
                                builder.composable("community") { CommunityScreen(model, garageOwned, onAction) }
                                // Profile is the only route here that receives onBack directly.
                                builder.composable("profile") { ProfileScreen(navController, model, onBack, onAction, garageOwned) }
                            }
                        }
                    }
                }
