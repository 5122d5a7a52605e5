/*
 * Builds a SpeakViewModel around the fragment's routerViewModel, read at each invocation, not at
 * construction.
 */
package com.baijiayun.liveuibase.panel

import com.baijiayun.liveuibase.viewmodel.SpeakViewModel

private class SpeakViewModelFactory(
    private val fragment: BaseSpeakFragment,
) : () -> SpeakViewModel {

    override fun invoke(): SpeakViewModel {
        return SpeakViewModel(fragment.routerViewModel)
    }
}
