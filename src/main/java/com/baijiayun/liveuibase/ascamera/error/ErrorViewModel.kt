/*
 * Holds the error screen's handling mode, content and button texts; init always replaces the mode
 * and content, but keeps the earlier button texts when empty strings are passed.
 */
package com.baijiayun.liveuibase.ascamera.error

import androidx.lifecycle.ViewModel

class ErrorViewModel : ViewModel() {
    var handlerWay: ErrorFragment.ErrorType = ErrorFragment.ErrorType.ERROR_HANDLE_CONFILICT
    /**
     * Reading this before init throws.
     */
    lateinit var content: String
    var positiveText = "继续连接"
    var negativeText = "退出"

    fun init(handlerWay: ErrorFragment.ErrorType, content: String = "", positiveText: String = "", negativeText: String = "") {
        this.handlerWay = handlerWay
        this.content = content
        if (positiveText.isNotEmpty()) {
            this.positiveText = positiveText
        }
        if (negativeText.isNotEmpty()) {
            this.negativeText = negativeText
        }
    }

}
