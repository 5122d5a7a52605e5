package com.baijiayun.liveuibase.error

import androidx.lifecycle.ViewModel

/**
 * What the room's error screen shows, set by the activity before the screen opens: how the error
 * is handled, a title and a message, and whether the partner's tech-support line is offered.
 */
class ErrorFragmentModel : ViewModel() {
    var handlerWay: ErrorType = ErrorType.ERROR_HANDLE_NOTHING
    var title: String = ""
    var content: String = ""
    var shouldShowTechContact: Boolean = false

    /**
     * All four values are set together. Until this runs, the defaults mean handle nothing, empty
     * title and content, and no tech-support line.
     */
    fun init(handlerWay: ErrorType, shouldShowTechContact: Boolean, title: String, content: String) {
        this.handlerWay = handlerWay
        this.shouldShowTechContact = shouldShowTechContact
        this.title = title
        this.content = content
    }
}
