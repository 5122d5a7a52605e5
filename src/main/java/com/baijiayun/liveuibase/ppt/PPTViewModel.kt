package com.baijiayun.liveuibase.ppt

import androidx.lifecycle.MutableLiveData
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * State of the PPT panel that comes from the room: the hand-raise countdown while the user waits
 * for the teacher (seconds waited, seconds allowed).
 */
class PPTViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    /**
     * Each value is (seconds waited, seconds allowed) as the speak queue reports them.
     */
    val speakApplyCountDown = MutableLiveData<Pair<Int, Int>>()

    /** Raises the hand (speak status 1 while waiting); the countdown ends at the timeout (status 0). */
    fun requestSpeakApply() {
        // Set before the request so the waiting state shows at once. postValue in the callbacks
        // works from any thread, so the listener's thread does not matter.
        routerViewModel.speakApplyStatus.value = 1
        routerViewModel.liveRoom.speakQueueVM.requestSpeakApply(object : OnSpeakApplyCountDownListener {
            override fun onTimeOut() {
                routerViewModel.speakApplyStatus.postValue(0)
            }

            override fun onTimeCountDown(counter: Int, timeOut: Int) {
                speakApplyCountDown.postValue(counter to timeOut)
            }
        })
    }

    fun cancelSpeakApply() {
        routerViewModel.liveRoom.speakQueueVM.cancelSpeakApply()
        // Reset after the cancel is sent, so the button leaves the waiting state even if no
        // timeout arrives.
        routerViewModel.speakApplyStatus.value = 0
    }
}
