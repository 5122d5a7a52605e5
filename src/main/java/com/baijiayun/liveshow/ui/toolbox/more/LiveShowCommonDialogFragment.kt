/*
 * Base for full-width dialogs that share one layout with a title, a content area and a close
 * button. Subclasses give the title and fill the content. `onViewCreated` sets the title first,
 * then calls `initContent`, then wires the close button. A listener passed to
 * `setOnDismissListener` runs after the base dismiss handling.
 */
package com.baijiayun.liveshow.ui.toolbox.more

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveshow.ui.R

abstract class LiveShowCommonDialogFragment : BaseDialogFragment() {
    /**
     * Holds one listener; a later call to `setOnDismissListener` replaces it, and null means
     * nothing extra runs on dismiss.
     */
    private var clickListener: DialogInterface.OnDismissListener? = null
    override fun getLayoutId(): Int = R.layout.bjy_show_common_layout_fragment

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        contentBackgroundColor(resources.getColor(R.color.base_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_title).text = getTitle()
        // Runs after the title is set and the view exists, so subclasses can look up their own
        // views through `requireView`.
        initContent()

        requireView().findViewById<AppCompatImageView>(R.id.close_iv).setOnClickListener {
            // `dismissAllowingStateLoss` closes the dialog even if the fragment state is already
            // saved, without throwing.
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListener?.onDismiss(dialog)
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height is the full screen height in pixels, or 0 when no context is attached.
        windowParams.height = context?.let { DisplayUtils.getScreenHeightPixels(it) } ?: 0
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        clickListener = listener
    }

    /**
     * 返回标题
     */
    abstract fun getTitle(): String

    /**
     * 初始化内容
     */
    abstract fun initContent()

}
