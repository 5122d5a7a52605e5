package com.baijiayun.liveuibase.toolbox.questionanswer

import androidx.lifecycle.MutableLiveData
import com.baijiayun.livecore.models.LPQuestionPubModel
import com.baijiayun.livecore.viewmodels.ToolBoxVM

/**
 * The room's questions and answers for the Q&A window: asking, replying and publishing go to the
 * room, and [questions] follows the room's list of questions.
 */
class QAStore(private val toolBoxVM: ToolBoxVM) {

    /**
     * Starts with the room's current list, so pages fill before the first update.
     */
    val questions = MutableLiveData<List<LPQuestionPubModel>>(toolBoxVM.questionList)
    /**
     * Stream errors are ignored and the last list stays shown. setValue needs the main thread, so
     * updates must arrive on it.
     */
    private val disposable = toolBoxVM.observableOfQuestionList.subscribe({ questions.value = it }, {})

    fun ask(content: String) = toolBoxVM.requestQuestionSend(content)

    fun reply(question: LPQuestionPubModel, answer: String) = toolBoxVM.requestQuestionReply(question.id, answer)

    fun publish(question: LPQuestionPubModel, publish: Boolean) = toolBoxVM.requestQuestionPublish(question.id, publish)

    /**
     * Stops following the room's list; call when the window is destroyed.
     */
    fun destroy() = disposable.dispose()
}
