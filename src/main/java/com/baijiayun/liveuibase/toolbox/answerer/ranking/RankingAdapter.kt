/*
 * Shows the answer ranking rows and tracks which users can be praised, using three userNumber
 * lists. curCanPraiseList holds users still praisable in the current list. waitPraiseList holds
 * rows the user has ticked. hasPraisedList holds users already praised, whose rows can no longer
 * be ticked. Row taps, selectAll, praisedUser and updateAward move users between these lists, and
 * each change reports a select-all status (-1 to 2) through SelectedListener. setRankList must run
 * first, because curCanPraiseList is filled only there.
 */
package com.baijiayun.liveuibase.toolbox.answerer.ranking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.models.GroupItem
import com.baijiayun.livecore.models.LPAnswerRankModel
import com.baijiayun.livecore.models.LPGroupItem
import com.baijiayun.livecore.models.LPInteractionAwardModel
import com.baijiayun.livecore.models.LPUserAnswerDetail
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseAnswerWindowRankingItemBinding

class RankingAdapter(
        private val context: Context,
        private var lpGroupItems: List<LPGroupItem>,
        private var currentGroup: GroupItem,
        private var awardValue: LPInteractionAwardModel.AwardValue? = null,
        private val selectedListener: SelectedListener
) : RecyclerView.Adapter<RankingAdapter.RankingViewHolder>() {

    /**
     * Rows in display order; setRankList replaces the whole list each time.
     */
    private val rankContentList = arrayListOf<LPAnswerRankModel.AnswerRankContent>()
    private val waitPraiseList = arrayListOf<String>()  //代点赞名单
    private val hasPraisedList = arrayListOf<String>()  //已经点赞的名单
    private val curCanPraiseList = arrayListOf<String>()  //当次的可点赞的名单
    /**
     * Keyed by userNumber. While this is null, every row shows the false icon.
     */
    private var userNumber2DetailMap: Map<Any?, LPUserAnswerDetail>? = null

    class RankingViewHolder(val binding: BjyBaseAnswerWindowRankingItemBinding) : RecyclerView.ViewHolder(binding.root)
    interface SelectedListener {
        /**
         * @param selectedStatus 全选点赞的状态 -1不可点赞，0为未点赞，1为点赞部分，2为点赞全选
         */
        fun selected(selectedStatus: Int)
    }


    /**
     * Replaces the rows, drops pending ticks and rebuilds curCanPraiseList, but keeps
     * hasPraisedList across calls. Example: rows A, B, C with B already praised give
     * curCanPraiseList [A, C].
     */
    fun setRankList(list: List<LPAnswerRankModel.AnswerRankContent>) {
        rankContentList.clear()
        rankContentList.addAll(list)
        waitPraiseList.clear()
        curCanPraiseList.clear()
        for (item in rankContentList) {
            if (!hasPraisedList.contains(item.userNumber)) { //当次未点赞的用户有
                curCanPraiseList.add(item.userNumber)
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        // Inflated against the parent without attaching, so RecyclerView attaches the row itself.
        val binding = BjyBaseAnswerWindowRankingItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.bjy_base_answer_window_ranking_item, parent, false)
        )
        return RankingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
        val binding = holder.binding
        val item = rankContentList[position]

        if (hasPraisedList.contains(item.userNumber)) {//用户状态显示
            binding.viewSelect.visibility = View.INVISIBLE
            binding.root.isClickable = false
        } else {
            binding.viewSelect.visibility = View.VISIBLE
            binding.root.isClickable = true
            // Views are recycled, so the tick is restored from waitPraiseList on every bind.
            binding.viewSelect.isSelected = waitPraiseList.contains(item.userNumber)
        }

        // The listener is replaced on every bind, so it always captures this row's item.
        binding.root.setOnClickListener {
            val isSelected = binding.viewSelect.isSelected
            if (isSelected) {
                waitPraiseList.remove(item.userNumber)
            } else {
                waitPraiseList.add(item.userNumber)
            }
            binding.viewSelect.isSelected = !isSelected


            // Status comes from list sizes. Example: with 3 praisable users, ticking 2 reports 1,
            // ticking the third reports 2, and unticking all reports 0.
            if (waitPraiseList.size == 0) {
                callBackSelected(0)
            } else if (waitPraiseList.size == curCanPraiseList.size) {
                callBackSelected(2)
            } else {
                callBackSelected(1)
            }
        }

        // Clears any medal left by a recycled view before the rank is drawn.
        binding.tvRankingNumber.setBackgroundResource(0)
        // Only group id 0 shows medals, for ranks 1 to 3, with blank text; other ranks, and every
        // rank in other groups, show the number.
        if (currentGroup.id == 0) {
            binding.tvRankingNumber.text = " "
            when (item.rank) {
                1 -> binding.tvRankingNumber.setBackgroundResource(R.drawable.base_answer_rank_first_icon)
                2 -> binding.tvRankingNumber.setBackgroundResource(R.drawable.base_answer_rank_second_icon)
                3 -> binding.tvRankingNumber.setBackgroundResource(R.drawable.base_answer_rank_third_icon)
                else -> binding.tvRankingNumber.text = item.rank.toString()
            }
        } else {
            binding.tvRankingNumber.text = item.rank.toString()
        }

        binding.tvRankingName.text = item.userName

        if (lpGroupItems.isEmpty()) {
            binding.tvGroupName.visibility = View.GONE
        } else {
            binding.tvGroupName.visibility = View.VISIBLE
            // Unknown group ids fall back to the default group from getGroupItemWithId.
            binding.tvGroupName.text = getGroupItemWithId(item.groupId).groupItemModel.name
        }

        // The true icon needs both the map and an entry for this user with isCorrect set; anything
        // else shows the false icon.
        val resId = if (userNumber2DetailMap == null) {
            R.drawable.base_answer_false_icon
        } else if (userNumber2DetailMap!![item.userNumber] != null) {
            val lpUserAnswerDetail = userNumber2DetailMap!![item.userNumber]!!
            if (lpUserAnswerDetail.isCorrect) R.drawable.base_answer_true_icon else R.drawable.base_answer_false_icon
        } else {
            R.drawable.base_answer_false_icon
        }
        binding.ivAnswerTrueOrFalse.setImageResource(resId)
        // With a praise record, the row shows its praise count. Otherwise the score is hidden and
        // formatted with 0.
        binding.tvPraiseScore.text = context.getString(R.string.base_ranking_score, if (hasPraiseValue(item.userNumber)) {
            binding.tvPraiseScore.visibility = View.VISIBLE
            awardValue!!.recordAward[item.userNumber]!!.typeCount["praise"]
        } else {
            binding.tvPraiseScore.visibility = View.INVISIBLE
            0
        })
    }

    /**
     * @param userNumber
     * @return 是否点过赞
     */
    private fun hasPraiseValue(userNumber: String): Boolean {
        // True when the user has an award record with a non-null typeCount, and its praise count
        // is absent or non-zero. Example: a count of 0 gives false.
        return (awardValue != null && awardValue!!.recordAward.isNotEmpty() && awardValue!!.recordAward[userNumber] != null && awardValue!!.recordAward[userNumber]!!.typeCount != null
                && (awardValue!!.recordAward[userNumber]!!.typeCount["praise"] == null
                || awardValue!!.recordAward[userNumber]!!.typeCount["praise"] != 0))
    }

    override fun getItemCount() = rankContentList.size

    /**
     * Linear search by id. A miss builds a new group with id 0 and a fixed name.
     */
    private fun getGroupItemWithId(groupId: Int): LPGroupItem {
        for (item in lpGroupItems) {
            if (item.id == groupId) {
                return item
            }
        }
        val defaultGroupItem = LPGroupItem(0)
        defaultGroupItem.groupItemModel = GroupItem(0)
        defaultGroupItem.groupItemModel.name = "全部分组"
        return defaultGroupItem
    }

    fun selectAll(status: Int) {
        // Adds each row that is neither praised nor already ticked, so no duplicates appear. Any
        // other status clears all ticks. The listener is not called here.
        if (status == 2) { //全选 且 去掉已经点过赞的用户
            for (item in rankContentList) {
                if (!hasPraisedList.contains(item.userNumber) && !waitPraiseList.contains(item.userNumber)) {
                    waitPraiseList.add(item.userNumber)
                }
            }
        } else {
            waitPraiseList.clear()
        }
        notifyDataSetChanged()
    }

    fun callBackSelected(selectedStatus: Int) {
        selectedListener.selected(selectedStatus)
    }

    fun getWaitPraiseList(): List<String> {
        // Returns a copy, so callers cannot change the adapter's list.
        return ArrayList(waitPraiseList)
    }


    /**[LPInteractionAwardModel]发奖
     * 点赞后设置状态无法再次点赞
     * @param userNumber
     */
    fun praisedUser(userNumber: String) {
        // Only a ticked user moves to hasPraisedList, but the user leaves curCanPraiseList either
        // way. No rows are redrawn here.
        if (waitPraiseList.contains(userNumber)) {
            waitPraiseList.remove(userNumber)
            hasPraisedList.add(userNumber)
        }

        curCanPraiseList.remove(userNumber)
        // Reports -1 when nobody is praisable, otherwise 0, whatever ticks remain.
        if (isPraisedFull()) {
            selectedListener.selected(-1)
        } else {
            selectedListener.selected(0)
        }
    }

    fun isPraisedFull(): Boolean {
        // Also true before any setRankList call, or for an empty list.
        return curCanPraiseList.size == 0
    }

    /**分组变更时 更新信息
     * @param groups
     * @param selectedGroupItem
     */
    fun updateGroups(groups: List<LPGroupItem>, selectedGroupItem: GroupItem) {
        // No notify is sent, so new groups show on the next bind.
        lpGroupItems = groups
        currentGroup = selectedGroupItem
    }

    fun updateDetail(detailMap: Map<Any?, LPUserAnswerDetail>?) {
        userNumber2DetailMap = detailMap
        notifyDataSetChanged()
    }

    /**
     * 更新点赞的分数
     * @param value
     */
    fun updateAward(value: LPInteractionAwardModel.AwardValue?) {
        // The value is always stored, because onBindViewHolder reads praise counts from it.
        awardValue = value
        // Only when to is "-1" and toStudents is non-empty: each listed student becomes praised
        // and unpraisable.
        if ("-1" == value?.to && awardValue?.toStudents != null && awardValue!!.toStudents.isNotEmpty()) { //给选中的学生点赞
            for (s in awardValue!!.toStudents) {
                hasPraisedList.add(s)
                curCanPraiseList.remove(s)
                waitPraiseList.remove(s)
            }
            //重新赋值全选状态
            if (isPraisedFull()) selectedListener.selected(-1)
            else {
                // Same size rule as the row tap handler.
                if (waitPraiseList.size == 0) {
                    selectedListener.selected(0)
                } else if (waitPraiseList.size == curCanPraiseList.size) {
                    selectedListener.selected(2)
                } else {
                    selectedListener.selected(1)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 重置数据 但是保留当次点赞信息
     */
    fun reset() {
        // curCanPraiseList and the rows are kept until the next setRankList. Nothing is redrawn.
        waitPraiseList.clear()
        hasPraisedList.clear()
    }


}
