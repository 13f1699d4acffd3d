/*
 * Turns one service entry into an outgoing action chosen by classId. Ids 0 and 3 hand item.phone
 * to openDialer, id 2 opens item.website through a VIEW intent, and id 1 and every other id hand
 * the item to openRoute.
 */
package com.ralrotec.app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.ralrotec.app.service.ServiceDirectoryItem
import kotlin.text.trim
import kotlin.text.startsWith

@Suppress("NAME_SHADOWING")
public final class ServicesScreenKtExternalSyntheticLambda30(
    public val context: Context,
    public val item: ServiceDirectoryItem,
    public val classId: Int,
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (classId) {
            0 -> openDialer(context, item.phone)
            1 -> openRoute(context, item)
            2 -> {
                val website = item.website.trim()
                val url = if (!website.startsWith("http://", false) && !website.startsWith("https://", false))
                    "https://" + website else website
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "\u041d\u0435\u0442 \u0431\u0440\u0430\u0443\u0437\u0435\u0440\u0430", Toast.LENGTH_SHORT).show()
                }
            }
            3 -> openDialer(context, item.phone)
            else -> openRoute(context, item)
        }
    }

}
