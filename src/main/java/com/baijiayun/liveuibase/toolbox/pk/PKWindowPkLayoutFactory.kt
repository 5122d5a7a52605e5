/*
 * Builds the vote view for a PK window by inflating the PK layout and wiring both vote buttons so
 * that key focus leaves them only toward the owning window's view. Arrow keys pointing away from
 * the pair, and a Back press, hand focus to pkWindow.view, which must already have an id.
 */
package com.baijiayun.liveuibase.toolbox.pk

import android.content.Context
import android.view.KeyEvent
import android.view.View
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkBinding

internal class PKWindowPkLayoutFactory(
    private val context: Context,
    private val pkWindow: PKWindow
) : () -> View {
    override fun invoke(): View {
        val view = View.inflate(context, R.layout.bjy_base_layout_pk, null)
        BjyBaseLayoutPkBinding.bind(view).apply {

            // The left button's right direction is not set, so moving right from it falls back to
            // the default focus search.
            leftVoteTv.nextFocusUpId = pkWindow.view.id
            leftVoteTv.nextFocusDownId = pkWindow.view.id
            leftVoteTv.nextFocusLeftId = pkWindow.view.id

            rightVoteTv.nextFocusUpId = pkWindow.view.id
            rightVoteTv.nextFocusDownId = pkWindow.view.id
            rightVoteTv.nextFocusRightId = pkWindow.view.id

            // Back key on a vote button moves focus back to the window
            leftVoteTv.setOnKeyListener { _, keyCode, event ->
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && pkWindow.view.requestFocus(
                    1
                )
            }
            // The listener consumes the key only on ACTION_DOWN of Back and only if the window
            // accepts focus; otherwise Back propagates normally.
            rightVoteTv.setOnKeyListener { _, keyCode, event ->
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && pkWindow.view.requestFocus(
                    1
                )
            }
        }
        return view
    }

}
