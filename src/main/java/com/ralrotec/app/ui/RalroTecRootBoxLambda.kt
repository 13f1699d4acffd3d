@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
/*
 * Draws the body inside a pull-to-refresh box. classId 0 shows Dimension.MarketplaceScreen, 1
 * shows ServicesScreenKt.ServicesScreen, and any other value shows Room.CommunityScreen. Each
 * screen gets vm, isAuthenticated and a remembered RequireAuthForRoute over onRequireAuth,
 * with selector 2, 3 or 4 depending on the screen.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

// Pull-to-refresh body; classId selects the marketplace, services or community screen.
internal class RalroTecRootBoxLambda(
    private val vm: LancerViewModel,
    private val isAuthenticated: Boolean,
    private val onRequireAuth: Function1<String, Unit>,
    private val classId: Int
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // When the change flags match this pattern and the composer reports it is skipping,
        // skipToGroupEnd keeps the previous output and nothing below runs.
        if ((changed and 0x0011) == 0x0010 && composer.skipping) {
            return composer.skipToGroupEnd()
        }
        when (this.classId) {
            0 -> {
                composer.startReplaceGroup(-1943412345)
                // changed compares by equality, not identity. An equal onRequireAuth keeps the
                // cached wrapper; only a different callback, or the empty slot on first
                // composition, builds a new one.
                val changedAuth = composer.changed(onRequireAuth)
                var onAuth = composer.rememberedValue()
                if (changedAuth || onAuth === Composer.Empty) {
                    onAuth = RequireAuthForRoute(onRequireAuth, 2)
                    composer.updateRememberedValue(onAuth)
                }
                composer.endReplaceGroup()
                // The cast is needed because rememberedValue returns an untyped slot value.
                Dimension.MarketplaceScreen(vm, isAuthenticated, onAuth as () -> Unit, composer, 0)
            }
            1 -> {
                composer.startReplaceGroup(-1943356504)
                val changedAuth = composer.changed(onRequireAuth)
                var onAuth = composer.rememberedValue()
                if (changedAuth || onAuth === Composer.Empty) {
                    onAuth = RequireAuthForRoute(onRequireAuth, 3)
                    composer.updateRememberedValue(onAuth)
                }
                composer.endReplaceGroup()
                ServicesScreenKt.ServicesScreen(vm, isAuthenticated, onAuth as () -> Unit, composer, 0)
            }
            else -> {
                composer.startReplaceGroup(-1943344503)
                val changedAuth = composer.changed(onRequireAuth)
                var onAuth = composer.rememberedValue()
                if (changedAuth || onAuth === Composer.Empty) {
                    onAuth = RequireAuthForRoute(onRequireAuth, 4)
                    composer.updateRememberedValue(onAuth)
                }
                composer.endReplaceGroup()
                Room.CommunityScreen(vm, isAuthenticated, onAuth as () -> Unit, composer, 0)
            }
        }
    }
}
