/*
 * Click handler that, for a signed-in user, toggles a favorite or a like on one item in the
 * background, and otherwise calls onRequireAuth. classId chooses which toggle runs and the type
 * that service is cast to.
 */
package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.service.ServiceDirectoryItem
import androidx.room.toggleCommunityLike
import kotlinx.coroutines.launch

// Runs the action for the item when signed in, otherwise asks for authentication
class ServicesScreenAuthClick(
    private val isAuthenticated: Boolean,
    private val vm: LancerViewModel,
    private val service: Any,
    private val onRequireAuth: () -> Unit,
    private val classId: Int,
) : Function0<Unit> {
    /**
     * isAuthenticated is captured when the handler is built, so a later sign-in needs a new
     * instance. Each toggle is launched in viewModelScope and not awaited, so invoke returns at
     * once.
     */
    override fun invoke() {
        when (classId) {
            0 -> {
                if (isAuthenticated) {
                    val id = (service as ServiceDirectoryItem).id
                    vm.viewModelScope.launch { vm.toggleServiceFavorite(id) }
                } else onRequireAuth()
            }

            1 -> {
                if (isAuthenticated) {
                    // Unlike the other branches, this one passes the whole post on rather than
                    // only its id.
                    val post = service as CommunityPostEntity
                    vm.viewModelScope.launch { vm.toggleCommunityLike(post) }
                } else onRequireAuth()
            }

            else -> {
                if (isAuthenticated) {
                    val id = (service as MarketplaceAdEntity).id
                    vm.viewModelScope.launch { vm.toggleMarketplaceFavorite(id) }
                } else onRequireAuth()
            }
        }
    }
}
