/*
 * Clears the class-started flag before setting classEnd to Unit, so the flag is already false when
 * classEnd changes; the Int argument is unused.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class ClassEndSetter(private val routerViewModel: RouterViewModel) :(Int?) -> Unit{
    override fun invoke(integer: Int?) {
        routerViewModel.isClassStarted().value = false
        routerViewModel.classEnd.value = Unit
    }
}
