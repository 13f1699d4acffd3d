/*
 * Builds a no-argument callback that opens a web page when classId is 0 and the system Bluetooth
 * settings for any other value.
 */
package com.ralrotec.app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class ProfileScreenIntentLambda(
    private val context: Context,
    val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            // runCatching catches any exception from startActivity, such as no app handling the
            // intent, and discards it instead of crashing.
            0 -> context.runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy")))
            }
            else -> context.runCatching { startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS)) }
        }
    }
}
