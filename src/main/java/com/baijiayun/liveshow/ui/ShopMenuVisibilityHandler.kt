/*
 * Shows or hides the shop menu icon, but only for student users; other roles leave it as it is.
 * Only an explicit false hides the icon, so both null and true show it.
 */
package com.baijiayun.liveshow.ui

import android.view.View
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.opensource.svgaplayer.SVGAImageView

internal class ShopMenuVisibilityHandler(
        private val viewModel: RouterViewModel,
        private val activity: LiveShowActivity) : (Boolean?) -> Unit {
    override fun invoke(b: Boolean?) {
        if (viewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student)
            activity.findViewById<SVGAImageView>(R.id.shop_menu_iv).visibility =
                    if (b == false) View.GONE else View.VISIBLE
    }

}
