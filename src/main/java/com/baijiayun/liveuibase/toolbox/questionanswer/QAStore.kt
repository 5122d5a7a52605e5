package com.baijiayun.liveuibase.toolbox.questionanswer

import androidx.lifecycle.MutableLiveData
import com.baijiayun.livebase.models.imodels.IUserModel

/**
 * The room's questions and answers for the Q&A window. The room API has no Q&A request, so the
 * questions asked and answered from this app are kept here for the session.
 */
object QAStore {

    /** A question, its answer (null until replied) and its [QuestionStatus] bits. */
    data class Question(
        val id: Long,
        val from: IUserModel,
        val content: String,
        val time: Long,
        var answer: String? = null,
        var status: Int = QuestionStatus.QuestionUnReplied.status or QuestionStatus.QuestionUnPublished.status
    )

    val questions = MutableLiveData<List<Question>>(emptyList())
    private var nextId = 1L

    fun ask(from: IUserModel, content: String) {
        questions.value = questions.value.orEmpty() + Question(nextId++, from, content, System.currentTimeMillis())
    }

    fun reply(question: Question, answer: String) {
        question.answer = answer
        question.status = (question.status and QuestionStatus.QuestionUnReplied.status.inv()) or QuestionStatus.QuestionReplied.status
        questions.value = questions.value
    }

    fun publish(question: Question, publish: Boolean) {
        val pub = QuestionStatus.QuestionPublished.status
        val unpub = QuestionStatus.QuestionUnPublished.status
        question.status = if (publish) (question.status and unpub.inv()) or pub else (question.status and pub.inv()) or unpub
        questions.value = questions.value
    }
}
