/*
 * Fills the profile screen's lazy list in a fixed order. It adds a static item, then a header
 * built from the profile, avatar and dialog states, then a card built from showDeleteDialog, the
 * view model and onLogout. After that come two static items, two summary sections, a static item,
 * the car list, another static item and a reputation footer. Items appear in the order they are
 * added, so reordering these calls reorders the screen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrotec.app.ui.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.`GlobalSnapshot$1$1$1`
import androidx.navigation.`NavController$handleDeepLink$2`
import com.ralrotec.app.data.UserProfileEntity

class ProfileScreenLambda5(val launcher: ManagedActivityResultLauncher<*, *>, val profile: UserProfileEntity?, val onLogout: () -> Unit, val avatarBitmap: Bitmap?, val isAdmin: State<*>, val avatarUri: MutableState<*>, val showEditDialog: MutableState<*>, val showChangePasswordDialog: MutableState<*>, val showDeleteDialog: MutableState<*>, val viewModel: LancerViewModel, val onOpenGarage: () -> Unit, val onSelectActivity: (Any?) -> Unit, val cars: State<*>, val services: State<*>, val onOpenDiagnostics: () -> Unit, val diagnostics: State<*>, val parts: State<*>, val onOpenVehicle: (Any?) -> Unit, val reputation: Int, val reputationLabel: String?, val helpful: Int, val resolved: Int, val confirmed: Int) : Function1<LazyListScope, Unit> {
    override fun invoke(p0: LazyListScope) {
        // The scope must be a LazyListIntervalContent, whose item$default and items calls add the
        // entries.
        val content = p0 as LazyListIntervalContent
        LazyListIntervalContent.`item$default`(content, `ComposableSingletons$ProfileScreenKt`.lambda_3)
        // The header gets the launcher, the profile, the logout callback, the avatar bitmap and
        // URI, isAdmin, and the edit and password dialog states.
        val header = `ProfileScreenKt$ProfileScreen$4$1$1`(launcher, profile, onLogout, avatarBitmap,
                isAdmin, avatarUri, showEditDialog, showChangePasswordDialog, 0)
        LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(1232199451, header, true))
        val messageCard = `ServicesScreenKt$MessageCard$1`(showDeleteDialog, viewModel, onLogout, 10)
        LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(-2055845156, messageCard, true))
        LazyListIntervalContent.`item$default`(content, `ComposableSingletons$ProfileScreenKt`.lambda_12)
        LazyListIntervalContent.`item$default`(content, `ComposableSingletons$ProfileScreenKt`.lambda_13)
        // The first section pairs onOpenGarage with the cars and services lists, using selector 0.
        val firstSection = `ProfileScreenKt$ProfileScreen$4$1$3`(onOpenGarage, onSelectActivity,
                cars, services, 0)
        LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(964922911, firstSection, true))
        // The same section builder serves both sections. Its last argument selects which one, and
        // onSelectActivity is shared by both.
        val secondSection = `ProfileScreenKt$ProfileScreen$4$1$3`(onOpenDiagnostics, onSelectActivity, diagnostics, parts, 1)
        LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(1971845600, secondSection, true))
        LazyListIntervalContent.`item$default`(content, `ComposableSingletons$ProfileScreenKt`.lambda_14)
        // With no cars, a placeholder item is added; the items call below then has size 0 and adds
        // nothing.
        if ((cars.value as List<*>).isEmpty()) {
            LazyListIntervalContent.`item$default`(content, `ComposableSingletons$ProfileScreenKt`.lambda_15)
        }
        val records = cars.value as List<*>
        val keyLambda = ProfileScreenLambda9(0)
        val size = records.size
        val key = `NavController$handleDeepLink$2`(28, keyLambda, records)
        val contentType = `GlobalSnapshot$1$1$1`(13, records)
        // Each car item gets onOpenVehicle, and the key and content-type wrappers are built over
        // the same records list.
        val itemContent = `ProfileScreenKt$ProfileScreen$lambda$48$lambda$47$$inlined$items$default$4`(records,
                onOpenVehicle, 0)
        content.items(size, key, contentType, ComposableLambdaImpl(-632812321, itemContent, true))
        LazyListIntervalContent.`item$default`(content, `ComposableSingletons$ProfileScreenKt`.lambda_16)
        // The footer takes the reputation score, its label, and the helpful, resolved and
        // confirmed counts, all passed through unchanged from the constructor.
        val footer = `ProfileScreenKt$ProfileScreen$4$1$7`(reputation, reputationLabel, helpful, resolved, confirmed,
                0)
        LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(697646371, footer, true))
    }
}
