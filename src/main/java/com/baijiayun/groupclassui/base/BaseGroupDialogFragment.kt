/*
 * Base for group-class dialogs shown as a 330 dp panel pinned to the top-left, shifted down by an
 * offset from the arguments and filling the screen height below it. Subclasses inherit a
 * half-black background, a toast helper and a chat callback cleared on destroy.
 */
package com.baijiayun.groupclassui.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.chat.preview.IChatMessageCallback
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveuibase.utils.ToastUtil

abstract class BaseGroupDialogFragment : BaseDialogFragment() {
    companion object {
        /**
         * Argument key read in setWindowParams, and the pixel offset is stored under it.
         */
        protected const val OFFSET_Y = "offsetY"
    }

    var callback: IChatMessageCallback? = null
    private var offsetY: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(context!!)
    }

    protected override fun getContentBackgroundColor(): Int {
        return ContextCompat.getColor(contextReference, R.color.bjysc_half_black)
    }

    protected override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        if (hideUIMenu()) {
            dialog?.window?.let {
                DisplayUtils.hideBottomUIMenu(it)
            }
        }
        arguments?.let {
            offsetY = it.getInt(OFFSET_Y)
        }
        windowParams.width = getDp(330)
        // Height is screen height minus the offset, so a 1920 px screen with offsetY 200 gives a
        // 1720 px panel starting at y 200 and reaching the bottom edge.
        windowParams.height = DisplayUtils.getScreenHeightPixels(context!!) - offsetY
        windowParams.y = offsetY
        windowParams.gravity = Gravity.START or Gravity.TOP
    }

    protected override fun showToast(msg: String) {
        ToastUtil(context)
                .setText(msg)
                .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.let {
            callback = null
        }
    }

    /**
     * Defaults to true, so setWindowParams hides the bottom UI menu unless a subclass returns
     * false.
     */
    protected open fun hideUIMenu(): Boolean {
        return true;
    }

    fun setChatMsgCallback(callback: IChatMessageCallback?) {
        this.callback = callback
    }
}
