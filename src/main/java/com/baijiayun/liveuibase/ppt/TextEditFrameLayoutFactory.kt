/*
 * Builds a TextEditFrameLayout whose callback takes a node map: when end is anything but "true",
 * including missing, the before and after text go to sendDrawTextConfirmed; otherwise the page is
 * redrawn and textEditViewGroup emptied.
 */
package com.baijiayun.liveuibase.ppt

import android.content.Context

import com.baijiayun.liveuibase.widgets.toolbar.TextEditFrameLayout

private class TextEditFrameLayoutFactory(
    private val context: Context,
    private val view: PadPPTView,
) : () -> TextEditFrameLayout {

    override fun invoke(): TextEditFrameLayout {
        return TextEditFrameLayout(
            context
        ) { node ->
            if (node["end"]!="true") {
                // Both entries must be present Strings here, or the casts throw.
                val beforeText: String = node["beforeText"] as String
                val afterText: String = node["afterText"] as String
                view.sendDrawTextConfirmed(beforeText, afterText)
            } else {
                view.invalidateCurrentPage()
                view.textEditViewGroup.removeAllViews()
            }
        }
    }
}
