/*
 * Moves a video view out of its activity layout into a floating overlay window that has its own
 * play/pause, seek, close and back-to-app controls, and later puts the view back. show stores the
 * view and checks the overlay permission. If the permission is missing, a dialog opens the system
 * settings screen and onActivityResult retries; otherwise min moves the view into the window and
 * leaves a placeholder in its old slot. Close, back and dismiss all end in max, which restores the
 * saved parent, index and layout params and the player's original background-audio setting. The
 * host must register the helper as a lifecycle observer and forward onActivityResult to it.
 */
package com.baijiayun.videoplayer.ui.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.render.AspectRatio
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutPipBinding
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import com.baijiayun.liveuibase.widgets.FloatingView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Works only with the activity and player passed in; its state is one floating window, one
 * optional permission dialog and one auto-hide timer.
 */
class PiPHelper(
    private val activity: AppCompatActivity,
    private val player: IBJYVideoPlayer
) : DefaultLifecycleObserver {
    companion object {
        const val TAG = "PiPHelper"
        /**
         * Request code used when opening the overlay settings screen; onActivityResult ignores any
         * other code.
         */
        const val OVERLAY_PERMISSION_REQ_CODE = 66
        /**
         * Counted in timer ticks of one second each, compared against noTouchTime.
         */
        const val AUTO_HIDE_TIME = 6L
    }

    private val am by lazy { activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager }
    /**
     * Inflated once and reused; it fills the video's old slot while the video is in the floating
     * window.
     */
    private val placeholderView by lazy {
        View.inflate(activity, R.layout.bjy_base_pip_placeholder, null)
    }
    private var videoView: View? = null
    /**
     * Makes min and max act only on a real state change, and gates the auto-hide timer.
     */
    private var isInPiP = false
    /**
     * Set by onStart and onStop; the close button reads it to decide whether to pause.
     */
    private var isForeground = true
    private lateinit var floatingView: FloatingView
    private var dialog: AlertDialog? = null
    private lateinit var binding: BjyPbLayoutPipBinding
    /**
     * Captured at construction, before min forces background audio on; max restores it.
     */
    private var initialSupportBackgroundAudio = false
    /**
     * Ticks since the last touch on the floating content, reset to 0 by the touch listener.
     */
    private var noTouchTime = 0
    private var isClearScreen = false
    private var disposeOfAutoHide: Disposable? = null

    init {
        val floatingContent = View.inflate(activity, R.layout.bjy_pb_layout_pip, null)
        floatingView = FloatingView(activity.applicationContext, floatingContent)
        floatingView.background = DrawableBuilder()
            .solidColor(ContextCompat.getColor(activity, R.color.pb_half_black))
            .cornerRadius(10.dp)
            .build()
        DisplayUtils.setRoundCorner(floatingView, 10f.dp)
        binding = BjyPbLayoutPipBinding.bind(floatingContent)
        binding.closeIv.setOnClickListener {
            // min turns background audio on, so if the activity is stopped and the player did not
            // support background audio at first, closing pauses playback; otherwise it keeps
            // playing.
            if (!isForeground && !initialSupportBackgroundAudio)
                player.pause()
            dismiss()
        }
        binding.backIv.setOnClickListener {
            // Requests the activity's task to the front through ActivityManager and through the
            // matching AppTask, then dismiss restores the view into the activity.
            am.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            for (task in am.appTasks) {
                if (task.taskInfo.id == activity.taskId) {
                    task.moveToFront()
                    break
                }
            }
            dismiss()
        }
        binding.playIv.setOnClickListener {
            // Selected means paused: the flag is flipped first and the new state picks pause or
            // play. The status listener below keeps it in step with the player.
            binding.playIv.isSelected = !binding.playIv.isSelected
            if (binding.playIv.isSelected) {
                player.pause()
            } else {
                player.play()
            }
        }
        binding.playerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek; progress set by the playing-time listener has fromUser
                // false, so it does not feed back into a seek.
                if (fromUser) {
                    player.seek(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        initialSupportBackgroundAudio = player.supportBackgroundAudio
        // Progress uses the same units as player.duration and currentPosition, which min copies
        // into max and progress.
        player.addOnPlayingTimeChangeListener { currentTime, _ ->
            binding.playerSeekBar.progress = currentTime
        }
        player.addOnPlayerStatusChangeListener {
            binding.playIv.isSelected = it != PlayerStatus.STATE_STARTED
        }
        // Hide the floating window controls after AUTO_HIDE_TIME seconds without touch
        disposeOfAutoHide = Observable.interval(1, TimeUnit.SECONDS)
            .filter { isInPiP }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Counts only while in PiP because of the filter; after a touch resets it to 0,
                // the sixth tick reaches AUTO_HIDE_TIME and hides the controls.
                ++noTouchTime
                // isClearScreen stops the hide from repeating every second while the count keeps
                // rising.
                if (!isClearScreen && noTouchTime >= AUTO_HIDE_TIME) {
                    clearScreen(true)
                }
            }
        binding.root.setOnTouchListener { v, event ->
            clearScreen(false)
            noTouchTime = 0
            // Returning false leaves the touch unconsumed, so other handlers still receive it.
            false
        }
    }

    private fun openOverlayDialog() {
        // The dialog is built once and reused on later permission requests.
        if (dialog == null) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.bjy_player_floating_window_tip))
            builder.setNegativeButton(activity.getString(R.string.bjy_player_open_later)) { dialog, v ->
                dialog.dismiss()
            }
            builder.setPositiveButton(activity.getString(R.string.bjy_player_open_now)) { dialog, v ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If the permission was granted while the dialog was open, nothing is launched
                    // and the dialog just closes.
                    if (!Settings.canDrawOverlays(activity)) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${activity.packageName}")
                        )
                        // The settings screen is started only if an activity resolves the intent;
                        // its result arrives in onActivityResult.
                        if (intent.resolveActivity(activity.packageManager) != null)
                            activity.startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE)
                    }
                }
                dialog.dismiss()
            }
            dialog = builder.create()
        }
        dialog?.show()
    }

    /**
     * true hides the four controls and false shows them; the video container stays visible either
     * way.
     */
    private fun clearScreen(clearScreen: Boolean) {
        isClearScreen = clearScreen
        val visibility = if (clearScreen) View.GONE else View.VISIBLE
        binding.playIv.visibility = visibility
        binding.closeIv.visibility = visibility
        binding.backIv.visibility = visibility
        binding.playerSeekBar.visibility = visibility
    }

    private fun requestDrawOverLays() {
        // Runtime overlay permission exists only from Android M; on older versions min runs
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                openOverlayDialog()
            } else {
                min(videoView)
            }
        } else {
            min(videoView)
        }
    }

    private fun showFloatingView() {
        if (!floatingView.isShown) {
            // Passes 224dp and 126dp, then the shorter screen side minus 212dp, then 0. For
            // example, a 1080×2340 px screen at density 3 gives 1080 − 636 = 444 px.
            floatingView.show(
                224.dp,
                126.dp,
                Math.min(
                    DisplayUtils.getScreenWidthPixels(activity),
                    DisplayUtils.getScreenHeightPixels(activity)
                ) - 212.dp,
                0
            )
        }
    }

    // Moves the video view into the floating window, leaving a placeholder in its original parent
    private fun min(view: View?) {
        if (!isInPiP) {
            // Returns before setting isInPiP, so a null view leaves the helper out of PiP.
            if (view == null) return
            isInPiP = true
            // Background audio is forced on while the video is floating; max puts back
            // initialSupportBackgroundAudio.
            player.supportBackgroundAudio(true)
            binding.playerSeekBar.max = player.duration
            binding.playerSeekBar.progress = player.currentPosition
            var parent: ViewGroup? = null
            if (view.parent is View) {
                parent = view.parent as ViewGroup
            }
            if (parent != null) {
                val indexOfParent = parent.indexOfChild(view)
                if (indexOfParent != -1) {
                    // Parent, index and params are stored as tags on the view itself so that max
                    // can read them back. A view without a parent stores nothing, and max then
                    // skips the restore.
                    view.setTag(R.id.pip_index_of_parent, indexOfParent)
                    view.setTag(R.id.pip_parent, parent)
                    view.setTag(R.id.pip_child_params, view.layoutParams)

                    val params =
                        placeholderView.findViewById<View>(R.id.iv).layoutParams as ConstraintLayout.LayoutParams
                    // The placeholder image follows the parent's shape. A 1920×1080 parent gives
                    // full width and half height; a portrait parent gives half width and full
                    // height.
                    if (parent.width > parent.height) {
                        params.matchConstraintPercentWidth = 1f
                        params.matchConstraintPercentHeight = 0.5f
                    } else {
                        params.matchConstraintPercentWidth = 0.5f
                        params.matchConstraintPercentHeight = 1f
                    }
                    // The placeholder is inserted at the view's index, which shifts the view to
                    // index+1, and the view is then removed, so sibling order is kept.
                    parent.addView(
                        placeholderView, indexOfParent,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    parent.removeView(view)
                }
            }
            // The container is cleared first so it holds only this video view.
            binding.videoContainer.removeAllViews()
            binding.videoContainer.addView(
                view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Controls are hidden and the video fills the small window; max reverts to FIT_PARENT
            // and shows the controls.
            if (view is BJYVideoView) {
                view.setComponentVisibility(View.GONE)
                view.setAspectRatio(AspectRatio.AspectRatio_FILL_PARENT)
            }
            showFloatingView()
        }
    }

    // Restores the video view to the parent, position and layout params saved in min()
    private fun max(view: View?) {
        if (isInPiP) {
            if (view == null) return
            isInPiP = false
            // A view can have only one parent, so it must leave the floating container before
            // addView.
            removeViewFromParent(view)
            val indexOfParent = view.getTag(R.id.pip_index_of_parent)
            val parent = view.getTag(R.id.pip_parent)
            val params = view.getTag(R.id.pip_child_params)

            // The restore runs only if all three tags exist with the expected types.
            if (parent != null && parent is ViewGroup
                && indexOfParent is Int && params is ViewGroup.LayoutParams
            ) {
                // The placeholder is removed first so the saved index points at the same slot as
                // before min.
                parent.removeView(placeholderView)
                parent.addView(view, indexOfParent, params)
            }
            if (view is BJYVideoView) {
                view.setComponentVisibility(View.VISIBLE)
                view.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
            }
            player.supportBackgroundAudio(initialSupportBackgroundAudio)
        }
    }

    private fun removeViewFromParent(view: View) {
        // Does nothing when the view has no parent.
        val parent = view.parent ?: return
        (parent as ViewGroup).removeView(view)
    }

    /**
     * Hides the window if it is shown, then restores the view; when not in PiP, max does nothing.
     */
    fun dismiss() {
        if (floatingView.isShown) {
            floatingView.dismiss()
        }
        max(videoView)
    }

    /**
     * Entry point that stores the view, which later dismiss and onActivityResult calls act on.
     */
    fun show(view: View) {
        videoView = view
        requestDrawOverLays()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isForeground = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (floatingView.isShown) {
            floatingView.dismiss()
        }
        dialog?.dismiss()
        // Stops the auto-hide timer; no ticks arrive after this.
        disposeOfAutoHide?.dispose()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            dialog?.dismiss()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If the permission was denied, a toast appears and the view stays in place; if it
                // was granted, the stored view moves into the window.
                if (!Settings.canDrawOverlays(activity)) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.bjy_player_floating_window_permission_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    min(videoView)
                }
            } else {
                min(videoView)
            }
        }
    }

}
