@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
/*
 * Renders the three destinations whose screens depend on sign-in state. Each is a
 * _Lifecycles.PullToRefreshContainer wrapped around a RalroTecRootBoxLambda. For classId 0, 1 and
 * any other value, the refresh callback uses selectors 1, 4 and 5, and the body uses selectors 0,
 * 1 and 2, giving the marketplace, services and community screens. vm, isAuthenticated and
 * onRequireAuth pass straight through to the body; only vm decides when the refresh callback is
 * rebuilt.
 */
package com.ralrotec.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.navigation.NavBackStackEntry
import coil.util._Lifecycles

// Destinations whose content depends on the sign-in state; classId selects the destination.
internal class RalroTecRootAnimatedLambda2(
    private val vm: LancerViewModel,
    private val isAuthenticated: Boolean,
    private val onRequireAuth: Function1<String, Unit>,
    private val classId: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Unlike RalroTecRootBoxLambda, this invoke has no skip check, so every call re-runs the
        // chosen branch. scope, entry and changed are never read.
        when (classId) {
            0 -> {
                composer.startReplaceGroup(537966570)
                val changedInstance = composer.changedInstance(vm)
                // The slot is read inside this branch's replace group, so each destination caches
                // its own refresh callback. It is built once, when the slot is Composer.Empty, and
                // reused until vm changes identity.
                var onRefresh = composer.rememberedValue()
                if (changedInstance || onRefresh === Composer.Empty) {
                    onRefresh = RalroTecRootRefreshLambda(vm, null, 1)
                    composer.updateRememberedValue(onRefresh)
                }
                composer.endReplaceGroup()
                // A new body object capturing the current isAuthenticated is built on each call.
                // Because the field is a val, a change in sign-in state reaches the screen only
                // through a new RalroTecRootAnimatedLambda2 instance.
                _Lifecycles.PullToRefreshContainer(
                    onRefresh as Function1<*, *>, null, false,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        -164920263, RalroTecRootBoxLambda(vm, isAuthenticated, onRequireAuth, 0), composer
                    ),
                    composer, 3072
                )
            }
            1 -> {
                composer.startReplaceGroup(538022599)
                val changedInstance = composer.changedInstance(vm)
                var onRefresh = composer.rememberedValue()
                if (changedInstance || onRefresh === Composer.Empty) {
                    onRefresh = RalroTecRootRefreshLambda(vm, null, 4)
                    composer.updateRememberedValue(onRefresh)
                }
                composer.endReplaceGroup()
                _Lifecycles.PullToRefreshContainer(
                    onRefresh as Function1<*, *>, null, false,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        1898110781, RalroTecRootBoxLambda(vm, isAuthenticated, onRequireAuth, 1), composer
                    ),
                    composer, 3072
                )
            }
            else -> {
                composer.startReplaceGroup(538034536)
                val changedInstance = composer.changedInstance(vm)
                var onRefresh = composer.rememberedValue()
                if (changedInstance || onRefresh === Composer.Empty) {
                    onRefresh = RalroTecRootRefreshLambda(vm, null, 5)
                    composer.updateRememberedValue(onRefresh)
                }
                composer.endReplaceGroup()
                _Lifecycles.PullToRefreshContainer(
                    onRefresh as Function1<*, *>, null, false,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        -1474653649, RalroTecRootBoxLambda(vm, isAuthenticated, onRequireAuth, 2), composer
                    ),
                    composer, 3072
                )
            }
        }
    }
}
