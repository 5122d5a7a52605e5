/*
 * A pad-layout panel that places a ChatPadFragment in its discussion container and passes taps on
 * the exit icon to the optional close callback; with no callback, tapping exit does nothing.
 */
package com.baijiayun.liveuibase.chat

import android.view.View
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment

class DiscussionFragment(private val closeCallBack: (() -> Unit)? = null) : BasePadFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_pad_discussion

    override fun init(view: View) {
        super.init(view)
        addFragment(R.id.discussion_container, ChatPadFragment())
        view.findViewById<View>(R.id.iv_discussion_exit).setOnClickListener {
            closeCallBack?.invoke()
        }
    }
}
