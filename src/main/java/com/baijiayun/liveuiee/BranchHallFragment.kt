/*
 * Shows the branch halls of a live room as label tabs over a horizontal row of cards.
 * branchHallInfoList is read once in onViewCreated, so it has to be filled before the view is
 * created. Each group with a non-empty list gets a RadioButton tagged with its list index, and the
 * group holding the current room (roomId from the arguments) starts checked. selectIndex names the
 * group whose cards createScrollView puts in itemContainer, and switching tabs rebuilds them.
 * Tapping a card for another room passes it to the listener from setItemClickListener.
 */
package com.baijiayun.liveuiee

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPBranchHallInfo
import com.baijiayun.livecore.models.LPBranchHallListInfo
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuiee.databinding.BjyEeFragmentBranchHallBinding
import com.baijiayun.liveuiee.databinding.BjyEeItemBranchHallBinding

class BranchHallFragment : BasePadFragment() {

    companion object {
        const val ROOM_ID = "room_id"

        fun newInstance(roomId: String): BranchHallFragment {
            return BranchHallFragment().apply {
                arguments = Bundle().apply {
                    putString(ROOM_ID, roomId)
                }
            }
        }
    }

    /**
     * Null when no arguments were set and empty when the bundle lacks the key; either way no card
     * matches the current room.
     */
    private val roomId: String? by lazy { arguments?.getString(ROOM_ID, "") }
    private var _binding: BjyEeFragmentBranchHallBinding? = null
    /**
     * Only valid between onViewCreated and onDestroyView; outside that span the !! throws.
     */
    private val binding: BjyEeFragmentBranchHallBinding get() = _binding!!
    var branchHallInfoList = ArrayList<LPBranchHallListInfo>()
    private var selectIndex = 0

    private var itemClickListener: ((LPBranchHallInfo) -> Unit)? = null
    override fun getLayoutId(): Int {
        return R.layout.bjy_ee_fragment_branch_hall
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = BjyEeFragmentBranchHallBinding.bind(view)
        // A single unlabelled group leaves nothing to choose between, so the tab row is hidden and
        // only that group's cards are shown.
        if (branchHallInfoList.size == 1 && TextUtils.isEmpty(branchHallInfoList[0].labelName)) {
            binding.tabScrollView.visibility = View.GONE
        } else {
            // Unchecked tabs use the assistant text colour and the checked tab uses the product
            // colour.
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )
            val colorList = ColorStateList(
                states, intArrayOf(
                    ContextCompat.getColor(context!!, R.color.base_assistant_text_color),
                    ContextCompat.getColor(context!!, R.color.base_theme_live_product)
                )
            )
            branchHallInfoList.forEachIndexed { index, branchHallListInfo ->
                if (!branchHallListInfo.list.isNullOrEmpty()) {
                    val radioButton = RadioButton(context).apply {
                        setTextColor(colorList)
                        text = branchHallListInfo.labelName
                        id = View.generateViewId()
                        buttonDrawable = null
                        // The tag keeps the index in branchHallInfoList, which the checked-change
                        // listener reads back; because empty groups are skipped, tags and child
                        // positions in radioGroup can differ.
                        tag = index
                        setPadding(0, getDp(2).toInt(), 0, getDp(2).toInt())
                    }
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    if (index != 0) {
                        params.leftMargin = getDp(12).toInt()
                    }
                    binding.radioGroup.addView(radioButton, params)
                    // If the current room appears in several groups, the last matching group wins
                    // both selectIndex and the checked state.
                    branchHallListInfo.list.forEach {
                        if (TextUtils.equals(roomId, it.branchRoomId)) {
                            selectIndex = index
                            radioButton.isChecked = true
                        }
                    }
                }
            }
        }
        // With no match selectIndex stays 0, so the first group's cards show while no tab is
        // checked.
        if (selectIndex < branchHallInfoList.size) {
            createScrollView(view, branchHallInfoList[selectIndex].list)
        }
        // Set after the initial isChecked calls, so the starting selection does not trigger a
        // rebuild; reselecting the group already shown does nothing.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, id ->
            val radioButton = radioGroup.findViewById<RadioButton>(id)
            if (radioButton.tag is Int && radioButton.tag != selectIndex) {
                selectIndex = radioButton.tag as Int
                binding.itemContainer.removeAllViews()
                createScrollView(view, branchHallInfoList[selectIndex].list)
            }
        }
        binding.expandTv.setOnClickListener {
            // isSelected true means collapsed: a tap then shows cards and tabs and relabels to
            // close, otherwise it hides both and relabels to expand.
            if (binding.expandTv.isSelected) {
                binding.scrollView.visibility = View.VISIBLE
                binding.tabScrollView.visibility = View.VISIBLE
                binding.expandTv.text = getString(R.string.bjy_ee_close)
                binding.expandTv.isSelected = false
            } else {
                binding.scrollView.visibility = View.GONE
                binding.tabScrollView.visibility = View.GONE
                binding.expandTv.text = getString(R.string.bjy_ee_expand)
                binding.expandTv.isSelected = true
            }
        }
        // Starts expanded; tabScrollView is not touched here, so a tab row hidden above stays
        // hidden.
        binding.expandTv.text = getString(R.string.bjy_ee_close)
        binding.expandTv.isSelected = false
        binding.scrollView.visibility = View.VISIBLE
    }

    private fun createScrollView(view: View, list: List<LPBranchHallInfo>) {
        list.forEach {
            val subBinding = BjyEeItemBranchHallBinding.inflate(layoutInflater)
            DisplayUtils.setRoundCorner(subBinding.root, view.context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
            Glide.with(view.context).load(it.backgroundImg).into(subBinding.bgIv)
            subBinding.titleTv.text = it.branchTitle
            // displayOrder 0 marks a card that shows the main-branch label.
            subBinding.mainBranchTv.visibility = if (it.displayOrder == 0) View.VISIBLE else View.GONE
            // The current room's card gets a 1dp stroke in the theme product colour with the
            // shared corner radius.
            if (TextUtils.equals(roomId, it.branchRoomId)) {
                subBinding.root.background = DrawableBuilder()
                    .strokeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(view.context, R.attr.base_theme_live_product_color))
                    .cornerRadius(view.context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                    .strokeWidth(getDp(1f).toInt())
                    .build()
            }
            subBinding.root.setOnClickListener { _ ->
                if (!TextUtils.equals(roomId, it.branchRoomId)) {
                    itemClickListener?.invoke(it)
                }
            }
            // Each card is a fixed 108 by 64 dp with 6dp of space after it.
            val params = LinearLayout.LayoutParams(getDp(108f).toInt(), getDp(64f).toInt())
            params.marginEnd = getDp(6f).toInt()
            binding.itemContainer.addView(subBinding.root, params)
        }
    }

    fun setItemClickListener(listener: ((LPBranchHallInfo) -> Unit)?) {
        itemClickListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
