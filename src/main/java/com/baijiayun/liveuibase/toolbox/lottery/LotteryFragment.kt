/*
 * Builds the lottery result screen in init. It inflates the content layout into the fragment, adds
 * one row per winner, and tells the current user whether they won. lotteryResult has to be set
 * before init runs. If it is null, no rows are added and the not-won tip shows. The close button
 * removes the fragment.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.view.LayoutInflater
import android.view.View

import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyFragmentLotteryBinding
import com.baijiayun.liveuibase.databinding.BjyItemLotteryBinding
import com.baijiayun.liveuibase.databinding.BjyLayoutLotteryContentBinding

/**
 * The result of a lottery: each winner with the prize, and whether this user is one of them.
 */
class LotteryFragment : BasePadFragment() {

    var lotteryResult: LPLotteryResultModel? = null

    override fun getLayoutId(): Int = R.layout.bjy_fragment_lottery

    override fun init(view: View) {
        val binding = BjyFragmentLotteryBinding.bind(view)
        val inflater = LayoutInflater.from(view.context)
        val content = BjyLayoutLotteryContentBinding.inflate(inflater, binding.lotteryContentLayout, false)
        binding.lotteryContentLayout.addView(content.root, LotteryFragmentContentLayoutParamsFactory())
        val winners = lotteryResult?.winners.orEmpty()
        for (winner in winners) {
            val item = BjyItemLotteryBinding.inflate(inflater, content.llContainer, true)
            item.tvUserName.text = winner.name
            item.tvGiftName.text = winner.giftName
        }
        val user = routerViewModel.liveRoom.currentUser
        content.tvNickname.text = user.name
        // A win is found by matching the user's number, not the name, so two users with the same
        // name are told apart.
        content.tvLotteryTip.setText(if (winners.any { it.number == user.number }) R.string.bjy_base_lottery_won
                else R.string.bjy_base_lottery_not_won)
        // Claiming the prize is the lottery tool's; this screen only shows the result.
        binding.btnSubmit.visibility = View.GONE
        binding.ivSubmit.visibility = View.GONE
        binding.ivClose.setOnClickListener {
            // Allowing state loss lets close work even after the activity has saved its state.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
