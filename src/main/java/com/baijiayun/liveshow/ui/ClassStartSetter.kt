/*
 * Sets the router view model's class-started flag to true on every call and ignores its Int
 * argument.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class ClassStartSetter(private val routerViewModel: RouterViewModel) :(Int?) -> Unit{
    override fun invoke(integer: Int?) {
        routerViewModel.isClassStarted().value = true
    }
}
