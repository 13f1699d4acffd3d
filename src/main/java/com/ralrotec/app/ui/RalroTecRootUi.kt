@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ralrotec.app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import coil.util._Lifecycles
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The bottom bar's destinations, in the order the bar shows them. */
val bottomTabs = listOf(
    BottomTab("home", "Главная", "Главная", Icons.Filled.Home),
    BottomTab("garage", "Гараж", "Гараж", Icons.Filled.Build),
    BottomTab("catalog", "Маркет", "Маркет", Icons.Filled.ShoppingCart),
    BottomTab("services", "Автосервисы", "Сервисы", Icons.Filled.Place),
    BottomTab("community", "Сообщество", "Клуб", Icons.Filled.Person),
    BottomTab("profile", "Профиль", "Профиль", Icons.Filled.AccountCircle),
)

/**
 * The app's frame: the snackbar of the view model's errors, the bottom bar and the navigation graph starting at
 * "home". [pendingRoute] is the route the gate asked for (a notification's route, the route an action needed an
 * account for, "home" after sign-out); it is opened once the gate is closed.
 */
@Composable
fun RalroTecRoot(
    vm: LancerViewModel,
    isAuthenticated: Boolean,
    onRequireAuth: (String) -> Unit,
    onLogout: () -> Unit,
    pendingRoute: MutableState<Any?>,
    gateOpen: Boolean,
) {
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    val marketError by vm.marketError.collectAsState()
    LaunchedEffect(marketError) { marketError?.let { snackbarHostState.showSnackbar(it) } }
    val unreadMarketMessages = remember { mutableIntStateOf(0) }
    LaunchedEffect(vm) { vm.marketplaceUnreadMessagesCount.collect { unreadMarketMessages.intValue = it } }
    LaunchedEffect(vm, isAuthenticated) { if (isAuthenticated) vm.launchUnreadMessagesLoop() }
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    // The route opens once the NavHost has its graph (a back stack entry): on a cold start that is after this effect first runs.
    LaunchedEffect(pendingRoute.value, gateOpen, currentRoute != null) {
        val route = pendingRoute.value as String?
        if (!gateOpen && route != null && currentRoute != null) {
            pendingRoute.value = null
            navController.navigate(route) { launchSingleTop = true }
        }
    }
    Scaffold(
        snackbarHost = { ErrorSnackbarHost(snackbarHostState) },
        bottomBar = { RalroTecRoot5(currentRoute, isAuthenticated, onRequireAuth, navController, unreadMarketMessages).uncheckedAs<@Composable () -> Unit>()() },
    ) { padding ->
        NavHost(navController, startDestination = "home", modifier = Modifier.padding(padding)) {
            composable("home", content = RalroTecRootAnimatedLambda(vm, navController, 0).uncheckedAs())
            composable("notifications", content = RalroTecRootAnimatedLambda(vm, navController, 1).uncheckedAs())
            composable("diagnostics", content = RalroTecRootAnimatedLambda(vm, navController, 2).uncheckedAs())
            composable("elm", content = RalroTecRootAnimatedLambda(vm, navController, 3).uncheckedAs())
            composable("catalog", content = RalroTecRootAnimatedLambda2(vm, isAuthenticated, onRequireAuth, 0).uncheckedAs())
            composable("services", content = RalroTecRootAnimatedLambda2(vm, isAuthenticated, onRequireAuth, 1).uncheckedAs())
            composable("community", content = RalroTecRootAnimatedLambda2(vm, isAuthenticated, onRequireAuth, 2).uncheckedAs())
            // The notifications' unread messages open the market's inbox.
            composable("marketplace/messages") { MarketplaceScreen(vm, isAuthenticated, onRequireAuth, openMessages = true) }
            // A community notice opens its post (NotificationsScreen); the feed shows the post once it has loaded.
            composable("community/{postId}") { entry ->
                CommunityScreen(vm, isAuthenticated, { onRequireAuth("community") }, entry.arguments?.getString("postId")?.toLongOrNull())
            }
            composable("profile", content = RalroTecRootAuthLambda(navController, vm, onLogout, onRequireAuth, isAuthenticated).uncheckedAs())
            composable("garage", content = RalroTecRootComposableLambda(vm, isAuthenticated, onRequireAuth.uncheckedAs(), navController, 0).uncheckedAs())
            composable(
                "vehicle/{id}/{tab}/{action}",
                arguments = listOf(
                    navArgument("id") { type = NavType.LongType },
                    navArgument("tab") { type = NavType.IntType },
                    navArgument("action") { type = NavType.StringType },
                ),
                content = RalroTecRootComposableLambda(vm, isAuthenticated, onRequireAuth.uncheckedAs(), navController, 1).uncheckedAs(),
            )
            composable(
                "vehicle/{id}",
                arguments = listOf(navArgument("id") { type = NavType.LongType }),
                content = RalroTecRootComposableLambda(vm, isAuthenticated, onRequireAuth.uncheckedAs(), navController, 2).uncheckedAs(),
            )
            composable(
                "vehicle/{id}/{tab}",
                arguments = listOf(navArgument("id") { type = NavType.LongType }, navArgument("tab") { type = NavType.IntType }),
                content = RalroTecRootComposableLambda(vm, isAuthenticated, onRequireAuth.uncheckedAs(), navController, 3).uncheckedAs(),
            )
        }
    }
}

