package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.KeyBoardObserver
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyRelativeLayout
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class RechargeDialogFragment(val routerViewModel: RouterViewModel) : BaseDialogFragment() {
    private lateinit var rewardViewModel: RewardViewModel
    private var clickListener: DialogInterface.OnDismissListener? = null
    private var selectedBalance = 0f
    private var keyBoardObserver: KeyBoardObserver? = null

    override fun getLayoutId() = R.layout.bjy_show_fragment_recharge

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        title(getString(R.string.bjy_show_recharge_title))
            .setTitleBackground(
                ContextCompat.getDrawable(
                    contextReference,
                    R.drawable.bjy_base_show_bg_window_dark
                )
            )
            .setTitleTextColor(ContextCompat.getColor(contextReference, R.color.live_white))
            .showCross()
            .contentBackgroundColor(
                ContextCompat.getColor(
                    contextReference,
                    R.color.bjy_base_show_window_bg_dark_color
                )
            )
        rewardViewModel = ViewModelProvider(
            this,
            BaseViewModelFactory { RewardViewModel(routerViewModel) }
        ).get(RewardViewModel::class.java)
        subscribe()
        val rgPayMethod = `$`.id(R.id.rg_pay_method).view() as RadioGroup
        rgPayMethod.setOnCheckedChangeListener { _, checkedId ->
            rewardViewModel.notifyPayMethod.postValue(getPayMethodById(checkedId))
        }
        rgPayMethod.clearCheck()
        rewardViewModel.notifyPayMethod.postValue(RewardViewModel.PayMethod.NONE)
        selectedBalance = 0f
        `$`.id(R.id.tv_pay_confirm).clicked {
            when (rewardViewModel.notifyPayMethod.value) {
                RewardViewModel.PayMethod.WE_PAY -> {
                    if (selectedBalance <= 0) {
                        showToast("请选择或输入有效金额")
                    } else {
                        preRecharge(selectedBalance)
                    }
                }
                else -> {}
            }
        }
        val rlRechargeAmount = `$`.id(R.id.rl_recharge_amount).view() as MoneyRelativeLayout
        activity?.let {
            keyBoardObserver = KeyBoardObserver()
            keyBoardObserver?.observe(it.findViewById(android.R.id.content), object :
                KeyBoardObserver.KeyboardListener {
                override fun onOpened(keyboardHeight: Int) {
                    rlRechargeAmount.notifyKeyBoardOpen()
                }

                override fun onClosed() {
                    rlRechargeAmount.notifyKeyBoardClose()
                }
            })
        }
        rlRechargeAmount.setItemSelectedListener(
            object : MoneyRelativeLayout.ItemSelectedListener {
                override fun itemSelected(money: Float, position: Int) {
                    selectedBalance = if (money > 0) {
                        money
                    } else {
                        0f
                    }
                    rewardViewModel.notifyPayMethod.postValue(rewardViewModel.notifyPayMethod.value)
                }
            }
        )
        val defItems = arrayListOf(
            MoneyRelativeLayout.MoneyModel("5.00", 5f),
            MoneyRelativeLayout.MoneyModel("10.00", 10f),
            MoneyRelativeLayout.MoneyModel("20.00", 20f),
            MoneyRelativeLayout.MoneyModel("50.00", 50f),
            MoneyRelativeLayout.MoneyModel("100.00", 100f),
            MoneyRelativeLayout.MoneyModel("200.00", 200f, true)
        )
        rlRechargeAmount.post {
            rlRechargeAmount.addMoneyItems(defItems, 3)
        }
    }

    private fun subscribe() {
        rewardViewModel.coinBalance.observe(this, {
            if (it.first) {
                `$`.id(R.id.tv_all_balance)
                    .text(getString(R.string.bjy_show_reward_balance_bind, it.second))
            } else {
                dismissAllowingStateLoss()
            }
        })
        rewardViewModel.notifyPayMethod.observe(this, {
            `$`.id(R.id.tv_pay_confirm).text(
                when (it) {
                    RewardViewModel.PayMethod.WE_PAY ->
                        getString(
                            R.string.bjy_show_recharge_confirm,
                            getString(R.string.bjy_show_recharge_wepay), selectedBalance
                        )
                    else -> "请选择一种支付方式"
                }
            )
        })
        updateAccountBalance()
    }

    private fun updateAccountBalance() {
        rewardViewModel.routerViewModel.liveRoom.liveShowVM
            .getAccountBalance(routerViewModel.rewardToken)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                rewardViewModel.coinBalance.value = Pair(true, it / 100f)
            }, {
                showToast("验证信息失效，请重新绑定：${it.message}")
                rewardViewModel.coinBalance.value = Pair(false, 0f)
            })
    }

    private fun getPayMethodById(resId: Int): RewardViewModel.PayMethod =
        when (resId) {
            R.id.rb_wepay -> RewardViewModel.PayMethod.WE_PAY
            else -> RewardViewModel.PayMethod.NONE
        }

    private fun preRecharge(money: Float) {
        rewardViewModel.routerViewModel.liveRoom.liveShowVM
            .getObservableOfStartRecharge(
                (money * 100).toInt(),
                routerViewModel.rewardToken
            ).`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe({
                dismissAllowingStateLoss()
                rewardViewModel.routerViewModel.callUpWePay.value = it
            }, {
                LPLogger.e("wtf", "获取充值订单信息失败 ${it.message}")
                showToast("获取充值订单信息失败：${it.message}")
            })
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams?) {
        super.setWindowParams(windowParams)
        windowParams!!.height = windowParams.height / 4 * 5
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListener?.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyBoardObserver?.release()
    }

    fun setOnDismissListener(clickListener: DialogInterface.OnDismissListener) {
        this.clickListener = clickListener
    }
}
