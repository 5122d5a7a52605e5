package com.baijiayun.liveuibase.handsuplist

import androidx.lifecycle.MutableLiveData
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * The users with a raised hand (the router's list) and the teacher's answer to them.
 */
class HandsUpViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    val handsupList: MutableLiveData<List<IUserModel>> get() = routerViewModel.handsupList

    /** Lets the user speak and takes them off the list. */
    fun agree(user: IUserModel) {
        routerViewModel.liveRoom.speakQueueVM.agreeSpeakApply(user.userId)
        remove(user)
    }

    /** Turns the user down: they are told, taken off the list and keep listening. */
    fun refuse(user: IUserModel) {
        routerViewModel.liveRoom.speakQueueVM.disagreeSpeakApply(user.userId)
        remove(user)
    }

    private fun remove(user: IUserModel) {
        // Matches on userId rather than on the object, so another model of the same user is
        // removed too. A null list becomes an empty one. LiveData's setValue must run on the main
        // thread.
        handsupList.value = handsupList.value.orEmpty().filter { it.userId != user.userId }
    }
}
