package com.baijiayun.liveuibase.toolbox.questionanswer

/**
 * Bits of a Q&A question's status: [status] is the bit of each state.
 */
enum class QuestionStatus(val status: Int) {
    QuestionUnReplied(1),
    QuestionReplied(2),
    QuestionPublished(4),
    QuestionUnPublished(8),
    /**
     * AllStatus is 1|2|4|8, so every state bit passes it.
     */
    AllStatus(15)
}
