/*
 * Singleton function object that builds new ConstraintLayout params on each call, filling the
 * parent and pinned to all four of its edges, so each caller gets its own instance.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import androidx.constraintlayout.widget.ConstraintLayout

internal object LotteryFragmentContentLayoutParamsFactory : () -> ConstraintLayout.LayoutParams {
    override fun invoke(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
}
