/*
 * Shows the gift list from the router view model in a paged horizontal grid and lets the viewer
 * pick one gift and send it as a reward. init builds the adapter, layout manager, scroll helper
 * and page indicator, then loads the data. observeActions reloads the list and resets the image
 * cache when the gift config changes. The selection lives in the fragment's selectedPosition,
 * which the inner adapter reads and writes. The send button calls clickToStartReward, which sends
 * free gifts at once and checks phone binding and balance for paid ones, all under one shared
 * click throttle.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.fragment

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveshow.ui.view.HorizontalPageLayoutManager
import com.baijiayun.liveshow.ui.view.PageIndicator
import com.baijiayun.liveshow.ui.view.PageScrollHelper
import com.baijiayun.liveuibase.listeners.CallbackManager

/**
 * 礼物页面view 实现类
 */
class GiftFragment(private val rewardViewModel: RewardViewModel) : RewardBaseFragment(rewardViewModel) {
    /**
     * Null until init creates it, which is why observeActions uses a safe call.
     */
    private var giftAdapter: GiftAdapter? = null
    /**
     * Adapter position of the chosen gift, -1 when none; the adapter uses it for highlighting and
     * clickToStartReward uses it to index giftModels.
     */
    private var selectedPosition = -1
    // loaded gift images, cached by adapter position
    lateinit var drawableList:Array<Drawable?>
    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_gift
    }

    override fun init(rootView: View) {
        super.init(rootView)
        // Sized to the current gift count so every adapter position has one cache slot.
        drawableList = arrayOfNulls<Drawable>(rewardViewModel.routerViewModel.giftModels.size)
        // Restores a selection saved before switching to phone binding or recharge, then resets it
        // to -1 so it is applied only once.
        selectedPosition = routerViewModel.lastGiftSelected
        routerViewModel.lastGiftSelected = -1
        val rvGift: RecyclerView = rootView.findViewById(R.id.recyclerView)
        val recyclerViewIndicator:PageIndicator = rootView.findViewById(R.id.recyclerViewIndicator)
        giftAdapter = GiftAdapter()

        // Pads and phones get different page grid arguments for the same gift list.
        if (DisplayUtils.isPad(requireContext())){
            rvGift.layoutManager = HorizontalPageLayoutManager(1, 8)
        }else {
            rvGift.layoutManager = HorizontalPageLayoutManager(2, 4)
        }

        val pageScrollHelper = PageScrollHelper()
        rvGift.adapter = giftAdapter
        // The indicator gets the same scroll helper the RecyclerView was set up with, and the
        // observer registered next lets it follow data changes.
        pageScrollHelper.setUpRecycleView(rvGift)
        recyclerViewIndicator.attachToRecyclerView(rvGift,pageScrollHelper)
        giftAdapter!!.registerAdapterDataObserver(recyclerViewIndicator.adapterDataObserver)

        // Loading the data after the observer is registered means the indicator already sees this
        // first change.
        giftAdapter!!.setDatas(rewardViewModel.routerViewModel.giftModels)

    }

    override fun observeActions() {
        super.observeActions()
        // A new array replaces the old one, so images cached under old positions are never shown
        // for the new list; the old array stays with any pending loads.
        rewardViewModel.routerViewModel.notifyGiftConfigChange.observe(this){
            drawableList = arrayOfNulls<Drawable>(rewardViewModel.routerViewModel.giftModels.size)
            giftAdapter?.setDatas(rewardViewModel.routerViewModel.giftModels)
        }

    }

    /**
     * Free gifts (null or 0 price) skip the phone and balance checks. A paid gift first needs a
     * bound phone, then enough balance. If either check fails, the position is kept in
     * lastGiftSelected so init can restore it later. For example, price 10 with a balance of 5
     * fires notifyRecharge and saves the selection.
     */
    override fun clickToStartReward(price: Float?) {
        if (price==null||price == 0f) {
            // Rejects a send within LIVE_SHOW_GIFT_SEND_TIME_OUT of the last accepted one. The
            // timestamp lives in routerViewModel and is updated only after the check passes, so
            // rejected taps do not extend the wait.
            if (System.currentTimeMillis() - routerViewModel.lastClickTimeMillis < LiveSDK.LIVE_SHOW_GIFT_SEND_TIME_OUT) {
                showToastMessage("请勿频繁打赏")
                return
            }
            routerViewModel.lastClickTimeMillis = System.currentTimeMillis()
            startReward(rewardViewModel.routerViewModel.giftModels[selectedPosition] as LPLiveRewardConfigModel)
        } else if (isNotBindPhone) {
            rewardViewModel.notifyPhoneBind.value = Unit
            routerViewModel.lastGiftSelected = selectedPosition
        } else if (isNotEnoughBalance(price)) {
            rewardViewModel.notifyRecharge.value = Unit
            routerViewModel.lastGiftSelected = selectedPosition
        } else {
            if (System.currentTimeMillis() - routerViewModel.lastClickTimeMillis < LiveSDK.LIVE_SHOW_GIFT_SEND_TIME_OUT) {
                showToastMessage("请勿频繁打赏")
                return
            }
            routerViewModel.lastClickTimeMillis = System.currentTimeMillis()
            startReward(rewardViewModel.routerViewModel.giftModels[selectedPosition] as LPLiveRewardConfigModel)
        }
    }

    /**
     * Reads the second value of the coin balance pair; a balance equal to the price counts as
     * enough.
     */
    override fun isNotEnoughBalance(price: Float): Boolean {
        return rewardViewModel.coinBalance.value!!.second < price
    }


    inner class GiftAdapter : RecyclerView.Adapter<GiftViewHolder>() {
        private var items: List<LPLiveRewardConfigModel> = ArrayList()
        /**
         * The holder drawn as selected, so a new selection can clear its highlight without a full
         * rebind.
         */
        private var lastSelectedViewHolder: GiftViewHolder? = null


        /**
         * Keeps the given list reference and rebinds all items; drawableList must be resized by
         * the caller to match.
         */
        fun setDatas(datas: List<LPLiveRewardConfigModel>) {
            items = datas
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bjy_show_item_gift, parent, false)
            return GiftViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: GiftViewHolder, position: Int) {
            val model = items[position]

            // Binding the selected position moves the highlight here from the earlier holder,
            // since recycling can place the selected item in a different holder.
            if (selectedPosition == position) {
                if (lastSelectedViewHolder != null) {
                    lastSelectedViewHolder?.itemView?.isSelected = false
                }

                viewHolder.itemView.isSelected = true
                lastSelectedViewHolder = viewHolder
                updateViewSelected(viewHolder, model)
            } else {
                viewHolder.itemView.isSelected = false
                updateViewNormal(viewHolder, model)
            }


            // The listener captures this bind's position and model. A tap styles this item as
            // selected, restyles the old one, stores the new position and notifies the global gift
            // click listener.
            viewHolder.itemView.setOnClickListener {
                it.isSelected = true
                updateViewSelected(viewHolder, model)
                // This guard keeps items[selectedPosition] in range when nothing is selected or
                // the list has shrunk.
                if (selectedPosition != -1 && selectedPosition < items.size) {
                    if (lastSelectedViewHolder != null) {
                        lastSelectedViewHolder?.itemView?.isSelected = false
                    }
                    // This restyles the holder that last held the selection, but only while it
                    // still shows the selected position.
                    if (lastSelectedViewHolder?.adapterPosition == selectedPosition) updateViewNormal(lastSelectedViewHolder, items[selectedPosition])
                }
                selectedPosition = position
                lastSelectedViewHolder = viewHolder
                CallbackManager.getInstance().giftClickListener?.onClick(model)
            }

            // Each Glide load targets the holder captured at bind time, and the image is shown only
            // if that holder still sits at the requested position. The drawable is still
            // cached under the position that was requested.
            context?.let {
                val cache = drawableList
                // A load starts only for a position with no cached drawable; cached drawables are
                // set directly.
                if (drawableList[position] == null) {
                    Glide.with(it)
                        .load(model.imgUrl)
                        .apply(RequestOptions().placeholder(R.drawable.bjy_show_ic_gift_placeholder))
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                cache[position] = resource
                                if (viewHolder.adapterPosition == position) viewHolder.ivGift.setImageDrawable(resource)
                            }

                            // Nothing is cached on failure, so the next bind of this position
                            // retries the load.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                if (viewHolder.adapterPosition == position) viewHolder.ivGift.setImageResource(R.drawable.bjy_show_ic_gift_placeholder)
                            }
                        })
                } else {
                    viewHolder.ivGift.setImageDrawable(drawableList[position])
                }
            }
            // The sticky badge shows for any nonzero specialEffects value.
            viewHolder.ivSticky.visibility =
                if (model.specialEffects == 0) View.GONE else View.VISIBLE

        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The selected style hides the separate price label, shows the price or the free text in
         * the name field, and wires the send button to this gift's price.
         */
        private fun updateViewSelected(viewHolder: GiftViewHolder, model: LPLiveRewardConfigModel) {
            viewHolder.tvPrice.visibility = View.GONE
            viewHolder.tvGiftName.text =
                if (model.price != 0f) getString(
                    R.string.bjy_show_reward_gift_price,
                    model.price
                ) else getString(R.string.bjy_show_reward_free)
            viewHolder.tvGiftSend.visibility = View.VISIBLE
            viewHolder.tvGiftSend.setOnClickListener { clickToStartReward(model.price) }
        }

        /**
         * Takes nullable arguments because the click handler passes lastSelectedViewHolder; a null
         * holder does nothing. Removing the send listener keeps the hidden button from sending.
         */
        private fun updateViewNormal(
            viewHolder: GiftViewHolder?,
            model: LPLiveRewardConfigModel?
        ) {
            if (viewHolder != null) {
                viewHolder.tvPrice.text =
                    if (model?.price != 0f) getString(
                        R.string.bjy_show_reward_gift_price,
                        model?.price
                    ) else getString(R.string.bjy_show_reward_free)
                viewHolder.tvPrice.visibility = View.VISIBLE
                viewHolder.tvGiftName.text = model?.name
                viewHolder.tvGiftSend.visibility = View.GONE
                viewHolder.tvGiftSend.setOnClickListener(null)
            }
        }

    }

    /**
     * Looks up the child views once per holder and sets the item background when each holder is
     * created.
     */
    class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivGift: ImageView = itemView.findViewById(R.id.iv_gift)
        val ivSticky: ImageView = itemView.findViewById(R.id.iv_sticky)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_gift_price)
        val tvGiftName: TextView = itemView.findViewById(R.id.tv_gift_name)
        val tvGiftSend: TextView = itemView.findViewById(R.id.tv_gift_send)

        init {
            itemView.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.bjy_show_bg_reward_item)
        }
    }


}
