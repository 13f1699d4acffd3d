@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
/*
 * Decides whether the bottom navigation bar is drawn and, if so, draws it with a fixed container
 * colour. Its item content comes from RalroTecRoot5Content, built with the five-argument
 * constructor, which picks classId 0. The route, authentication flag, auth callback, nav
 * controller and unread-message state are passed through unchanged.
 */
package com.ralrotec.app.ui

import androidx.compose.material3.NavigationBarKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.graphics.ColorKt
import androidx.navigation.NavHostController

// Bottom navigation bar; not shown on the vehicle detail routes.
class RalroTecRoot5(
    val currentRoute: String?,
    val isAuthenticated: Boolean,
    val onRequireAuth: Function1<*, *>?,
    val navController: NavHostController?,
    val unreadMarketMessagesDelegate: MutableState<*>,
) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        val composer = p1 as ComposerImpl
        // Skips only when the low two flag bits equal 2 and the composer is skipping; for example,
        // flags 2 may skip, while 0 or 3 always run the body.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val route = currentRoute
            // Routes are matched by exact pattern string, so a null route or any other route draws
            // the bar.
            if (route != "vehicle/{id}" && route != "vehicle/{id}/{tab}"
                && route != "vehicle/{id}/{tab}/{action}"
            ) {
                val containerColor = ColorKt.Color(4279308563L)
                NavigationBarKt.NavigationBar_HsRjFd4(
                    null,
                    containerColor,
                    0L,
                    0,
                    null,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        545627606,
                        RalroTecRoot5Content(
                            currentRoute,
                            isAuthenticated,
                            onRequireAuth,
                            navController,
                            unreadMarketMessagesDelegate,
                        ),
                        composer,
                    ),
                    composer,
                    199728,
                )
            }
        }
        // Returns Unit because Function2 must return a value.
        return Unit
    }
}
