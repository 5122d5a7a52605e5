/*
 * Moves a caller-supplied video view out of its layout into a floating overlay window, and puts it
 * back later. show stores the view and checks the overlay permission. If the permission is
 * missing, a dialog can open the system settings screen, and onActivityResult resumes the move
 * once it returns. min swaps the view for a placeholder and records its slot in view tags; max
 * reads those tags to restore it. A one-second timer hides the window's buttons after a period
 * with no touches, and destroy must be called to stop it.
 */
package com.baijiayun.liveuibase.toolbox.pip

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPipBinding
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.FloatingView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * The in-PiP flag that min, max and the timer all read is kept on routerViewModel, not in this
 * class.
 */
class PiPHelper(
    private val activity: AppCompatActivity,
    private val routerViewModel: RouterViewModel,
) {
    companion object {
        /**
         * onActivityResult matches on this code to detect the return from the overlay settings
         * screen.
         */
        const val OVERLAY_PERMISSION_REQ_CODE = 66
        const val TAG = "PiPHelper"
        /**
         * Seconds without a touch before the buttons hide, compared against noTouchTime, which
         * grows by one per timer tick.
         */
        const val AUTO_HIDE_TIME = 6L
    }

    private val am by lazy { activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager }
    /**
     * Inflated once and reused, so min and max add and remove the same placeholder instance.
     */
    private val placeholderView by lazy {
        View.inflate(activity, R.layout.bjy_base_pip_placeholder, null)
    }
    /**
     * Built on first need and reused on later permission prompts.
     */
    private var dialog: AlertDialog? = null
    private val floatingView: FloatingView
    private val binding: BjyBaseLayoutPipBinding

    // 是否进入超时隐藏状态
    private var isClearScreen = false

    // 隐藏按钮计时器
    private var disposeOfAutoHide: Disposable? = null

    // 无触摸时间（秒）
    private var noTouchTime = 0

    /**
     * The last view passed to show, so dismiss and onActivityResult act on that same view.
     */
    private var videoView: View? = null

    init {
        val layoutPiP = View.inflate(activity, R.layout.bjy_base_layout_pip, null)
        floatingView = FloatingView(activity.applicationContext, layoutPiP)
        floatingView.setBackground(
            DrawableBuilder()
                .solidColor(ContextCompat.getColor(activity, R.color.base_half_black))
                .cornerRadius(10.dp).build()
        )
        DisplayUtils.setRoundCorner(floatingView, 10.dp)
        binding = BjyBaseLayoutPipBinding.bind(layoutPiP)
        // Close only posts to the view model: actionShowPiP gets false paired with the clicked
        // view, and changeAspectRatio is pinged. It does not call dismiss itself.
        binding.closeIv.setOnClickListener {
            routerViewModel.actionShowPiP.value = false to it
            routerViewModel.changeAspectRatio.value = Unit
        }
        binding.backIv.setOnClickListener {
            // Asks the ActivityManager to front this task, then also fronts the matching AppTask
            // found by task id.
            am.moveTaskToFront(activity.taskId, 1)
            for (appTask in am.appTasks) {
                if (appTask.taskInfo.id == activity.taskId) {
                    appTask.moveToFront()
                    break
                }
            }
            routerViewModel.actionShowPiP.value = false to it
            routerViewModel.changeAspectRatio.value = Unit
        }

        // The filter drops ticks while not in PiP, so the count only rises in PiP. After six
        // unbroken ticks, 6 >= 6 hides the buttons, and isClearScreen stops this from repeating on
        // every later tick.
        disposeOfAutoHide = Observable.interval(1, TimeUnit.SECONDS)
            .filter {
                routerViewModel.isInPiP()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                noTouchTime++
                if (!isClearScreen && noTouchTime >= AUTO_HIDE_TIME) {
                    clearScreen(true)
                }
            }
        // Any touch shows the buttons and restarts the count. Returning false leaves the event
        // unconsumed.
        binding.root.setOnTouchListener { v, event ->
            clearScreen(false)
            noTouchTime = 0
            false
        }
    }

    /**
     * true hides both buttons and false shows them. The flag it records is read by the timer.
     */
    private fun clearScreen(clearScreen: Boolean) {
        isClearScreen = clearScreen
        val visibility = if (clearScreen) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.closeIv.visibility = visibility
        binding.backIv.visibility = visibility
    }

    private fun openOverlayDialog() {
        if (dialog == null) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.bjy_base_floating_window_tip))
            builder.setNegativeButton(activity.getString(R.string.bjy_base_open_later)) { dialog, _ ->
                dialog.dismiss()
            }
            builder.setPositiveButton(activity.getString(R.string.bjy_base_open_now)) { dialog, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                        activity
                    )
                ) {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.packageName)
                    )
                    if (intent.resolveActivity(activity.packageManager) != null) {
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
     * Before Android M there is no runtime overlay permission, so this goes straight to min.
     */
    private fun requestDrawOverLays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && !Settings.canDrawOverlays(activity)
        ) {
            openOverlayDialog()
        } else {
            min(videoView)
        }
    }

    private fun showFloatingView() {
        if (!floatingView.isShown) {
            // The window is 224x126 dp at y 0. For x: with a 1080 px shorter side at density 3, x
            // = 1080 - 612 = 468 px.
            floatingView.show(
                224.dp.toInt(), 126.dp.toInt(),
                Math.min(
                    DisplayUtils.getScreenWidthPixels(activity),
                    DisplayUtils.getScreenHeightPixels(activity)
                ) - 204.dp.toInt(), 0
            )
        }
    }

    private fun min(videoView: View?) {
        // Sets the flag before moving views, so the timer starts counting right away.
        if (!routerViewModel.isInPiP() && videoView != null) {
            routerViewModel.setInPiP(true)
            val parent = videoView.parent
            val viewGroup = if (parent is View) parent as ViewGroup else null
            if (viewGroup != null) {
                val index = viewGroup.indexOfChild(videoView)
                if (index != -1) {
                    // These tags are what max needs to put the view back in the same slot with its
                    // original layout params.
                    videoView.setTag(R.id.pip_index_of_parent, index)
                    videoView.setTag(R.id.pip_parent, viewGroup)
                    videoView.setTag(R.id.pip_child_params, videoView.layoutParams)

                    val layoutParams =
                        placeholderView.findViewById<View>(R.id.iv).layoutParams as ConstraintLayout.LayoutParams
                    // In a wide parent the placeholder image fills the full width and half the
                    // height. Otherwise it fills half the width and the full height.
                    if (viewGroup.width > viewGroup.height) {
                        layoutParams.matchConstraintPercentWidth = 1f
                        layoutParams.matchConstraintPercentHeight = 0.5f
                    } else {
                        layoutParams.matchConstraintPercentWidth = 0.5f
                        layoutParams.matchConstraintPercentHeight = 1f
                    }
                    // Inserting at index pushes the video view to index+1, so after the removal
                    // the placeholder sits exactly where the video was.
                    viewGroup.addView(
                        placeholderView,
                        index,
                        ViewGroup.LayoutParams(-1, -1)
                    )
                    viewGroup.removeView(videoView)
                }
            }
            binding.videoContainer.removeAllViews()
            // -1 is MATCH_PARENT, so the video fills the floating container.
            binding.videoContainer.addView(videoView, -1, -1)

            // This runs even when the view had no parent, in which case no tags were saved.
            showFloatingView()
        }
    }

    private fun max(videoView: View?) {
        if (routerViewModel.isInPiP() && videoView != null) {
            routerViewModel.setInPiP(false)
            // Detaches the view from the floating container before it is re-added elsewhere.
            removeViewFromParent(videoView)
            val index = videoView.getTag(R.id.pip_index_of_parent)
            val parent = videoView.getTag(R.id.pip_parent)
            val childParams = videoView.getTag(R.id.pip_child_params)
            // If the tags are absent because the view had no parent in min, the view stays
            // detached.
            if (parent != null
                && parent is ViewGroup
                && index is Int
                && childParams is ViewGroup.LayoutParams
            ) {
                // The placeholder is removed first so the saved index points to the original slot
                // again.
                parent.removeView(placeholderView)
                parent.addView(videoView, index, childParams)
            }
        }
    }

    fun dismiss() {
        if (floatingView.isShown) {
            floatingView.dismiss()
        }
        // Restores the view only after the window is gone.
        max(videoView)
    }

    fun show(videoView: View) {
        this.videoView = videoView
        // The move to the window may be deferred until the user grants the permission.
        requestDrawOverLays()
    }

    /**
     * Does not restore the video view; it only closes the window and dialog and stops the timer.
     */
    fun destroy() {
        if (floatingView.isShown) {
            floatingView.dismiss()
        }
        dialog?.dismiss()
        disposeOfAutoHide?.dispose()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            OVERLAY_PERMISSION_REQ_CODE -> {
                // On Android M and above without the permission this shows a toast; otherwise it
                // continues the move that show started.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !Settings.canDrawOverlays(activity)
                ) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.bjy_base_floating_window_permission_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // 已获得悬浮窗权限
                    min(videoView)
                }
            }
        }
    }
}
