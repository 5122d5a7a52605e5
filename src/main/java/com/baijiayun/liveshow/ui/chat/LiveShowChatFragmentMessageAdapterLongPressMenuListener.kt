/*
 * A gesture listener for a chat row. On a long press, it asks the adapter to show its menu at the
 * touch's raw screen coordinates, passing the row's item view and message. When the message is
 * null, it does nothing.
 */
package com.baijiayun.liveshow.ui.chat

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.livecore.models.imodels.IMessageModel

class LiveShowChatFragmentMessageAdapterLongPressMenuListener(
    private val message: IMessageModel?,
    private val adapter: LiveShowChatFragment.MessageAdapter,
    private val viewHolder: RecyclerView.ViewHolder
) : GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        message?.let {
            adapter.showMenu(e.rawX.toInt(), e.rawY.toInt(), viewHolder.itemView, it)
        }
    }
}
