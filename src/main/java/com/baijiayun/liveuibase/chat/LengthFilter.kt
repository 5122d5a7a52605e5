package com.baijiayun.liveuibase.chat

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast

/**
 * Caps a chat input at [maxLength] characters; text typed or pasted beyond it is cut and the user
 * is told the limit.
 */
class LengthFilter(private val context: Context?, private val maxLength: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // This is the room left after dest[dstart, dend) is replaced. With max 400, dest 398 chars
        // and 2 replaced, keep = 400 - 396 = 4.
        val keep = maxLength - (dest.length - (dend - dstart))
        // Null means the input is kept unchanged, and no toast is shown.
        if (keep >= end - start) return null
        context?.let { Toast.makeText(it, "At most $maxLength characters", Toast.LENGTH_SHORT).show() }
        // No room is left, so the whole insertion is dropped.
        if (keep <= 0) return ""
        var cut = start + keep
        // do not split a surrogate pair
        if (Character.isHighSurrogate(source[cut - 1])) cut--
        return source.subSequence(start, cut)
    }
}
