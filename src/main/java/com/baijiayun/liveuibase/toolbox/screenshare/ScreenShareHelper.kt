package com.baijiayun.liveuibase.toolbox.screenshare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import com.baijiayun.livebase.context.LPConstants.LPScreenShareState
import com.baijiayun.livecore.wrapper.LPRecorder

/**
 * Runs the user's screen share: asks the system for screen capture, keeps the foreground
 * [ScreenShareService] and the recorder's screen share while sharing and reports the state to the
 * [ScreenShareListener].
 * The host activity passes its onActivityResult to [onActivityResult].
 */
class ScreenShareHelper(private val activity: Activity, private val recorder: LPRecorder, private val listener: ScreenShareListener) {

    interface ScreenShareListener {
        fun onScreenShareState(state: LPScreenShareState)
        fun onScreenShareStop()
        /** Sharing is about to start (true) or was given up (false). */
        fun doOnScreenShare(startScreenShare: Boolean)
    }

    companion object {
        const val REQUEST_CODE_SCREEN_CAPTURE = 0x5c5
    }

    /**
     * Only setState writes this, so every change also reaches the listener.
     */
    var state: LPScreenShareState = LPScreenShareState.INIT
        private set

    /**
     * Any state other than START or RESUME counts as not sharing.
     */
    val isSharing: Boolean get() = state == LPScreenShareState.START || state == LPScreenShareState.RESUME

    /** Asks the system for screen capture; sharing starts when it is granted. */
    fun startScreenShare() {
        // A second call while sharing does nothing, so no second capture dialog opens.
        if (isSharing) return
        val manager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
        // Without a projection manager, no dialog is opened and the state goes to ERROR.
        if (manager == null) {
            setState(LPScreenShareState.ERROR)
            return
        }
        // Sent before the system dialog opens; a refusal is reported later as
        // doOnScreenShare(false).
        listener.doOnScreenShare(true)
        activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAPTURE)
    }

    /** Handles the answer to [startScreenShare]; true when the result was ours. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_CODE_SCREEN_CAPTURE) return false
        if (resultCode == Activity.RESULT_OK && data != null) {
            val service = Intent(activity, ScreenShareService::class.java)
            // From Android O on, a service started this way must be a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) activity.startForegroundService(service)
            else activity.startService(service)
            // The service runs before the recorder starts capturing, and only then does the state
            // become START.
            recorder.startScreenShare()
            setState(LPScreenShareState.START)
        } else {
            // Cancelled or no data: the state is left as it was; only the listener hears of it.
            listener.doOnScreenShare(false)
        }
        // The result is consumed whether or not it was granted.
        return true
    }

    fun stopScreenShare() {
        if (!isSharing) return
        // Stopping runs in the reverse order of starting. The state becomes STOP before the
        // listener's stop callback.
        activity.stopService(Intent(activity, ScreenShareService::class.java))
        recorder.stopScreenShare()
        setState(LPScreenShareState.STOP)
        listener.onScreenShareStop()
    }

    private fun setState(state: LPScreenShareState) {
        this.state = state
        listener.onScreenShareState(state)
    }
}
