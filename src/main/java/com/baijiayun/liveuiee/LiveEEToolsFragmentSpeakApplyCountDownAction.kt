/*
 * Shows the fragment's speak-apply countdown from each non-null pair it receives, but only while
 * the router's speakApplyStatus equals 1.
 */
package com.baijiayun.liveuiee

internal class LiveEEToolsFragmentSpeakApplyCountDownAction(private val toolsViewModel: ToolsViewModel, private val fragment: LiveEEToolsFragment) : Function1<Pair<Int, Int>?, Unit> {
    override fun invoke(pair: Pair<Int, Int>?) {
        if (pair == null) {
            return
        }
        if (toolsViewModel.routerViewModel.speakApplyStatus.value == 1) {
            fragment.showSpeakApplyCountDown(pair.first, pair.second)
        }
    }
}
