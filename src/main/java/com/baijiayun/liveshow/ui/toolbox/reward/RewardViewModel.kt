/*
 * Holds the tab titles and LiveData signals for the reward screen, including the chosen pay
 * method, either WE_PAY or NONE.
 */
package com.baijiayun.liveshow.ui.toolbox.reward

import androidx.lifecycle.MutableLiveData
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class RewardViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    val notifyPayMethod = MutableLiveData<PayMethod>()

    enum class PayMethod {
        WE_PAY,
        NONE
    }

    val tabs = arrayListOf<String>()
    val notifyPhoneBind = MutableLiveData<Unit>()
    val notifyRecharge = MutableLiveData<Unit>()
    val coinBalance = MutableLiveData<Pair<Boolean, Float>>()
    val notifyDismiss = MutableLiveData<Boolean>()

    /**
     * Registers nothing, so these fields only change when they are set from outside.
     */
    override fun subscribe() {
    }
}
