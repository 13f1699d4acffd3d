/*
 * Builds the root screen's navigation graph and two reusable pieces of list and card content.
 * RalroTecNavContent maps each of the four bottom tabs to its screen and passes the same view
 * model, authentication flag and auth callback to every screen that takes them. The Communication
 * tab's callbacks navigate through the same controller, using single-top launches.
 * PhotoAttachmentItem switches between a draft preview and a picker button based on a shared
 * MutableState that the caller owns. ServiceDirectoryCardContent reads a ServiceDirectoryItem and
 * shows or hides each row depending on which of its fields are filled in.
 */
package com.ralrotec.app.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AssistChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.ralrotec.app.service.ServiceDirectoryItem

/** Scaffold body of the root screen: the main navigation host, inset by the scaffold padding. */
@Composable
internal fun RalroTecNavContent(
    padding: PaddingValues,
    navController: NavHostController,
    initialRoute: String,
    vm: LancerViewModel,
    isAuthenticated: Boolean,
    onRequireAuth: (String?) -> Unit,
    onLogout: () -> Unit,
) {
    // The start destination comes from the caller, so the initialRoute string picks which tab
    // opens first. The padding keeps the graph's content clear of the scaffold's bars.
    NavHost(
        navController = navController,
        startDestination = initialRoute,
        modifier = Modifier.padding(padding),
    ) {
        // The Directory screen's admin action forwards null to onRequireAuth, while the Lancer tab
        // below forwards a string. The caller therefore receives a different argument depending on
        // which tab asked.
        composable(BottomNavTab.Directory.route) {
            ServicesScreen(
                vm = vm,
                isAuthenticated = isAuthenticated,
                onOpenAdmin = { onRequireAuth(null) },
            )
        }
        composable(BottomNavTab.Studio.route) {
            ProfileHubScreen(
                vm = vm,
                isAuthenticated = isAuthenticated,
                hubInitialTabRoute = null,
                onLogout = onLogout,
            )
        }
        // Each callback that is set uses launchSingleTop, so repeated taps do not stack another
        // copy of a destination that is already on top. The profile and scheduler callbacks are
        // passed as null.
        composable(BottomNavTab.Communication.route) {
            CommunicationScreen(
                vm = vm,
                isAuthenticated = isAuthenticated,
                onOpenInbox = {
                    navController.navigate(EngagementSurface.Inbox.routePattern) { launchSingleTop = true }
                },
                onOpenMarketplace = {
                    navController.navigate(EngagementSurface.Marketplace.routePattern) { launchSingleTop = true }
                },
                onOpenAccountHub = { navController.navigate(AppScreen.PROFILE_HUB) { launchSingleTop = true } },
                onOpenMapScout = { navController.navigate(AppScreen.MAP_SCOUT) { launchSingleTop = true } },
                onOpenCommerceStudio = {
                    navController.navigate(AppScreen.COMMERCE_STUDIO) { launchSingleTop = true }
                },
                onOpenProfile = null,
                onOpenTeamHub = { navController.navigate(AppScreen.TEAM_HUB) { launchSingleTop = true } },
                onOpenScheduler = null,
                onOpenJobPool = { navController.navigate(AppScreen.JOB_POOL) { launchSingleTop = true } },
            )
        }
        // This tab's auth request passes "tools" to onRequireAuth, unlike the Directory tab, which
        // passes null.
        composable(BottomNavTab.Lancer.route) {
            RalroTecRootScreen(
                vm = vm,
                isAuthenticated = isAuthenticated,
                onRequireAuth = { onRequireAuth("tools") },
            )
        }
    }
}

/**
 * List item that either shows the attached photo draft or a button for picking one.
 * The button is disabled while [isBusy] is set.
 */
@Composable
internal fun LazyItemScope.PhotoAttachmentItem(
    photoContent: @Composable () -> Unit,
    photoUri: MutableState<Uri?>,
    isAuthenticated: Boolean,
    onRequireAuth: () -> Unit,
    launcher: ManagedActivityResultLauncher<String, Uri?>,
    isBusy: MutableState<Boolean>,
) {
    // The value is copied into a local so the null check can smart-cast it; a MutableState
    // property cannot be smart-cast directly.
    val uri = photoUri.value
    if (uri != null) {
        // The removal callback sets the shared state back to null. That recomposes this item into
        // the picker button.
        AttachedPhotoDraft(uri.toString(), photoContent, { photoUri.value = null })
    } else {
        OutlinedButton(
            onClick = {
                if (isAuthenticated) launcher.launch("image/*") else onRequireAuth()
            },
            enabled = !isBusy.value,
        ) {
            Text("Attach photo")
        }
    }
}

/** Content of a service directory card: header, category, rating, details and contact actions. */
@Composable
internal fun ColumnScope.ServiceDirectoryCardContent(
    item: ServiceDirectoryItem,
    description: String,
    onVerifiedClick: () -> Unit,
    isFavorite: Boolean,
    onToggleFavorite: () -> Unit,
    context: Context,
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        val workingHours = item.workingHours
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the name take all remaining width, which keeps the verified chip and
            // the favorite button pinned to the end of the row.
            Text(
                item.name,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            // The chip appears only for verified items, and tapping it runs onVerifiedClick.
            if (item.isVerified) {
                AssistChip(
                    onClick = onVerifiedClick,
                    label = { Text("Verified") },
                )
            }
            FavoriteButton(isFavorite, onToggleFavorite)
        }
        Text(
            serviceDirectoryCategoryTitle(item.category),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
        RatingLine(item)
        // A blank description, including one made only of whitespace, hides this text entirely.
        if (description.isNotBlank()) {
            Text(description, style = MaterialTheme.typography.bodyMedium)
        }
        // Blank working hours hide both the hours text and the open-now badge, so the badge is
        // only ever given a non-blank string.
        if (workingHours.isNotBlank()) {
            Text(
                workingHours,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            OpenNowBadge(workingHours)
        }
        // Whitespace-only phone numbers count as missing, so the Call button is not shown for
        // them.
        val hasPhone = item.phone.isNotBlank()
        // A place can be located either by coordinates or by a written address.
        val hasLocation = (item.latitude != null && item.longitude != null) || item.address.isNotBlank()
        // The action row is left out completely when there is nothing to offer. For example, with
        // a blank phone, latitude set but longitude null, and a blank address, both flags are
        // false and no row is drawn.
        if (hasPhone || hasLocation) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                if (hasPhone) {
                    // The context received as a parameter is passed straight to the dial and
                    // directions helpers when the button is tapped.
                    TextButton(onClick = { dialServicePhone(context, item) }) {
                        Text("Call")
                    }
                }
                if (hasLocation) {
                    TextButton(onClick = { openServiceLocation(context, item) }) {
                        Text("Directions")
                    }
                }
            }
        }
    }
}
