@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
/*
 * Renders one navigation destination, chosen by the fixed classId. For classIds 0 to 2 it
 * remembers a refresh callback keyed on vm and passes it to _Lifecycles.PullToRefreshContainer,
 * along with a RalroTecRootBodyLambda body built from vm and navController. Any other classId
 * shows MathKt.ElmDiagnosticsScreen with a remembered back callback. Each branch wraps its
 * remember step in its own replace group, so it reads only its own slot.
 */
package com.ralrotec.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import coil.util._Lifecycles
import kotlin.math.MathKt

// Content of a navigation destination; classId selects which destination is rendered.
internal class RalroTecRootAnimatedLambda(
    private val vm: LancerViewModel,
    private val navController: NavHostController,
    private val classId: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // invoke never reads scope, entry or changed. Since classId is a val, a given instance
        // always renders the same destination.
        when (this.classId) {
            0 -> {
                composer.startReplaceGroup(537833155)
                // changedInstance compares by identity, so any new vm object rebuilds the
                // callback. On first composition the slot holds Composer.Empty, which also takes
                // the build path.
                val changedInstance = composer.changedInstance(vm)
                var onRefresh = composer.rememberedValue()
                if (changedInstance || onRefresh === Composer.Empty) {
                    // The refresh selector differs from the body selector: classId 0 pairs refresh
                    // 0 with body 0, classId 1 pairs refresh 2 with body 1, and classId 2 pairs
                    // refresh 3 with body 2.
                    onRefresh = RalroTecRootRefreshLambda(vm, null, 0)
                    composer.updateRememberedValue(onRefresh)
                }
                // Every startReplaceGroup needs this matching end on the same path. Without it,
                // the container call would be nested inside the remember group.
                composer.endReplaceGroup()
                _Lifecycles.PullToRefreshContainer(
                    onRefresh as Function1<*, *>, null, false,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        -910449730, RalroTecRootBodyLambda(vm, navController, 0), composer
                    ),
                    composer, 3072
                )
            }
            1 -> {
                composer.startReplaceGroup(537978799)
                val changedInstance = composer.changedInstance(vm)
                var onRefresh = composer.rememberedValue()
                if (changedInstance || onRefresh === Composer.Empty) {
                    onRefresh = RalroTecRootRefreshLambda(vm, null, 2)
                    composer.updateRememberedValue(onRefresh)
                }
                composer.endReplaceGroup()
                _Lifecycles.PullToRefreshContainer(
                    onRefresh as Function1<*, *>, null, false,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        -722904326, RalroTecRootBodyLambda(vm, navController, 1), composer
                    ),
                    composer, 3072
                )
            }
            2 -> {
                composer.startReplaceGroup(538000837)
                val changedInstance = composer.changedInstance(vm)
                var onRefresh = composer.rememberedValue()
                if (changedInstance || onRefresh === Composer.Empty) {
                    onRefresh = RalroTecRootRefreshLambda(vm, null, 3)
                    composer.updateRememberedValue(onRefresh)
                }
                composer.endReplaceGroup()
                _Lifecycles.PullToRefreshContainer(
                    onRefresh as Function1<*, *>, null, false,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        -1280888389, RalroTecRootBodyLambda(vm, navController, 2), composer
                    ),
                    composer, 3072
                )
            }
            else -> {
                composer.startReplaceGroup(538017676)
                // The fallback keys its cache on navController instead of vm, because the cached
                // RalroTecRootNavLambda (selector 6) captures only the controller.
                val changedInstance = composer.changedInstance(navController)
                var onBack = composer.rememberedValue()
                if (changedInstance || onBack === Composer.Empty) {
                    onBack = RalroTecRootNavLambda(navController, 6)
                    composer.updateRememberedValue(onBack)
                }
                composer.endReplaceGroup()
                MathKt.ElmDiagnosticsScreen(vm, onBack as () -> Unit, null, composer, 0)
            }
        }
    }
}
