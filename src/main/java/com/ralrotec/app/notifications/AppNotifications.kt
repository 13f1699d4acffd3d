/*
 * Posts app notifications that reopen MainActivity at a route. On Android 13 and later, show
 * returns silently when the notification permission is missing. Otherwise it makes sure the three
 * channels exist, wraps the route in the "open_route" extra of a PendingIntent, and posts a
 * notification whose texts are cut to 5120 characters. Callers choose the channel by id, with the
 * messages channel as the default.
 */
package com.ralrotec.app.notifications

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.ralrotec.app.MainActivity
import com.ralrotec.app.R

object AppNotifications {
    /**
     * Default channel of show; because it is private, outside callers reach it only through that
     * default argument.
     */
    private const val CHANNEL_ID = "garagex_messages"
    const val MAINTENANCE_CHANNEL_ID = "garagex_maintenance"

    /** Новые объявления маркетплейса, подходящие машинам в гараже. */
    const val CHANNEL_ADS = "garagex_ads"

    /**
     * Creates each of the three channels only when the manager lacks it, so calling this before
     * every post leaves existing channels untouched.
     */
    fun ensureChannel(context: Context) {
        // The !! throws if the service lookup returns null.
        val manager = context.getSystemService(NotificationManager::class.java)!!
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            val channel =
                NotificationChannel(
                    CHANNEL_ID,
                    "Сообщения и ответы",
                    NotificationManager.IMPORTANCE_DEFAULT,
                ).apply {
                    description = "Новые сообщения в Маркете и ответы в Сообществе"
                }
            manager.createNotificationChannel(channel)
        }
        if (manager.getNotificationChannel(MAINTENANCE_CHANNEL_ID) == null) {
            val channel =
                NotificationChannel(
                    MAINTENANCE_CHANNEL_ID,
                    "Напоминания о ТО",
                    NotificationManager.IMPORTANCE_DEFAULT,
                ).apply {
                    description = "Регламент обслуживания подходит к сроку или просрочен"
                }
            manager.createNotificationChannel(channel)
        }
        if (manager.getNotificationChannel(CHANNEL_ADS) == null) {
            val channel =
                NotificationChannel(
                    CHANNEL_ADS,
                    "Объявления под ваш автомобиль",
                    NotificationManager.IMPORTANCE_DEFAULT,
                ).apply {
                    description = "Новые объявления в Маркете, подходящие машинам из гаража"
                }
            manager.createNotificationChannel(channel)
        }
    }

    fun show(
        context: Context,
        notificationId: Int,
        title: String,
        text: String?,
        route: String,
        channelId: String = CHANNEL_ID,
        bigText: String? = null,
    ) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that level no check
        // is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = Manifest.permission.POST_NOTIFICATIONS
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        ensureChannel(context)
        val intent =
            Intent(context, MainActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start the activity. CLEAR_TOP with
                // SINGLE_TOP reuses an existing MainActivity, which then gets the route through
                // onNewIntent instead of being recreated.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("open_route", route)
            }
        // Using notificationId as the request code gives each notification its own PendingIntent;
        // a repeated id with FLAG_UPDATE_CURRENT swaps in the newer route.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

        // setStyle gets null when bigText is absent, which leaves only the plain collapsed text;
        // auto-cancel removes the notification when it is tapped.
        val notification =
            NotificationCompat
                .Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title.take(5120))
                .setContentText(text?.take(5120))
                .setStyle(
                    bigText?.let {
                        NotificationCompat.BigTextStyle().bigText(it.take(5120))
                    },
                ).setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()
        // Any exception from notify is discarded, so a failed post never reaches the caller; a
        // repeated notificationId replaces the notification already shown.
        runCatching {
            NotificationManagerCompat.from(context).notify(notificationId, notification)
        }
    }
}
