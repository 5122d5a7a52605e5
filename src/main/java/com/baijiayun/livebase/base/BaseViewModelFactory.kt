package com.baijiayun.livebase.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory that builds a view model with [creator], for view models whose constructor takes
 * arguments. The provider calls it only when its store holds no instance of the class yet.
 */
class BaseViewModelFactory<VM : ViewModel>(private val creator: () -> VM) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = creator()
        require(modelClass.isInstance(viewModel)) {
            "${viewModel.javaClass.name} is not a ${modelClass.name}"
        }
        return modelClass.cast(viewModel)!!
    }
}
