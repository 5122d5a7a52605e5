/*
 * Limits the custom amount field to at most three integer digits and two decimals, with a single
 * point and no leading zeros. Each single-character insertion is checked against the current text
 * and the cursor position, and deletions go through except where they would break these limits.
 */
package com.baijiayun.liveshow.ui.toolbox.reward

import android.text.Spanned
import android.text.method.DigitsKeyListener

class MoneyValueFilter : DigitsKeyListener(false, true) {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        val destTemp = dest.toString()
        val sourceTemp = source.toString()
        val sourceLen = source.length
        if (sourceLen == 0) {
            val pointDest = destTemp.indexOf(".")
            // Deleting the only digit before the point leaves a 0, so 5.2 becomes 0.2.
            if (pointDest != -1 && pointDest == 1 && dend == 1) {
                return "0"
            } else if (pointDest != -1 && dend == pointDest + 1) {
                val arrays = destTemp.split('.')
                if (arrays[0].length == 2 && arrays[1].length == 2) {
                    return "."
                }
                if (arrays[0].length == 3 && arrays[1].length > 0) {
                    return "."
                }
            }
            return ""
        } else {
            // Input of more than one character, such as a paste, is rejected whole.
            if (sourceTemp.length > 1) return ""
            if (isIllegalInput(sourceTemp[0])) return ""
            if (destTemp.indexOf('.') != -1 && sourceTemp == ".") return ""
            if (sourceTemp == "." && dstart == 0) return "0."
            // A leading zero accepts only a point after it, so 05 can't form.
            if (destTemp.isNotEmpty() && destTemp[0] == '0') {
                if (dest.length == 1 && sourceTemp != ".") return ""
                if (destTemp.length > 1 && dstart == 1) return ""
            }
            if (destTemp.isNotEmpty() && dstart == 0 && destTemp[0] != '.' && sourceTemp == "0") return ""
            if (destTemp.indexOf('.') == -1) {
                if (destTemp.length == 3 && sourceTemp != ".") return ""
            } else {
                val arrays = destTemp.split('.')
                // Before the point the integer part stops at three digits, and after it the
                // fraction stops at two.
                if (dstart <= destTemp.indexOf('.')) {
                    if (arrays[0].length == 3) {
                        return ""
                    }
                } else {
                    if (arrays[1].length == 2) {
                        return ""
                    }
                }
            }
        }
        return source
    }

    private fun isIllegalInput(character: Char) = character > '9' || (character < '0' && character != '.')
}
