package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.widgets.dialog.CommonDialog
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveshow.ui.toolbox.reward.fragment.CashFragment
import com.baijiayun.liveshow.ui.toolbox.reward.fragment.GiftFragment
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.google.android.material.tabs.TabLayout
import io.reactivex.disposables.Disposable

class RewardNavigationDialogFragment(
    val tabs: List<String>,
    val routerViewModel: RouterViewModel
) :
    BaseDialogFragment() {
    private var clickListener: DialogInterface.OnDismissListener? = null
    private lateinit var rewardViewModel: RewardViewModel
    private var disposableOfRequestBalance: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_reward_navigation
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        contentBackgroundColor(android.R.color.transparent)
        rewardViewModel = ViewModelProvider(this, BaseViewModelFactory<RewardViewModel> {
            RewardViewModel(
                routerViewModel
            )
        }).get(RewardViewModel::class.java)
        rewardViewModel.tabs.apply {
            clear()
            addAll(tabs)
        }
        (`$`.id(R.id.reward_view_pager).view() as ViewPager).apply {
            adapter = object :
                FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return tabs.size
                }

                override fun getItem(position: Int): Fragment {
                    return getFragmentByTab(tabs[position])
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return when (tabs[position]) {
                        "cash" -> getString(R.string.bjy_show_reward_tab_cash)
                        "gift" -> getString(R.string.bjy_show_reward_tab_gift)
                        else -> null
                    }
                }
            }
            (`$`.id(R.id.reward_tab).view() as TabLayout).setupWithViewPager(this)
        }
        `$`.id(R.id.reward_window_close).clicked {
            rewardViewModel.notifyDismiss.value = true
        }
        subscribe()
    }

    private fun getFragmentByTab(tab: String): Fragment {
        return when (tab) {
            "cash" -> CashFragment(rewardViewModel)
            "gift" -> GiftFragment(rewardViewModel)
            else -> CashFragment(rewardViewModel)
        }
    }

    private fun subscribe() {
        rewardViewModel.notifyPhoneBind.observe(this) {
            showBindPhoneDialog()
        }
        rewardViewModel.notifyRecharge.observe(this) {
            showRemindDialog()
        }
        rewardViewModel.coinBalance.observe(this) {
            if (it.first) {
                `$`.id(R.id.tv_balance).text(getString(R.string.bjy_show_reward_balance_bind, it.second))
                `$`.id(R.id.tv_balance).visibility(View.VISIBLE)
            } else {
                `$`.id(R.id.tv_balance).text(getString(R.string.bjy_show_reward_balance_not_bind))
                `$`.id(R.id.tv_balance).visibility(View.GONE)
            }
        }
        rewardViewModel.notifyDismiss.observe(this) {
            dismissAllowingStateLoss()
        }
        updateAccountBalance()
    }

    private fun showBindPhoneDialog() {
        rewardViewModel.notifyDismiss.value = true
        routerViewModel.showPhoneBindDialog.postValue(Unit)
    }

    private fun showRemindDialog() {
        val mContext = context
        if (mContext != null) {
            CommonDialog(mContext, CommonDialog.ChoiceMode.Double_Red).apply {
                setMainDisplayText("充值提示");
                setMainTextColor(ContextCompat.getColor(mContext, R.color.base_white))
                setSubtitleDisplayText("当前余额不足，请充值");
                setSubtitleTextColor(ContextCompat.getColor(mContext, R.color.base_white))
                setNegative("取消") { di, i ->
                    di.dismiss()
                }
                setPositive("确定") { di, i ->
                    di.dismiss()
                    routerViewModel.showRechargeFragment.postValue(true)
                    rewardViewModel.notifyDismiss.postValue(true)
                }
                setWindowBackground(
                    DrawableBuilder().solidColor(Color.parseColor("#292B41"))
                        .cornerRadius(12.dp).build()
                )
                setWindowSize(345.dp, 188.dp)
                show()

                window?.apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        decorView.windowInsetsController?.show(WindowInsets.Type.systemBars())
                    } else {
                        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    }
                }
            }
        }
    }

    private fun updateAccountBalance() {
        if (TextUtils.isEmpty(routerViewModel.rewardToken)) {
            `$`.id(R.id.tv_balance).visibility(View.GONE)
            return
        }
        RxUtils.dispose(disposableOfRequestBalance)
        disposableOfRequestBalance =
            rewardViewModel.routerViewModel.liveRoom.liveShowVM.getAccountBalance(
                routerViewModel.rewardToken
            ).subscribe({ balance ->
                rewardViewModel.coinBalance.value = true to balance / 100f
            },
                { throwable ->
                    Log.d("RewardNavigationDialogFragment", "请求余额失败: " + throwable.message)
                    rewardViewModel.coinBalance.value = false to 0F
                })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListener?.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposableOfRequestBalance?.dispose()
        disposableOfRequestBalance = null
    }

    fun setOnDismissListener(clickListener: DialogInterface.OnDismissListener) {
        this.clickListener = clickListener
    }
}
