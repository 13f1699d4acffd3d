/*
 * Hosts the app's Compose UI. The activity keeps the route that a launch or later intent asks for
 * in Compose state and asks for the notification permission where the platform has one. It wraps
 * AuthGate in a dark MaterialTheme, so a changed route recomposes the gate with it.
 */
package com.ralrotec.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.ralrotec.app.ui.AuthGate

class MainActivity : ComponentActivity() {

    // The route a notification asked to open (extra "open_route"); the gate opens it once the app is up.
    private val openRoute = mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves null here, and AuthGate then receives "home".
        openRoute.value = intent.getStringExtra("open_route")
        // The permission exists only from Android 13, and it is requested only while not yet
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
        setContent {
            MaterialTheme(
                colorScheme = darkColorScheme(
                    primary = Color(0xFFFF3D21),
                    onPrimary = Color.White,
                    background = Color(0xFF0B0B0D),
                    surface = Color(0xFF111113),
                ),
            ) {
                // Reading openRoute.value here subscribes this content to it, so onNewIntent's
                // update reaches AuthGate.
                AuthGate(openRoute.value ?: "home")
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see this one rather than the launching intent.
        setIntent(intent)
        // Only a present extra replaces the route, so an intent without one keeps the route
        // already shown.
        intent.getStringExtra("open_route")?.let { openRoute.value = it }
    }
}
