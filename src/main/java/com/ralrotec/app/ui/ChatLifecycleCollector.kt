/*
 * Runs the message poller whenever the given lifecycle is at least STARTED, cancelling it on stop
 * and starting a new one on restart.
 */
package com.ralrotec.app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal class ChatLifecycleCollector(
    private val chatLifecycle: LifecycleOwner,
    private val vm: LancerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
      chatLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, AccountDeletePoller(vm))
    }
}
