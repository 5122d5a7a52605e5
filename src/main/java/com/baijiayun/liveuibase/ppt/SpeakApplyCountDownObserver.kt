/*
 * Shows the speak-apply countdown with the pair's two values only when a pair arrives and
 * speakApplyStatus is 1; other updates are ignored.
 */
package com.baijiayun.liveuibase.ppt

private class SpeakApplyCountDownObserver(
    private val model: PPTViewModel,
    private val fragment: BasePPTFragment
) : (Pair<Int, Int>?) -> Unit {

    override fun invoke(pair: Pair<Int, Int>?) {
        if (pair != null && model.routerViewModel.speakApplyStatus.value == 1) {
            fragment.showSpeakApplyCountDown(pair.first, pair.second)
        }
    }
}
