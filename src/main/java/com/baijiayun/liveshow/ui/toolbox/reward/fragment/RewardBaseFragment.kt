/*
 * Builds a reward order from a reward config item and submits it through the live show view model,
 * closing the reward window on success, on failure and on a config change. Subclasses supply the
 * click handling and the balance check, while the RewardViewModel given to the constructor is
 * shared with them and also bounds the lifetime of the submit subscription. A config item with
 * both a name and an image URL is sent as a virtual gift (type 2), and any other item is sent as
 * cash (type 1).
 */
package com.baijiayun.liveshow.ui.toolbox.reward.fragment

import android.util.Log

import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.livecore.models.livereward.LPRewardModel
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveuibase.base.BasePadFragment
import com.uber.autodispose.AutoDispose

import kotlin.math.roundToInt

abstract class RewardBaseFragment(private val rewardViewModel: RewardViewModel) : BasePadFragment() {

    /**
     * 开始打赏
     */
    abstract fun clickToStartReward(price: Float?)


    /**
     * 余额是否不足
     */
    abstract fun isNotEnoughBalance(price: Float): Boolean


    /**
     * Gives subclasses access to the private constructor-supplied view model, which is the same
     * instance that receives the dismiss signal and scopes the reward subscription.
     */
    protected fun getRewardViewModel(): RewardViewModel {
        return rewardViewModel
    }


    /**
     * 是否未绑定手机号,用于查询余额
     */
    protected val isNotBindPhone: Boolean
        get() =//查询打赏信息为空时,认为没有绑定手机号
            routerViewModel.rewardPhone.isEmpty()
                    || routerViewModel.rewardToken.isEmpty()
                    || rewardViewModel.coinBalance.value == null || !rewardViewModel.coinBalance.value!!.first

    /**
     * 开始打赏
     * @param lpLiveRewardConfigModel
     */
    fun startReward(lpLiveRewardConfigModel: LPLiveRewardConfigModel) {
        val model = LPRewardModel()
        if (lpLiveRewardConfigModel.name != null && lpLiveRewardConfigModel.imgUrl != null) {//虚拟打赏,设置相关参数
            model.rewardName = lpLiveRewardConfigModel.name
            // The price is scaled by 100 and rounded, so 9.99 becomes 999, and the rounding keeps
            // float error from truncating it to 998.
            model.money = (100 * lpLiveRewardConfigModel.price).roundToInt()
            model.type = 2
            model.customImg = lpLiveRewardConfigModel.imgUrl
            model.specialEffects = lpLiveRewardConfigModel.specialEffects
            model.isFloat = lpLiveRewardConfigModel.isFloat
            model.token = routerViewModel.rewardToken
            model.giftUrl = lpLiveRewardConfigModel.giftUrl
        } else {//现金打赏,设置相关参数
            model.rewardName = "现金"
            model.money = (100 * lpLiveRewardConfigModel.price).roundToInt()
            model.type = 1
            // Cash rewards use an empty image, no special effects and no float, and leave giftUrl
            // unset.
            model.customImg = ""
            model.specialEffects = 0
            model.isFloat = false
            model.token = routerViewModel.rewardToken
        }
        routerViewModel.liveRoom.liveShowVM.startReward(model)
                .filter {
                    // When the server reports a changed config, the result is filtered out so no
                    // order code is stored, the window closes and a config refresh is triggered so
                    // the next attempt uses new values.
                    if (it.isConfigChange) {
                        showToastMessage("配置更新，请重试打赏")
                        rewardViewModel.notifyDismiss.postValue(true)//需要关闭窗口,重新设置reward信息
                        routerViewModel.liveRoom.liveShowVM.triggerUpdateRewardConfig()
                        return@filter false
                    }
                    true
                }
                .`as`(AutoDispose.autoDisposable(rewardViewModel))
                .subscribe({
                    // The order code is kept on the shared router view model, where it outlives
                    // this fragment.
                    routerViewModel.lastOrderCode = it.code
                    rewardViewModel.notifyDismiss.postValue(true)//关闭窗口
                }) {
                    // The failure path also closes the window, so the user never stays on a stuck
                    // reward screen.
                    showToastMessage("打赏失败：" + it.message)
                    Log.d("RewardBaseFragment", "startReward: " + it.message)
                    rewardViewModel.notifyDismiss.postValue(true)
                }
    }
}
