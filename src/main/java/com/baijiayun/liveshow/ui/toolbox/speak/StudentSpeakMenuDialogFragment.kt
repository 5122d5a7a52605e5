/*
 * Shows a bottom-anchored, full-width menu where a student picks whether to speak with video and
 * audio or with audio only. A choice writes the videoOn and audioOn flags into the shared
 * RouterViewModel before setting speakStatus to 1, so whatever reacts to speakStatus can read
 * flags already updated. The cancel button and a tap on the container only dismiss the menu.
 */
package com.baijiayun.liveshow.ui.toolbox.speak

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class StudentSpeakMenuDialogFragment(private val routerViewModel: RouterViewModel) : BaseDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.bjy_show_speak_menu
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        // A transparent background lets only the menu layout show over the room.
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.base_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.speak_menu_cancel_button).setOnClickListener {
            // Dismissing while allowing state loss avoids an exception if the click lands after
            // the host has saved its state.
            dismissAllowingStateLoss()
        }
        requireView().findViewById<ConstraintLayout>(R.id.speak_menu_container).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.speak_menu_video_button).setOnClickListener {
            routerViewModel.videoOn = true
            routerViewModel.audioOn = true
            // The speakStatus update comes after both flags are set, so the video choice is
            // visible when it fires.
            routerViewModel.speakStatus.value = 1
            dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.speak_menu_audio_button).setOnClickListener {
            // Audio-only mode keeps the audio flag on and turns video off.
            routerViewModel.videoOn = false
            routerViewModel.audioOn = true
            routerViewModel.speakStatus.value = 1
            dismissAllowingStateLoss()
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.BOTTOM
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }
}
