@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
/*
 * Shows the profile destination according to isAuthenticated, which is fixed when the object is
 * built. Signed-in users get a _Lifecycles.PullToRefreshContainer with refresh selector 6 around a
 * SignedInProfileBody (selector 3) holding vm, navController and onLogout. Guests get
 * _FileSystems.GuestProfileScreen with a remembered RequireAuthForRoute (selector 5) over
 * onRequireAuth.
 */
package com.ralrotec.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import coil.util._FileSystems
import coil.util._Lifecycles

// Profile destination: the signed-in profile or, for guests, the guest screen.
internal class RalroTecRootAuthLambda(
    private val navController: NavHostController,
    private val vm: LancerViewModel,
    private val onLogout: Function0<Unit>,
    private val onRequireAuth: Function1<String, Unit>,
    private val isAuthenticated: Boolean
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        val empty = Composer.Empty
        // Each branch opens an outer replace group with its own key. When the call site switches
        // between signed-in and guest content, the old group is replaced rather than having its
        // slots reused.
        if (isAuthenticated) {
            composer.startReplaceGroup(-500407997)
            // The inner group holds only the remembered callback and is closed first. The outer
            // group closes after the screen call, so the ends mirror the starts.
            composer.startReplaceGroup(538047878)
            val changedInstance = composer.changedInstance(vm)
            var onRefresh = composer.rememberedValue()
            if (changedInstance || onRefresh === empty) {
                onRefresh = RalroTecRootRefreshLambda(vm, null, 6)
                composer.updateRememberedValue(onRefresh)
            }
            composer.endReplaceGroup()
            _Lifecycles.PullToRefreshContainer(
                onRefresh as Function1<*, *>, null, false,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1820124363, SignedInProfileBody(vm, navController, onLogout, 3), composer
                ),
                composer, 3072
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-499333754)
            composer.startReplaceGroup(538084104)
            // The guest path keys its cache on onRequireAuth by equality, whereas the signed-in
            // path keys on vm by identity.
            val changedAuth = composer.changed(onRequireAuth)
            var onAuth = composer.rememberedValue()
            if (changedAuth || onAuth === empty) {
                onAuth = RequireAuthForRoute(onRequireAuth, 5)
                composer.updateRememberedValue(onAuth)
            }
            composer.endReplaceGroup()
            _FileSystems.GuestProfileScreen(onAuth as () -> Unit, composer, 0)
            composer.endReplaceGroup()
        }
    }
}
