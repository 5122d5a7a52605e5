/*
 * Shows the products currently on sale in a drag-sortable list and sends the chosen order to the
 * live-show view model when the user saves. init binds the layout and builds a ProductAdapter. It
 * attaches an ItemTouchHelper whose MoveCallback forwards drags to the adapter, then fills the
 * list once. observeActions refills the list whenever the on-sale product stream emits.
 * MoveAdapterObserver reacts to adapter moves by restyling the rows at both ends of the move, so
 * the top row cannot go up and the bottom row cannot go down. binding and adapter are set only in
 * init, so the other members do nothing until init has run.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyShowFragmentShopSortBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * callback is called to leave this screen after back or a successful save, and it is also handed
 * to the adapter.
 */
class SortFragment(val callback: ProductAdapter.ProductCallback) : BasePadFragment() {

    var binding: BjyShowFragmentShopSortBinding? = null
    var adapter: ProductAdapter? = null
    private val moveAdapterObserver = MoveAdapterObserver()
    /**
     * Holds the pending save request so that a new tap can dispose of it before sending another.
     */
    private var disposeOfSort: Disposable? = null

    override fun getLayoutId() = R.layout.bjy_show_fragment_shop_sort

    override fun init(view: View) {
        super.init(view)
        binding = BjyShowFragmentShopSortBinding.bind(view)
        binding?.run {
            ivSortBack.setOnClickListener {
                callback.onBackToShop(this@SortFragment)
            }
            ivSortSave.setOnClickListener {
                adapter?.run {
                    // Disposing first means quick repeated taps leave only the latest order
                    // request alive.
                    RxUtils.dispose(disposeOfSort)
                    // Sends the adapter's list in its current order, which includes every drag
                    // applied through itemMove.
                    disposeOfSort = routerViewModel.liveRoom.liveShowVM.requestSortOnSellProducts(this.getProductList())
                        .subscribe({
                            // Only a true result closes the screen; a false result keeps the user
                            // here with no message.
                            if (it == true) {
                                ToastCompat.showToast(this@SortFragment.contextReference, "保存成功", Toast.LENGTH_SHORT)
                                callback.onBackToShop(this@SortFragment)
                            }
                        }, {
                            // A failure shows the throwable's message as a toast and keeps the
                            // screen open for another try.
                            ToastCompat.showToast(this@SortFragment.contextReference, "${it?.message}", Toast.LENGTH_SHORT)
                        })
                }
            }
            // The click listeners above read adapter only at click time, so creating it after them
            // still works.
            adapter = ProductAdapter(
                contextReference,
                routerViewModel.liveRoom,
                true,
                callback,
                routerViewModel.isSupportLiveShow
            )
            // Registered here and unregistered in onDestroy, so move events reach the observer
            // only while the fragment lives.
            adapter?.registerAdapterDataObserver(moveAdapterObserver)
            recyclerSortResult.layoutManager = LinearLayoutWrapManager(contextReference)
            recyclerSortResult.adapter = adapter
            val itemTouchHelper = ItemTouchHelper(MoveCallback())
            itemTouchHelper.attachToRecyclerView(recyclerSortResult)

            val products = routerViewModel.liveRoom.liveShowVM.getProductsOnSale()
            // Initial fill, so the list does not wait for the stream's first emission.
            updateSortResult(products)

            // Only in live-show mode, the container gets a themed background with 8dp rounded
            // corners.
            if (routerViewModel.isSupportLiveShow) {
                container.background = DrawableBuilder().solidColor(
                    ThemeDataUtil.getColorFromThemeConfigByAttrId(
                        view.context,
                        R.attr.base_theme_window_bg_color
                    )
                ).cornerRadius(getDp(8))
                    .build()
            }
        }
    }

    override fun observeActions() {
        super.observeActions()
        compositeDisposable.add(
            routerViewModel.liveRoom.liveShowVM.observableOfSellProducts.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding?.run {
                        // The emitted value is ignored and the list is re-read, so any update
                        // replaces the whole list, including unsaved drag order.
                        val products = routerViewModel.liveRoom.liveShowVM.getProductsOnSale()
                        updateSortResult(products)
                    }
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.unregisterAdapterDataObserver(moveAdapterObserver)
    }

    /**
     * setData runs even for an empty list, so old rows are cleared when the empty views appear.
     */
    private fun updateSortResult(list: List<LPLiveProductModel>) {
        binding?.run {
            if (list.isEmpty()) {
                ivSortEmptyIcon.visibility = View.VISIBLE
                tvSortEmptyDesc.visibility = View.VISIBLE
            } else {
                ivSortEmptyIcon.visibility = View.GONE
                tvSortEmptyDesc.visibility = View.GONE
            }
            adapter?.setData(list)
        }
    }

    inner class MoveAdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            // A move onto the same position changes no row, so there is nothing to restyle.
            if (fromPosition == toPosition) return
            binding?.run {
                val fromVH = recyclerSortResult.findViewHolderForAdapterPosition(fromPosition) as ProductAdapter.ViewHolder
                val toVH = recyclerSortResult.findViewHolderForAdapterPosition(toPosition) as ProductAdapter.ViewHolder
                adapter?.run {
                    // Example: with 5 items maxPosition is 4; moving row 3 to 4 gives row 3 both
                    // controls enabled and row 4 its down control disabled.
                    val maxPosition = this.itemCount - 1
                    updateVHEnableStatus(fromVH, fromPosition, maxPosition)
                    updateVHEnableStatus(toVH, toPosition, maxPosition)
                }
            }
        }

        // The first item cannot move further up and the last item cannot move further down
        private fun updateVHEnableStatus(viewHolder: ProductAdapter.ViewHolder, position: Int, maxPosition: Int) {
            // The 0 case is checked first, so with one item (maxPosition 0) that row counts as the
            // top: up is disabled and down stays enabled.
            when (position) {
                0 -> {
                    viewHolder.tvChangeShelfStateOrTop.isEnabled = false
                    viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(contextReference, R.color.base_assistant_text_color))
                    viewHolder.tvDetailOrDown.isEnabled = true
                    viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(contextReference, R.color.base_white))
                }
                maxPosition -> {
                    viewHolder.tvChangeShelfStateOrTop.isEnabled = true
                    viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(contextReference, R.color.base_white))
                    viewHolder.tvDetailOrDown.isEnabled = false
                    viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(contextReference, R.color.base_assistant_text_color))
                }
                else -> {
                    viewHolder.tvChangeShelfStateOrTop.isEnabled = true
                    viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(contextReference, R.color.base_white))
                    viewHolder.tvDetailOrDown.isEnabled = true
                    viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(contextReference, R.color.base_white))
                }
            }
        }
    }

    inner class MoveCallback : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only vertical drags are allowed; swipe flags are 0, so onSwiped is never triggered.
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Positions come from the adapter, so the adapter reorders its data. Returning true
            // tells ItemTouchHelper to accept the move and continue the drag from the new spot.
            adapter?.itemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }

}
