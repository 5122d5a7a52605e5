/*
 * Foreground service that turns the user's screen-capture consent into a MediaProjection. The
 * wrapper starts it with the result code in "code" and the consent intent in "data". The service
 * enters the foreground with the media-projection type on API 29+, then hands the projection to
 * the shared VirtualDisplayHelper. The wrapper's stop step stops it, and onDestroy removes its
 * notification.
 */
package org.jaltavia.sdk.vcap;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import com.baijiayun.VirtualDisplayHelper;
import com.baijiayun.utils.LogUtil;

public class BRTCScreenMediaService extends Service {

    private static final String TAG = "BRTCScreenMediaService";
    private final String NOTIFICATION_CHANNEL_ID = "com.baijiayun.brtc..MediaService";
    private final String NOTIFICATION_CHANNEL_NAME = "com.baijiayun.brtc.channel_name";
    private final String NOTIFICATION_CHANNEL_DESC = "com.baijiayun.brtc.channel_desc";

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int code = intent.getIntExtra("code", -1);
        Intent data = intent.getParcelableExtra("data");

        LogUtil.i(TAG, "onStartCommand code: " + code + ", data: "+ data);

        if (data == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Notification id 1; from API 29 the service type declares media-projection use.
                startForeground(1, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(1, createNotification());
            }
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "startForegroundService error: " + throwable);
        }

        MediaProjectionManager mgr = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        MediaProjection projection = null;
        try {
            projection = mgr.getMediaProjection(code, data);
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "getMediaProjection error: " + throwable);
        }

        LogUtil.i(TAG, "Got media projection: " + projection);

        VirtualDisplayHelper.getInstance().setMediaProjection(projection);

        return START_NOT_STICKY;
    }

    /**
     * On API 26+ a notification needs a channel; creating a channel whose ID already exists does
     * not add a second one.
     */
    public Notification createNotification() {
        Notification.Builder builder = new Notification.Builder(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            manager.createNotificationChannel(channel);

            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        return builder.build();
    }

}