/** A refresh action of the graph, chosen by [selector] (the order of RefreshJobsLambda.kt). */
class RalroTecRootRefreshLambda(
    private val vm: LancerViewModel,
    completion: Continuation<*>?,
    private val selector: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = when (selector) {
        0 -> homeRefresh(vm)
        1 -> marketplaceRefresh(vm)
        2 -> notificationsRefresh(vm)
        3 -> garageRefresh(vm)
        4 -> servicesRefresh(vm)
        5 -> communityRefresh(vm)
        6 -> profileRefresh(vm)
        else -> vehicleRefresh(vm)
    }()
}

/** The body of a pull-to-refresh destination, chosen by [selector] (RootHubContent.kt). */
class RalroTecRootBodyLambda(
    private val vm: LancerViewModel,
    private val navController: NavHostController,
    private val selector: Int,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        val content = when (selector) {
            0 -> homeContent(vm, navController)
            1 -> notificationsContent(vm, navController)
            else -> diagnosticsContent(vm, navController)
        }
        content.uncheckedAs<(BoxScope, Composer, Int) -> Unit>()(scope, composer, changed)
    }
}

/** A bottom-bar tab's icon; the market tab carries the count of unread messages. */
class `ServicesScreenKt$ServicesScreen$8$3`(
    private val tab: BottomTab,
    private val unreadMarketMessages: androidx.compose.runtime.State<*>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer) {
        val unread = unreadMarketMessages.value as Int
        if (tab.route == "catalog" && unread > 0) {
            BadgedBox(badge = { NotificationBadge(unread)(this) }) { Icon(tab.icon, contentDescription = tab.title) }
        } else {
            Icon(tab.icon, contentDescription = tab.title)
        }
    }
}

/** A bottom-bar tab's label. */
class `RalroTecRootKt$RalroTecRoot$5$1$1$3`(
    private val tab: BottomTab,
    private val selected: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer) { Text(tab.shortTitle, maxLines = 1) }
}

/** Pull to refresh around a destination: [onRefresh] runs while the indicator shows. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshContainer(
    onRefresh: suspend () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    var refreshing by remember { mutableStateOf(false) }
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            scope.launch {
                refreshing = true
                try {
                    onRefresh()
                } finally {
                    refreshing = false
                }
            }
        },
        modifier = modifier.fillMaxSize(),
        content = content,
    )
}

/** PullToRefreshContainer as the compiled destinations call it; R8 left placeholders for the defaulted modifier and
 *  flag, which every call site passes as null and false. */
fun _Lifecycles.PullToRefreshContainer(
    onRefresh: Function1<*, *>,
    modifier: Any?,
    flag: Boolean,
    content: Any?,
    composer: Composer,
    changed: Int,
) = composeWith(composer) {
    PullToRefreshContainer(
        onRefresh.uncheckedAs<suspend () -> Unit>(),
        modifier as Modifier? ?: Modifier,
        content.uncheckedAs<@Composable BoxScope.() -> Unit>(),
    )
}

/** Navigation options of the root's shortcuts to the garage and the diagnostics hub: one copy of each on the stack. */
class AuthGateNavOptionsLambda(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}

/** Asks for an account on behalf of a destination, with the route to come back to after sign-in. */
class RequireAuthForRoute(private val onRequireAuth: Function1<*, *>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val route = when (kind) {
            2 -> "catalog"
            3 -> "services"
            4 -> "community"
            5 -> "profile"
            else -> "garage"
        }
        onRequireAuth.uncheckedAs<(String) -> Unit>()(route)
    }
}

/** A guest who reaches the garage is asked to sign in (coming back there) and sent home meanwhile. */
class AuthGateLambda(
    private val onRequireAuth: Function1<*, *>,
    private val navController: NavHostController,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = popToHome(onRequireAuth.uncheckedAs(), navController)
}

/** The signed-in garage under pull to refresh (RalroTecRootComposableLambda 0). */
class SignedInGarageBody(
    private val vm: LancerViewModel,
    private val onRequireAuth: Function1<*, *>,
    private val navController: NavHostController,
    private val kind: Int,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = composeWith(composer) {
        GarageScreen(vm, { navController.popBackStack() }, { vehicle -> navigateToVehicle(navController, vehicle) })
    }
}

/** The signed-in profile under pull to refresh (RalroTecRootAuthLambda). */
class SignedInProfileBody(
    private val vm: LancerViewModel,
    private val navController: NavHostController,
    private val onLogout: () -> Unit,
    private val kind: Int,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = composeWith(composer) {
        ProfileScreen(
            vm,
            onOpenVehicle = { vehicle -> navigateToVehicle(navController, vehicle) },
            onLogout = onLogout,
            onOpenGarage = RalroTecRootNavLambda(navController, 7),
            onOpenVehicleTab = VehicleNavigator(navController, 0),
            onOpenDiagnostics = RalroTecRootNavLambda(navController, 8),
        )
    }
}

// The tab click (ServicesScreenKtExternalSyntheticLambda3 kind 2) builds its NavOptions from a NavOptionsBuilder's state,
// which is private in the library; these same-named readers reach it.
private fun Any.libraryField(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
internal val NavOptionsBuilder.saveState: Boolean get() = libraryField("saveState") as Boolean
internal val NavOptionsBuilder.builder: NavOptions.Builder get() = libraryField("builder") as NavOptions.Builder
internal val NavOptions.Builder.enterAnim: Int get() = libraryField("enterAnim") as Int
internal val NavOptions.Builder.exitAnim: Int get() = libraryField("exitAnim") as Int
internal val NavOptions.Builder.popEnterAnim: Int get() = libraryField("popEnterAnim") as Int
internal val NavOptions.Builder.popExitAnim: Int get() = libraryField("popExitAnim") as Int
