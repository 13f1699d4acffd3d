/*
 * Polls marketplace messages on a fixed interval as a suspend block for repeatOnLifecycle,
 * launching each refresh in the view model's scope.
 */
package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal class AccountDeletePoller(
    private val vm: LancerViewModel
) : suspend (CoroutineScope) -> Unit {
    // Triggers a view model refresh every 10 seconds while the scope is active.
    override suspend fun invoke(scope: CoroutineScope) {
      if (!scope.isActive) {
         return
      }
      while (true) {
         delay(10000L)
         // The refresh runs in viewModelScope, not the given scope, so a refresh already launched
         // keeps running even if that scope is cancelled.
         vm.viewModelScope.launch {
            vm.refreshMarketplaceMessages()
         }
         if (!scope.isActive) {
            return
         }
      }
    }
}
