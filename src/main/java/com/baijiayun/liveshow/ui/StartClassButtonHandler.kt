/*
 * Reacts to the class-started flag. Where the room allows starting class, the start button hides
 * once the flag is true and shows for false or null.
 */
package com.baijiayun.liveshow.ui

import android.view.View
import android.widget.Button
import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout
import com.baijiayun.liveuibase.utils.enableStartClass
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class StartClassButtonHandler(
        private val viewModel: RouterViewModel,
        private val activity: LiveShowActivity) : (Boolean?) -> Unit {
    override fun invoke(b: Boolean?) {
        if (enableStartClass(viewModel.liveRoom)) {
            activity.findViewById<Button>(R.id.btnStartClass).visibility = if (b == true) View.GONE else View.VISIBLE
        }
        // This check runs regardless of the one above, so clear-screen drag is restored even when
        // the button is not managed here.
        if (activity.isClearScreenDragEnable) {
            activity.findViewById<ClearScreenLayout>(R.id.clearScreenContainer).enableDrag(true)
        }
    }

}
