/*
 * Handles an upload error by setting the model's status to 1 and then posting Unit to
 * notifyDataSetChange on the chat view model.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel

import kotlin.Unit

class ContinueUploadErrorHandler(private val model: UploadingImageModel, private val chatViewModel: ChatViewModel):(Throwable)->Unit{
    override fun invoke(it: Throwable) {
        // mark the upload as failed
        model.status = 1
        chatViewModel.notifyDataSetChange.postValue(Unit)
    }
 }
