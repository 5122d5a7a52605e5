package com.baijiayun.livebase.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.R

/**
 * Takes one screenshot through MediaProjection and adds it to the gallery. The projection grant
 * (the result of the system's screen-capture request) is set on [resultCode] and [data] before the
 * service is started ([ScreenshotUtil.startService]). It runs in the foreground while it
 * captures, shows a toast with the outcome, broadcasts "com.bjy.ACTION_SCREENSHOT_FINISH" or
 * "com.bjy.ACTION_SCREENSHOT_ERROR" to this app, and stops itself.
 */
class ScreenshotService : Service() {
    companion object {
        var resultCode: Int = 0
        var data: Intent? = null

        private const val NOTIFICATION_ID = 103
        private const val CHANNEL_ID = "bjy_base_screenshot"
        private const val ACTION_FINISH = "com.bjy.ACTION_SCREENSHOT_FINISH"
        private const val ACTION_ERROR = "com.bjy.ACTION_SCREENSHOT_ERROR"
        private const val FRAME_TIMEOUT_MS = 3000L
    }

    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    private var projection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null
    @Volatile
    private var capturing = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (capturing) {
            return START_NOT_STICKY
        }
        capturing = true
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
            } else {
                startForeground(NOTIFICATION_ID, createNotification())
            }
            startCapture()
        } catch (e: RuntimeException) {
            finish(false)
        }
        return START_NOT_STICKY
    }

    private fun startCapture() {
        val grant = data ?: throw IllegalStateException("no screen capture grant")
        val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val projection = manager.getMediaProjection(resultCode, grant)
            ?: throw IllegalStateException("screen capture grant refused")
        this.projection = projection
        val thread = HandlerThread("bjy-screenshot").also { it.start() }
        this.thread = thread
        val handler = Handler(thread.looper)
        this.handler = handler
        // From Android 14 a callback must be registered before the virtual display is created.
        projection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                handler.post { if (capturing) finish(false) }
            }
        }, handler)

        val metrics = screenMetrics()
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        imageReader = reader
        reader.setOnImageAvailableListener({ r ->
            val image = try {
                r.acquireLatestImage()
            } catch (e: IllegalStateException) {
                null
            } ?: return@setOnImageAvailableListener
            if (!capturing) {
                image.close()
                return@setOnImageAvailableListener
            }
            val bitmap = try {
                val plane = image.planes[0]
                val pixelStride = plane.pixelStride
                val rowPadding = plane.rowStride - pixelStride * width
                val padded = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888)
                padded.copyPixelsFromBuffer(plane.buffer)
                if (padded.width == width) padded else Bitmap.createBitmap(padded, 0, 0, width, height)
            } finally {
                image.close()
            }
            releaseCapture()
            val saved = LiveBaseUtils.saveToGallery(applicationContext,
                "Screenshot_${System.currentTimeMillis()}.png", "image/png") { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            bitmap.recycle()
            finish(saved != null)
        }, handler)
        virtualDisplay = projection.createVirtualDisplay("bjy-screenshot", width, height, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, handler)
        handler.postDelayed({ if (capturing) finish(false) }, FRAME_TIMEOUT_MS)
    }

    @Suppress("DEPRECATION")
    private fun screenMetrics(): DisplayMetrics {
        val metrics = DisplayMetrics()
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            metrics.setTo(resources.displayMetrics)
            metrics.widthPixels = bounds.width()
            metrics.heightPixels = bounds.height()
        } else {
            windowManager.defaultDisplay.getRealMetrics(metrics)
        }
        return metrics
    }

    private fun releaseCapture() {
        virtualDisplay?.release()
        virtualDisplay = null
        imageReader?.setOnImageAvailableListener(null, null)
        imageReader?.close()
        imageReader = null
        projection?.stop()
        projection = null
    }

    /**
     * Reports the outcome once and stops the service.
     */
    private fun finish(success: Boolean) {
        if (!capturing) {
            return
        }
        capturing = false
        releaseCapture()
        ToastCompat.showToast(applicationContext,
            getString(if (success) R.string.bjy_base_screenshot_save_to_gallery else R.string.bjy_base_screenshot_save_to_gallery_error),
            Toast.LENGTH_SHORT)
        sendBroadcast(Intent(if (success) ACTION_FINISH else ACTION_ERROR).setPackage(packageName))
        stopSelf()
    }

    override fun onDestroy() {
        capturing = false
        releaseCapture()
        handler?.removeCallbacksAndMessages(null)
        thread?.quitSafely()
        thread = null
        handler = null
        @Suppress("DEPRECATION")
        stopForeground(true)
        super.onDestroy()
    }

    private fun createNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.bjy_base_screenshot),
                NotificationManager.IMPORTANCE_LOW)
            channel.enableVibration(false)
            manager.createNotificationChannel(channel)
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.bjy_base_screenshot))
            .setSmallIcon(R.drawable.bjy_base_ic_launcher)
            .setWhen(System.currentTimeMillis())
            .build()
    }
}
