/*
 * Two small helpers: one formats a count of seconds as zero-padded hours:minutes:seconds, and one
 * measures a view without a tight limit to read its natural size.
 */
package com.baijiayun.groupclassui.util

import android.view.View

fun convertTime(seconds: Long): String {
    // Hours never wrap into days, so 3725 gives "01:02:05" and 90000 gives "25:00:00".
    val hours = "%02d".format(seconds / 3600)
    val minutes = "%02d".format(seconds / 60 % 60)
    val secs = "%02d".format(seconds % 60)
    return "$hours:$minutes:$secs"
}

fun atMostViewSize(view: View): IntArray {
    val measureWH = intArrayOf(0, 0)
    view.measure(
        View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
    )
    measureWH[0] = view.measuredWidth
    measureWH[1] = view.measuredHeight
    return measureWH
}
