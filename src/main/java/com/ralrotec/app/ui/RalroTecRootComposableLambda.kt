/*
 * Renders one of several screens for a navigation back-stack entry, chosen by the classId fixed at
 * construction. Branch 0 either wraps signed-in garage content in a pull-to-refresh container or,
 * when not authenticated, launches a remembered auth-gate block. The other branches read route
 * arguments and pass them to VehicleScreen. Every callback is cached in the composer's slot table
 * through rememberedValue and updateRememberedValue, and is rebuilt only when its input changes or
 * the slot is still Composer.Empty. Each startReplaceGroup is closed by a matching endReplaceGroup
 * in the same order, which keeps slot positions stable between recompositions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import coil.util._Lifecycles
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * All fields are captured once, and isAuthenticated and classId cannot change for an instance, so
 * a change in either one needs a new instance.
 */
class RalroTecRootComposableLambda(
    private val vm: LancerViewModel,
    private val isAuthenticated: Boolean,
    private val onRequireAuth: (Any?) -> Unit,
    private val navController: NavHostController,
    private val classId: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, ComposerImpl, Int, Unit> {

    /**
     * Builds the branch-0 variant with classId 0; isAuthenticated comes before vm here, unlike in
     * the primary constructor.
     */
    constructor(
        isAuthenticated: Boolean,
        vm: LancerViewModel,
        onRequireAuth: (Any?) -> Unit,
        navController: NavHostController,
    ) : this(vm, isAuthenticated, onRequireAuth, navController, 0)

    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: ComposerImpl,
        changed: Int,
    ) {
        when (classId) {
            0 -> {
                if (isAuthenticated) {
                    // The outer groups of the two branches use different keys, so remembered slots
                    // from the signed-in branch are never read back as values of the signed-out
                    // branch.
                    composer.startReplaceGroup(-506326672)
                    composer.startReplaceGroup(537857541)
                    // changedInstance compares by identity, so the refresh lambda is rebuilt only
                    // when a different view-model object arrives; on first composition the slot is
                    // Composer.Empty, so the lambda is built anyway.
                    val refreshDirty = composer.changedInstance(vm)
                    var refreshResult = composer.rememberedValue()
                    if (refreshDirty || refreshResult === Composer.Empty) {
                        val value = RalroTecRootRefreshLambda(vm, null, 7)
                        composer.updateRememberedValue(value)
                        refreshResult = value
                    }
                    // The cast holds because this group's slot only ever stores the value written
                    // just above.
                    val onRefresh = refreshResult as Function1<Continuation<Unit>, Any?>
                    composer.endReplaceGroup()
                    _Lifecycles.PullToRefreshContainer(
                        onRefresh,
                        null,
                        false,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -419980720,
                            SignedInGarageBody(vm, onRequireAuth, navController, 4),
                            composer
                        ),
                        composer,
                        3072,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-505816412)
                    composer.startReplaceGroup(537873985)
                    // This uses the non-short-circuit or, so both changed calls always run; each
                    // call also records its value in a slot, and skipping the second call would
                    // shift the slots read after it.
                    val dirty = composer.changed(onRequireAuth) or
                            composer.changedInstance(navController)
                    var result = composer.rememberedValue()
                    if (dirty || result === Composer.Empty) {
                        val value = AuthGateLambda(onRequireAuth, navController, null, 7)
                        composer.updateRememberedValue(value)
                        result = value
                    }
                    val block = result as Function2<CoroutineScope, Continuation<Unit?>, Unit?>
                    composer.endReplaceGroup()
                    AnchoredGroupPath.LaunchedEffect(composer, Unit, block)
                    composer.endReplaceGroup()
                }
            }

            1 -> {
                // A missing arguments bundle falls back to 0L, and Bundle.getLong itself yields 0
                // for an absent key, so a route without an id gives id 0.
                val id: Long = it.arguments?.getLong("id") ?: 0L
                val tab: Int = it.arguments?.getInt("tab") ?: 0
                // The action argument is passed on only when signed in; otherwise VehicleScreen
                // gets null.
                val action: String? = if (isAuthenticated) it.arguments?.getString("action") else null
                composer.startReplaceGroup(537958407)
                // changed compares by equality, so the stored onRequireAuth reference is replaced
                // only when a non-equal callback is passed in.
                val authChanged = composer.changed(onRequireAuth)
                var requireAuthSlot = composer.rememberedValue()
                if (authChanged || requireAuthSlot === Composer.Empty) {
                    val value = onRequireAuth
                    composer.updateRememberedValue(value)
                    requireAuthSlot = value
                }
                val requireAuth = requireAuthSlot as Function1<Any?, Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(537960312)
                val navChanged = composer.changedInstance(navController)
                var backSlot = composer.rememberedValue()
                if (navChanged || backSlot === Composer.Empty) {
                    // Variant 2 of RalroTecRootNavLambda pops the back stack, so onBack returns to
                    // the previous destination.
                    val value = RalroTecRootNavLambda(navController, 2)
                    composer.updateRememberedValue(value)
                    backSlot = value
                }
                val onBack = backSlot as Function0<Unit>
                composer.endReplaceGroup()
                // Unlike the other two vehicle branches, this one forwards both tab and action
                // from the route.
                UnsignedKt.VehicleScreen(
                    vm,
                    id,
                    tab,
                    action,
                    isAuthenticated,
                    requireAuth,
                    onBack,
                    composer,
                    0,
                    0,
                )
            }

            // Only id is read from the route here; tab is fixed at 0 and action at null.
            2 -> {
                val id: Long = it.arguments?.getLong("id") ?: 0L
                composer.startReplaceGroup(537894887)
                val authChanged = composer.changed(onRequireAuth)
                var requireAuthSlot = composer.rememberedValue()
                if (authChanged || requireAuthSlot === Composer.Empty) {
                    val value = onRequireAuth
                    composer.updateRememberedValue(value)
                    requireAuthSlot = value
                }
                val requireAuth = requireAuthSlot as Function1<Any?, Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(537896792)
                val navChanged = composer.changedInstance(navController)
                var backSlot = composer.rememberedValue()
                if (navChanged || backSlot === Composer.Empty) {
                    // Variant 0 also pops the back stack, which has the same effect as variant 2
                    // above.
                    val value = RalroTecRootNavLambda(navController, 0)
                    composer.updateRememberedValue(value)
                    backSlot = value
                }
                val onBack = backSlot as Function0<Unit>
                composer.endReplaceGroup()
                UnsignedKt.VehicleScreen(
                    vm,
                    id,
                    0,
                    null,
                    isAuthenticated,
                    requireAuth,
                    onBack,
                    composer,
                    0,
                    12,
                )
            }

            else -> {
                // Works the same as branch 1, except that action is always null, even when signed
                // in.
                val id: Long = it.arguments?.getLong("id") ?: 0L
                val tab: Int = it.arguments?.getInt("tab") ?: 0
                composer.startReplaceGroup(537921415)
                val authChanged = composer.changed(onRequireAuth)
                var requireAuthSlot = composer.rememberedValue()
                if (authChanged || requireAuthSlot === Composer.Empty) {
                    val value = onRequireAuth
                    composer.updateRememberedValue(value)
                    requireAuthSlot = value
                }
                val requireAuth = requireAuthSlot as Function1<Any?, Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(537923320)
                val navChanged = composer.changedInstance(navController)
                var backSlot = composer.rememberedValue()
                if (navChanged || backSlot === Composer.Empty) {
                    // Variant 9 falls into the else case of RalroTecRootNavLambda, which pops the
                    // back stack.
                    val value = RalroTecRootNavLambda(navController, 9)
                    composer.updateRememberedValue(value)
                    backSlot = value
                }
                val onBack = backSlot as Function0<Unit>
                composer.endReplaceGroup()
                UnsignedKt.VehicleScreen(
                    vm,
                    id,
                    tab,
                    null,
                    isAuthenticated,
                    requireAuth,
                    onBack,
                    composer,
                    0,
                    8,
                )
            }
        }
    }
}
