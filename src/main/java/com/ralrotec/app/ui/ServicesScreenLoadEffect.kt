/*
 * Runs one of several suspend effect bodies chosen by classId, using the viewModel and
 * authentication flag fixed at construction. Branches 0 and 1 cast viewModel to LancerViewModel
 * and refresh data, fetching user-specific lists only when authenticated. The last branch casts it
 * to PredictiveBackHandlerCallback and keeps its enabled flag in step with authentication.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import com.ralrotec.app.ui.PredictiveBackHandlerCallback
import kotlinx.coroutines.CoroutineScope

// classId selects which of the merged effect bodies runs.
internal class ServicesScreenLoadEffect(
    private val viewModel: Any,
    private val isAuthenticated: Boolean,
    private val classId: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> {
                val model = viewModel as LancerViewModel
                model.refreshAdminStatus()
                if (isAuthenticated) model.refreshServiceFavorites()
            }

            1 -> {
                val model = viewModel as LancerViewModel
                model.refreshMarketplaceAds()
                if (isAuthenticated) {
                    model.refreshMarketplaceFavorites()
                    model.refreshMarketplaceMessages()
                }
            }

            else -> {
                val callback = viewModel as PredictiveBackHandlerCallback
                // isEnabled is read before it is overwritten, so a pending back instance is
                // cancelled only when an enabled, inactive callback loses authentication.
                if (!isAuthenticated && !callback.isActive && callback.isEnabled) {
                    callback.onBackInstance?.cancel()
                }
                callback.isEnabled = isAuthenticated
                // The listener is invoked after every assignment, even when the flag keeps its old
                // value.
                callback.enabledChangedCallback?.invoke()
            }
        }
    }
}
