/*
 * One function object whose invoke works in one of two ways, fixed by the constructor that built
 * it. The five-state constructor sets kind 0, where invoke takes a tapped ServiceRecordEntity and,
 * when signed in, stores its id, clears the selection and sets visible. The navController
 * constructor sets kind 1, where invoke takes a NavGraphBuilder and registers the routes, wiring
 * each screen to the shared model and to navController. Fields the other kind does not use are
 * null, so an instance must only be invoked with its own kind's argument type.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ralrotec.app.data.ServiceRecordEntity

/** Kind 0 opens the service tracker for a record, kind 1 builds the navigation graph. */
private class VehicleScreenCallback private constructor(private val kind: Int, private val isAuthenticated: Boolean, private val onBack: () -> Unit, private val serviceId: MutableState<Long?>?, private val serviceSelected: MutableState<ServiceRecordEntity?>?, private val visible: MutableState<Boolean>?, private val model: LancerViewModel?, private val navController: NavHostController?, private val onRequireAuth: ((String) -> Unit)?) :
                        (Any?) -> Unit {
                    /**
                     * Builds the graph variant; the three state fields stay null, so passing this
                     * instance a ServiceRecordEntity fails at the cast.
                     */
                    constructor(navController: NavHostController, model: LancerViewModel, onBack: () -> Unit, onRequireAuth: (String) -> Unit, isAuthenticated: Boolean) :
                        this(1, isAuthenticated, onBack, null, null, null, model, navController, onRequireAuth)

                    /**
                     * Kind 0 expects a ServiceRecordEntity as arg. Signed out, the tap only
                     * calls onBack.
                     */
                    constructor(isAuthenticated: Boolean, onBack: () -> Unit, serviceId: MutableState<Long?>, serviceSelected: MutableState<ServiceRecordEntity?>, visible: MutableState<Boolean>) :
                        this(0, isAuthenticated, onBack, serviceId, serviceSelected, visible, null, null, null)

                    /**
                     * Both branches cast arg with as, which throws ClassCastException when the
                     * argument does not match the kind, before any state is touched.
                     */
                    override fun invoke(arg: Any?) {
                        when (kind) {
                            0 -> {
                                val service = arg as ServiceRecordEntity
                                if (isAuthenticated) {
                                    // The id is written and serviceSelected set to null before
                                    // visible turns true, so anything reading these states once
                                    // shown finds the new id and no selected entity.
                                    serviceId!!.value = service.id
                                    serviceSelected!!.value = null
                                    visible!!.value = true
                                } else {
                                    onBack()
                                }
                            }
                            else -> {
                                // Every kind other than 0 lands here; only kind 1 is ever set by
                                // the constructors.
                                val builder = arg as NavGraphBuilder
                                // Unwrapping once into locals gives the route lambdas non-null
                                // values to capture; on an instance built for kind 0 these fields
                                // are null and the !! throws NullPointerException.
                                val model = model!!
                                val navController = navController!!
                                val onRequireAuth = onRequireAuth!!
                                // Home gets three navigation callbacks: open a vehicle, open a
                                // vehicle section with its section and subsection, and go to
                                // notifications.
                                builder.composable("home") { HomeScreen(model, { navigateToVehicle(navController, it) }, { vehicle, section, subSection -> navigateToVehicleSection(navController, vehicle, section, subSection) }, { navController.navigate("notifications") }) }
                                // Going back from the garage pops the back stack rather than
                                // navigating to a route.
                                builder.composable("garage") { GarageScreen(model, { navController.popBackStack() }, { navigateToVehicle(navController, it) }) }
                                // A missing id falls back to 0L. This route opens tab 0 with no
                                // action.
                                builder.composable(
                                    "vehicle/{id}",
                                    arguments = listOf(navArgument("id") { type = NavType.LongType })
                                ) { entry ->
                                    VehicleScreen(model, entry.arguments?.getLong("id") ?: 0L, 0, null, isAuthenticated, onRequireAuth) { navController.popBackStack() }
                                }
                                // On this route, tab falls back to 0 only when the whole arguments
                                // bundle is null, as getInt already returns 0 for an absent key.
                                builder.composable(
                                    "vehicle/{id}/{tab}",
                                    arguments = listOf(
                                        navArgument("id") { type = NavType.LongType },
                                        navArgument("tab") { type = NavType.IntType }
                                    )
                                ) { entry ->
                                    VehicleScreen(model, entry.arguments?.getLong("id") ?: 0L, entry.arguments?.getInt("tab") ?: 0, null, isAuthenticated, onRequireAuth) { navController.popBackStack() }
                                }
                                // Only this route passes an action; getString yields null when it
                                // is absent, and the two shorter vehicle routes pass null
                                // directly.
                                builder.composable(
                                    "vehicle/{id}/{tab}/{action}",
                                    arguments = listOf(
                                        navArgument("id") { type = NavType.LongType },
                                        navArgument("tab") { type = NavType.IntType },
                                        navArgument("action") { type = NavType.StringType }
                                    )
                                ) { entry ->
                                    VehicleScreen(model, entry.arguments?.getLong("id") ?: 0L, entry.arguments?.getInt("tab") ?: 0, entry.arguments?.getString("action"), isAuthenticated, onRequireAuth) { navController.popBackStack() }
                                }
                                // isAuthenticated is a Boolean captured when the instance was
                                // built, so these screens keep that value until a new instance
                                // rebuilds the graph.
                                builder.composable("catalog") { MarketplaceScreen(model, isAuthenticated, onRequireAuth) }
                                // The first callback ignores both of its arguments and always goes
                                // to community.
                                builder.composable("notifications") { NotificationsScreen(model, { _, _ -> navController.navigate("community") }, { navController.navigate("catalog") }, { navController.popBackStack() }, VehicleNavigator(navController, 0)) }
                                builder.composable("diagnostics") { DiagnosticsHubScreen(model, { navController.popBackStack() }, { navigateToVehicleDiagnostics(navController, it) }, RalroTecRootNavLambda(navController, 5)) }
                                builder.composable("elm") { ElmDiagnosticsScreen(model, { navController.popBackStack() }) }
                                builder.composable("services") { ServicesScreen(model, isAuthenticated, onRequireAuth) }
                                // The sign-in callback always passes the fixed route name
                                // community to onRequireAuth.
                                builder.composable("community") { CommunityScreen(model, isAuthenticated, { onRequireAuth("community") }) }
                                // Profile is the only screen here handed the outer onBack directly
                                // instead of a popBackStack lambda.
                                builder.composable("profile") { ProfileScreen(model, { navigateToVehicle(navController, it) }, onBack, RalroTecRootNavLambda(navController, 7), VehicleNavigator(navController, 0), RalroTecRootNavLambda(navController, 8)) }
                            }
                        }
                    }
                }
