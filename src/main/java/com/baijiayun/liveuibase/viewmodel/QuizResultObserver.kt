/*
 * Publishes a quiz-result message to the router's quizStatus as RES. It does so only when the
 * message has a quiz_id and no solution, and end_flag is not 1.
 */
package com.baijiayun.liveuibase.viewmodel

import android.text.TextUtils
import com.baijiayun.livebase.models.LPJsonModel
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.utils.JsonObjectUtil

class QuizResultObserver(viewModel: LiveRoomViewModel, private val routerViewModel: RouterViewModel)
    : BaseViewModel.DisposingObserver<LPJsonModel>() {
    override fun onNext(lpJsonModel: LPJsonModel) {
        val quizId = JsonObjectUtil.getAsString(lpJsonModel.data, "quiz_id")
        // solution counts as absent when the key is missing, is JSON null, or is an empty object.
        // For example, {"quiz_id":"q1","solution":{}} passes and is published.
        val solutionIsNull = !lpJsonModel.data.has("solution") || lpJsonModel.data.get("solution").isJsonNull || lpJsonModel.data.getAsJsonObject("solution").entrySet().isEmpty()
        // A missing end_flag counts as not set, since get returns null for a missing key.
        val endFlag = lpJsonModel.data.has("end_flag") && lpJsonModel.data.get("end_flag").asInt == 1
        // 当有solution字段或者end_flag为1时不回调数据给上层
        if (!TextUtils.isEmpty(quizId) && solutionIsNull && !endFlag) {
            routerViewModel.quizStatus.value = RouterViewModel.QuizStatus.RES to lpJsonModel
        }
    }
}
