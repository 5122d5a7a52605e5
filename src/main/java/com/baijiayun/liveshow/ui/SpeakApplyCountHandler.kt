/*
 * Updates the speak-apply badge for teachers and assistants, but only when the partner config
 * enables student speaking. All other users see no change.
 */
package com.baijiayun.liveshow.ui

import android.view.View
import android.widget.TextView
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class SpeakApplyCountHandler(
        private val viewModel: RouterViewModel,
        private val activity: LiveShowActivity) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        if (viewModel.liveRoom.isTeacherOrAssistant
                && activity.routerViewModel.liveRoom.partnerConfig.enableSellLiveStudentSpeak) {
            // A null or zero count hides the badge.
            if (integer != null && integer != 0) {
                activity.findViewById<TextView>(R.id.speak_apply_number_tv).visibility = View.VISIBLE
                // Counts above 99 are capped in the text, so 150 shows "99+" while 42 shows "42".
                activity.findViewById<TextView>(R.id.speak_apply_number_tv).text = if (integer!! > 99) {
                    "99+"
                } else {
                    integer.toString()
                }

            } else {
                activity.findViewById<TextView>(R.id.speak_apply_number_tv).visibility = View.GONE
            }
        }
    }

}
