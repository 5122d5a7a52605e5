/*
 * Bottom-anchored menu dialog for one user's media, with its RouterViewModel and IMediaModel
 * passed straight into the constructor. It shows the user's name and four click targets: publish,
 * close, cancel and the empty container. Only the close button calls the speak queue, passing the
 * user's id with two false flags; every target then dismisses the dialog. In a mix-stream class
 * the publish button and its divider are hidden.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * 学生视频菜单弹窗
 */
class StudentVideoMenuDialogFragment(private val routerViewModel: RouterViewModel,
                                     private val mediaModel: IMediaModel) : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.bjy_show_student_video_menu_fragment

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        // A transparent base colour leaves only the layout's own views visible inside the dialog.
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.base_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //混流班的时候，隐藏下麦
        if (this.routerViewModel.liveRoom.speakQueueVM.isMixStreamClass) {
            requireView().findViewById<Button>(R.id.student_video_menu_publish_button).visibility = View.GONE
            // The divider is hidden along with the button so no stray separator is left behind.
            requireView().findViewById<View>(R.id.student_video_menu_divider_line_3).visibility = View.GONE
        }

        // 显示用户名
        requireView().findViewById<TextView>(R.id.student_video_menu_user_name_tv).text = mediaModel.user.name
        //下麦
        requireView().findViewById<Button>(R.id.student_video_menu_publish_button).setOnClickListener {
            // This button only closes the dialog and sends no request of its own.
            dismissAllowingStateLoss()
        }
        //封禁
        requireView().findViewById<Button>(R.id.student_video_menu_close_button).setOnClickListener {
            // The meaning of the two false flags lives in speakQueueVM; this call only passes them
            // with the menu user's id.
            routerViewModel.liveRoom.speakQueueVM.controlRemoteUser(
                    mediaModel.user.userId,
                    false,
                    false)
            // Dismissing after the request is sent; the state-loss variant does not throw if the
            // host has already saved its state.
            dismissAllowingStateLoss()
        }

        //取消
        requireView().findViewById<Button>(R.id.student_video_menu_cancel_button).setOnClickListener {
            dismissAllowingStateLoss()
        }
        //空出点击屏幕取消
        requireView().findViewById<ConstraintLayout>(R.id.student_video_menu_container).setOnClickListener {
            // Taps outside the buttons reach the container and close the menu; the clickable
            // buttons handle their own taps first.
            dismissAllowingStateLoss()
        }

    }

    /**
     * Full width plus bottom gravity makes the window sit as a bottom sheet, and the style
     * supplies its enter and exit animation.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
            windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
        }
    }
}
