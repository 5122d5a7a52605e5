/*
 * Shows a paged grid of preset cash reward amounts followed by a custom-amount entry, and sends a
 * reward for the chosen amount. CashAdapter builds its rows from the cash list on the router view
 * model and redraws whenever the observed config-change signal fires. Tapping a preset row marks
 * it selected and reveals its send button. The custom row instead opens an amount dialog. Both
 * paths end in clickToStartReward, which checks the amount, phone binding, balance and send
 * interval before calling startReward. The selected index is kept on the router view model while
 * the user goes off to bind a phone or recharge, so it can be restored afterwards.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.fragment

import android.app.Dialog
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.CustomCashDialog
import com.baijiayun.liveshow.ui.view.HorizontalPageLayoutManager
import com.baijiayun.liveuibase.listeners.CallbackManager

class CashFragment(private val rewardViewModel: RewardViewModel) : RewardBaseFragment(rewardViewModel) {

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_cash
    }

    /**
     * Adapter position of the highlighted row, or -1 when no row is selected. The adapter reads it
     * during binding to decide which row shows its send button.
     */
    private var selectedPosition = -1;
    private var cashAdapter: CashAdapter? = null

    override fun init(view: View) {
        super.init(view)

        // Restores the selection saved by clickToStartReward before it redirected to phone binding
        // or recharge, then clears it so the selection is only restored once.
        selectedPosition = routerViewModel.lastCashSelected
        routerViewModel.lastCashSelected = -1

        cashAdapter = CashAdapter()
        val recyclerView = view.findViewById<RecyclerView>(R.id.cash_recyclerView)
        val hpmLayoutManager = HorizontalPageLayoutManager(2, 3)
        recyclerView.layoutManager = hpmLayoutManager
        recyclerView.adapter = cashAdapter
        // setDatas appends the custom entry, so the grid shows it even when there are no preset
        // amounts.
        cashAdapter?.setDatas(rewardViewModel.routerViewModel.cashModels)
    }

    override fun observeActions() {
        super.observeActions()

        // Reloading the rows leaves selectedPosition unchanged, so the highlight stays on the same
        // index even if the amounts at that index change.
        rewardViewModel.routerViewModel.notifyCashConfigChange.observe(this, Observer {
            cashAdapter?.setDatas(rewardViewModel.routerViewModel.cashModels)
        })
    }

    /**
     * Checks run in a fixed order, and each failure returns early. For example, with minSetupMoney
     * 10 and price 5, the user sees the minimum-amount toast and the balance is never checked. The
     * throttle timestamp is stored only after every check passes, so rejected taps do not start
     * the cooldown.
     */
    override fun clickToStartReward(price: Float?) {
        if (price == null || price <= 0f) {
            showToastMessage("请选择打赏金额")
            return
        }
        if (price < routerViewModel.minSetupMoney) {
            showToastMessage("自定义金额低于最低额度¥${routerViewModel.minSetupMoney}")
            return
        }
        if (isNotBindPhone) {
            rewardViewModel.notifyPhoneBind.value = Unit
            routerViewModel.lastCashSelected = selectedPosition
            return
        }
        if (isNotEnoughBalance(price)) {
            rewardViewModel.notifyRecharge.value = Unit
            routerViewModel.lastCashSelected = selectedPosition
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - routerViewModel.lastClickTimeMillis < LiveSDK.LIVE_SHOW_GIFT_SEND_TIME_OUT) {
            showToastMessage("请勿频繁打赏")
            return
        }
        routerViewModel.lastClickTimeMillis = currentTimeMillis

        // Builds a config model that carries only the chosen price.
        startReward(LPLiveRewardConfigModel(null, null, 0).also {
            it.price = price
        })
    }

    override fun isNotEnoughBalance(price: Float): Boolean {
        // Compares the second value of the coin balance pair with the price. For example, a
        // balance of 5 and a price of 6 returns true, and so does a zero balance at any price.
        return rewardViewModel.coinBalance.value!!.second.toFloat() == 0f || rewardViewModel.coinBalance.value!!.second.toFloat() < price
    }

    class CashViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPrice: TextView = itemView.findViewById(R.id.tvCashPrice)
        val tvGiftSend: TextView = itemView.findViewById(R.id.tvCashSend)

        init {
            itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bjy_show_bg_reward_item)
        }
    }

    /**
     * Inner class, so it can read and write the fragment's selectedPosition and call its reward
     * and toast helpers.
     */
    inner class CashAdapter : RecyclerView.Adapter<CashViewHolder>() {
        private var COMMON_CASH = 0;
        private val CUSTOM_CASH = 1;
        private var items: MutableList<String> = mutableListOf<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashViewHolder {
            val from = LayoutInflater.from(parent.context).inflate(R.layout.bjy_show_item_cash, parent, false)
            return CashViewHolder(from)
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            // The last item is always the custom-amount entry
            return if (position == items.size - 1) {
                CUSTOM_CASH
            } else {
                COMMON_CASH
            }
        }

        override fun onBindViewHolder(viewHolder: CashViewHolder, position: Int) {
            val string = items.get(position)
            if (viewHolder.itemViewType == CUSTOM_CASH) {
                viewHolder.tvPrice.text = string
            } else {
                viewHolder.tvPrice.text = "¥$string"
            }
            if (selectedPosition == position) {
                // The custom label does not parse as a number, so it yields null. If that row were
                // ever wired to its send button, clickToStartReward would receive null and show
                // the choose-amount toast.
                updateViewSelected(viewHolder, string.toFloatOrNull())
            } else {
                updateViewNormal(viewHolder)
            }
            viewHolder.itemView.setOnClickListener {
                if (viewHolder.itemViewType == CUSTOM_CASH) {
                    // The custom row does not change the selection. A valid dialog amount is
                    // reported to the listener and sent straight away.
                    showCustomCashDialog() {
                        CallbackManager.getInstance().cashClickListener?.onClick(it.toString())
                        clickToStartReward(it)
                    }
                } else {
                    updateViewSelected(viewHolder, string.toFloatOrNull())
                    selectedPosition = position
                    val cashClickListener = CallbackManager.getInstance().cashClickListener
                    cashClickListener?.onClick(string)
                    // Rebinds every row so the row that was selected before drops its highlight
                    // and send button.
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Copies the input and appends the custom label last. For example, three amounts become
         * four rows, with the custom entry at index 3, which matches the check in getItemViewType.
         */
        fun setDatas(items: List<String>) {
            val newItems = mutableListOf<String>()
            newItems.addAll(items)
            newItems.add("自定义")
            this@CashAdapter.items = newItems
            notifyDataSetChanged()
        }

        private fun updateViewSelected(viewHolder: CashViewHolder, cash: Float?) {
            viewHolder.itemView.setSelected(true)
            viewHolder.tvGiftSend.visibility = View.VISIBLE
            viewHolder.tvGiftSend.setOnClickListener {
                clickToStartReward(cash)
            }
        }

        private fun updateViewNormal(viewHolder: CashViewHolder?) {
            if (viewHolder == null) {
                return
            }
            viewHolder.itemView.setSelected(false)
            viewHolder.tvGiftSend.visibility = View.GONE
            // Removes the send listener so a recycled holder cannot send the amount from the row
            // it showed before.
            viewHolder.tvGiftSend.setOnClickListener(null)
        }

        private fun showCustomCashDialog(action: ((Float) -> Unit)? = null) {
            val customCashDialog = CustomCashDialog(requireContext()) { dialog: Dialog, cash: Float ->
                if (cash < routerViewModel.minSetupMoney) {
                    showToastMessage("输入金额最低为${routerViewModel.minSetupMoney}元")

                    return@CustomCashDialog
                }
                action?.invoke(cash)
                dialog.dismiss()
            }
            customCashDialog.show()
            // The window is read after show() so the system bar settings apply to the dialog that
            // is now displayed. API 30 and later use the insets controller, and older versions use
            // the visibility flag.
            customCashDialog.window?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    it.getDecorView().getWindowInsetsController()?.show(WindowInsets.Type.systemBars())
                } else {
                    @Suppress("DEPRECATION")
                    it.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                }
            }

        }
    }
}
