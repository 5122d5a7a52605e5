/*
 * Predicate over uploading image models that is true when the model's id is in ids or its sender's
 * number is in numbers.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel

import java.util.ArrayList

class ChatViewModelSubscribeUploadingFilter(private val ids:ArrayList<String>, private val numbers:ArrayList<String?>):(UploadingImageModel)->Boolean {
    override fun invoke(model: UploadingImageModel): Boolean {
        return ids.contains(model.id) || numbers.contains(model.from.number)
    }

}
