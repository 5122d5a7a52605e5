/*
 * Creates a new LinkedBlockingQueue of uploading image models on each call, with the default
 * Integer.MAX_VALUE capacity and thread-safe operations.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel

import java.util.concurrent.LinkedBlockingQueue

object ImageMessageUploadingQueueFactory:()-> LinkedBlockingQueue<UploadingImageModel>{
    override fun invoke(): LinkedBlockingQueue<UploadingImageModel> {
        return LinkedBlockingQueue()
    }

}
