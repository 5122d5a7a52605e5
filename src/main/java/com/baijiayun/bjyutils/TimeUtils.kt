package com.baijiayun.bjyutils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats a number of seconds with a SimpleDateFormat pattern, counted in UTC so that an offset
 * reads as a clock time: 3725 with "HH:mm:ss" gives "01:02:05" in every time zone. Epoch seconds
 * therefore come out as UTC time, not local time. Offsets of a day or more wrap, as "HH" counts
 * only up to 23.
 */
fun getDateFromSecond(format: String, second: Long): String {
    // A new formatter on each call, since SimpleDateFormat must not be shared between threads.
    val dateFormat = SimpleDateFormat(format, Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    // Seconds become the milliseconds Date expects: 3725 becomes 3725000.
    return dateFormat.format(Date(second * 1000))
}
