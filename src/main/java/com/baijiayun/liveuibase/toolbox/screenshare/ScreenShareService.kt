/*
 * Runs a started, unbound service that keeps screen sharing in the foreground. Each start posts a
 * notification under a fixed ID, and destroying the service removes it. createNotification
 * registers a high-importance, non-vibrating channel on Android O and newer. It then builds a
 * notification titled with the app name and carrying a screen-sharing text.
 */
package com.baijiayun.liveuibase.toolbox.screenshare

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.baijiayun.bjyutils.PackageInfoUtils
import com.baijiayun.liveuibase.R

class ScreenShareService : Service() {

    companion object {
        /**
         * Using one ID means repeated starts replace a single notification instead of stacking new
         * ones.
         */
        const val NOTIFICATION_ID = 101
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, createNotification())
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification from the status bar.
        stopForeground(true)
    }

    private fun createNotification(): Notification {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannelId = "bjy_base_screen_share"
        // 通知渠道的名称
        val notificationChannelName = "bjy_base_screen_share_name"
        // 构建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.description = "bjy_base_screen_sharing"
            notificationChannel.enableVibration(false)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val builder = NotificationCompat.Builder(this, notificationChannelId)
        builder.setContentTitle(PackageInfoUtils.getAppName(this))
        builder.setContentText(getString(R.string.bjy_base_screen_sharing))
        builder.setContentIntent(null)
        builder.setSmallIcon(R.drawable.base_ic_screen_share)
        // 通知上的时间，默认是系统发出通知的时间，通常不用设置
        builder.setWhen(System.currentTimeMillis())
        return builder.build()
    }

}
