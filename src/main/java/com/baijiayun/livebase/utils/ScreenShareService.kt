/*
 * Keeps the process in the foreground while capture runs. Each start command builds a notification
 * on a fixed channel and promotes the service to the foreground with it, and onDestroy takes it
 * down again. Binding is refused, so the service is driven only by start and stop calls.
 */
package com.baijiayun.livebase.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.baijiayun.bjyutils.PackageInfoUtils
import com.baijiayun.livebase.R

class ScreenShareService : Service() {
    companion object {
        /**
         * The same id is passed on every start, so repeated start commands update the one
         * notification rather than adding more.
         */
        private const val NOTIFICATION_ID = 102
    }

    /**
     * Returning null refuses binding, so clients can only start and stop this service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = createNotification()
        // Before Android 13 the two-argument form is used, so no foreground service type is
        // declared there; from Android 13 on the service runs as media projection, media playback
        // plus microphone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(NOTIFICATION_ID, notification)
        } else {
            startForeground(
                NOTIFICATION_ID, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION or
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            )
        }
        // The base result decides whether the system restarts the service after killing it.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification posted by startForeground.
        stopForeground(true)
    }

    private fun createNotification(): Notification {
        val notificationId = "bjy_base_screen_share"
        val notificationName = "bjy_base_screen_share_name"
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels only exist from Android 8.0. Creating a channel whose id already exists does
        // not duplicate it, so running this on every start command does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0版本
            val channel = NotificationChannel(
                notificationId, notificationName,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = notificationId
            channel.enableVibration(false)
            manager.createNotificationChannel(channel)
        }
        // Below Android 8.0 the channel id is ignored, so the same builder call works on every
        // version.
        val builder = NotificationCompat.Builder(this, notificationId)
        builder.setContentTitle(PackageInfoUtils.getAppName(this))
        // With no content intent, tapping the notification opens nothing.
        builder.setContentIntent(null)
        builder.setSmallIcon(R.drawable.bjy_base_ic_launcher)
        builder.setWhen(System.currentTimeMillis())
        return builder.build()
    }
}
