/*
 * Adapter that lists live-show shop products in a RecyclerView and gives each row controls that
 * depend on who is viewing and what mode the list is in. getItemViewType picks one of four row
 * kinds from the sorting flag, the user's role and the product's shelf state. onCreateViewHolder
 * applies the fixed look for that kind, and onBindViewHolder fills in the product data and
 * attaches click handlers. Those handlers send requests through liveRoom.liveShowVM and report to
 * ProductCallback. All rows share productList, which setData replaces and which the drag and
 * top/bottom actions reorder in place.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.toast.ToastCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import java.text.DecimalFormat
import java.util.Collections

/**
 * isSorting is fixed for the adapter's lifetime, so either every row is a sort row or none is.
 * isMultiClass only changes the row background.
 */
class ProductAdapter(val context: Context,
                     val liveRoom: LiveRoom,
                     private val isSorting: Boolean,
                     val callback: ProductCallback,
                     private val isMultiClass: Boolean) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    // view types
    companion object{
        /**
         * Row kinds returned by getItemViewType. onCreateViewHolder uses them for per-kind setup
         * and onBindViewHolder uses them to choose listeners.
         */
        private const val ON_SALE = 0
        private const val ON_SALE_STUDENT = 1
        private const val NO_SHELF = 2
        private const val SORT_DRAG = 3
    }

    /**
     * Null until setData is called, and counted as empty. Moves change this list in place, so a
     * caller holding the same reference sees the new order.
     */
    private var productList: List<LPLiveProductModel>? = null

    /**
     * Every row kind inflates this same layout and looks its views up once. The kinds differ only
     * in visibility, text and colour.
     */
    inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        var ivIcon: ImageView = itemView.findViewById(R.id.live_show_product_icon)
        var tvOrder: TextView = itemView.findViewById(R.id.live_show_product_order)
        var tvProductName: TextView = itemView.findViewById(R.id.live_show_product_name)
        var tvBuy: TextView = itemView.findViewById(R.id.live_show_product_buy)
        var tvRealPrice: TextView = itemView.findViewById(R.id.live_show_product_real_price)
        var tvProductPrice: TextView = itemView.findViewById(R.id.live_show_product_price)
        var optContainer: RelativeLayout = itemView.findViewById(R.id.live_show_product_opt_container)
        var tvDetailOrDown:TextView = itemView.findViewById(R.id.live_show_product_check_detail_or_down)
        var tvChangeShelfStateOrTop:TextView = itemView.findViewById(R.id.live_show_product_change_shelf_state_or_top)
        var tvProductExplain: TextView = itemView.findViewById(R.id.live_show_product_explain)
        var tvDragTip: TextView = itemView.findViewById(R.id.tv_drag_tip)
        var tvExplainLabel: TextView = itemView.findViewById(R.id.live_show_explain_label)
        var explainLayer: View = itemView.findViewById(R.id.live_show_explain_layer)
        var container: View = itemView.findViewById(R.id.container)
        init {
            // Strikes through the original price so it reads as the pre-discount amount.
            tvProductPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Returns the live list rather than a copy, so it reflects the order after any drag or
     * top/bottom move.
     */
    fun getProductList(): List<LPLiveProductModel>? {
        return productList
    }

    /**
     * Does a full refresh because a new list can change the count, the order and each row's kind.
     */
    fun setData(productList: List<LPLiveProductModel>?) {
        this.productList = productList
        notifyDataSetChanged()
    }

    /**
     * Swaps exactly two entries, so the data matches the animated move only when the positions are
     * adjacent. For example, going from 1 to 3 swaps those two entries and leaves entry 2 where it
     * was.
     */
    fun itemMove(fromPosition:Int, toPosition:Int) {
        if (productList != null) {
            Collections.swap(productList, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    override fun getItemCount(): Int {
        return if (productList == null) 0 else productList!!.size
    }

    /**
     * Every row kind inflates this one layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.bjy_base_show_item_product, viewGroup, false)
        val viewHolder = ViewHolder(view)
        // Multi-class rooms paint the row with the theme's window background colour instead of the
        // layout's own background.
        if (isMultiClass) {
            viewHolder.container.background = DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(viewHolder.container.context, R.attr.base_theme_window_bg_color))
                .build()
        }
        // Fixed per-kind setup can be done once here, because RecyclerView reuses a holder only
        // for rows of the same view type.
        when (viewType) {
            ON_SALE -> {
                viewHolder.optContainer.visibility = View.VISIBLE
                viewHolder.tvBuy.visibility = View.GONE
                viewHolder.tvProductExplain.visibility = View.VISIBLE
                viewHolder.tvDragTip.visibility = View.GONE
                viewHolder.tvChangeShelfStateOrTop.text = context.getString(R.string.bjy_base_show_shop_turn_to_not_on_sale)
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_white))
                viewHolder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.live_sell_go2opt_bg)
                viewHolder.tvDetailOrDown.text = context.getString(R.string.bjy_base_show_shop_turn_to_detail)
            }
            // Student rows show only the buy button. The explain button and drag tip keep their
            // layout defaults.
            ON_SALE_STUDENT -> {
                viewHolder.optContainer.visibility = View.GONE
                viewHolder.tvBuy.visibility = View.VISIBLE
            }
            NO_SHELF -> {
                viewHolder.optContainer.visibility = View.VISIBLE
                viewHolder.tvBuy.visibility = View.GONE
                viewHolder.tvProductExplain.visibility = View.GONE
                viewHolder.tvDragTip.visibility = View.GONE
                viewHolder.tvChangeShelfStateOrTop.text = context.getString(R.string.bjy_base_show_shop_turn_to_on_sale)
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_white))
                viewHolder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.bjy_show_bg_enable_on_sale)
                // Off-shelf rows always allow putting the product on sale. For on-sale rows the
                // enabled state is decided at bind time in bindOnSale.
                viewHolder.tvChangeShelfStateOrTop.isEnabled = true
                viewHolder.tvDetailOrDown.text = context.getString(R.string.bjy_base_show_shop_turn_to_detail)
            }
            // In sort mode the two buttons become move-to-top and move-to-bottom.
            SORT_DRAG -> {
                viewHolder.optContainer.visibility = View.VISIBLE
                viewHolder.tvBuy.visibility = View.GONE
                viewHolder.tvProductExplain.visibility = View.GONE
                viewHolder.tvDragTip.visibility = View.VISIBLE
                viewHolder.tvChangeShelfStateOrTop.text = context.getString(R.string.bjy_base_show_shop_sort_top)
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_white))
                viewHolder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.live_sell_go2opt_bg)
                viewHolder.tvDetailOrDown.text = context.getString(R.string.bjy_base_show_shop_sort_bottom)
            }
        }
        return viewHolder
    }

    /**
     * Sorting takes priority, then role, then shelf state. A teacher's off-shelf product gives
     * NO_SHELF, and a student gets ON_SALE_STUDENT whatever the shelf state. With a null list a
     * teacher's row falls to NO_SHELF.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isSorting ){
            SORT_DRAG
        } else if (liveRoom.isTeacherOrAssistant) {
            if (productList != null && productList!![position].isOnShelf) ON_SALE else NO_SHELF
        } else {
            ON_SALE_STUDENT
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // This relies on the list being set, since getItemCount reports 0 while it is null.
        val product = productList!![position]
        viewHolder.tvProductName.text = product.name
        viewHolder.tvOrder.text = initOrder(product.serialNumber)
        // Price visibility is only toggled for students. Teachers and assistants keep the layout's
        // default visibility.
        if (liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
            if (liveRoom.liveShowVM.isProductPriceVisible) {
                viewHolder.tvProductPrice.visibility = View.VISIBLE
                viewHolder.tvRealPrice.visibility = View.VISIBLE
            } else {
                viewHolder.tvProductPrice.visibility = View.GONE
                viewHolder.tvRealPrice.visibility = View.GONE
            }
        }
        // A discount price of zero or less shows the free label. Otherwise it is formatted to two
        // decimals, so 12.5 becomes "12.50" inside the price-prefix string.
        if (product.discountPrice <= 0) {
            viewHolder.tvRealPrice.text = context.getString(R.string.bjy_base_show_shop_free)
        } else {
            viewHolder.tvRealPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.discountPrice))
        }
        // The original price is always formatted, even when the product is shown as free.
        viewHolder.tvProductPrice.text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.price))
        // Marks the row whose id matches the product currently being explained. Both views are
        // reset in the else branch because holders are reused.
        if (product.id.equals(liveRoom.liveShowVM.explainProduct.id)) {
            viewHolder.tvExplainLabel.visibility = View.VISIBLE
            viewHolder.explainLayer.visibility = View.VISIBLE
        } else {
            viewHolder.tvExplainLabel.visibility = View.GONE
            viewHolder.explainLayer.visibility = View.GONE
        }
        // The placeholder is shown while the product image loads into the reused icon view.
        val requestOptions = RequestOptions().placeholder(R.drawable.live_show_ic_empty_sell_list)
        Glide.with(context).asBitmap().load(product.imgUrl).apply(requestOptions).into(viewHolder.ivIcon)
        // Listeners are set on every bind because they capture this position's product, and the
        // holder may have shown another product before.
        when (viewHolder.itemViewType) {
            ON_SALE -> bindOnSale(viewHolder, product)
            ON_SALE_STUDENT -> viewHolder.tvBuy.setOnClickListener {
                callback.onOpenBrowserToBuy(product)
            }
            NO_SHELF -> {
                viewHolder.tvChangeShelfStateOrTop.setOnClickListener {
                    // Asks for the product to go on sale and reports the new state to the
                    // callback. The local list and row kind are left as they are until new data
                    // arrives.
                    liveRoom.liveShowVM.requestChangeSaleState(product.id, true)
                    callback.onProductShelfStateChanged(product, true)
                }
                viewHolder.tvDetailOrDown.setOnClickListener { callback.onOpenProductDetail(product) }
            }
            SORT_DRAG -> {
                bindSortDrag(viewHolder)
            }
        }
    }

    private fun bindOnSale(viewHolder: ViewHolder, product: LPLiveProductModel) {
        // Taking a product off sale is disabled only while that same product is being explained.
        // If no product is being explained, the button is enabled. The text colour follows the
        // same test.
        viewHolder.tvChangeShelfStateOrTop.isEnabled = TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id) || product.id != liveRoom.liveShowVM.explainProduct.id
        viewHolder.tvChangeShelfStateOrTop.setTextColor(
            ResourcesCompat.getColor(
            context.resources,
            if (TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id) || product.id != liveRoom.liveShowVM.explainProduct.id) R.color.base_white else R.color.base_assistant_text_color,
            null
            )
        )
        // The button reads "cancel" for the product being explained. Otherwise it shows the
        // explain text, using the partner's custom product name or a fixed fallback label.
        if (TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id)) {
            viewHolder.tvProductExplain.text = context.getString(R.string.bjy_base_show_shop_explain, if (!TextUtils.isEmpty(liveRoom.partnerConfig.productCustomRename)) liveRoom.partnerConfig.productCustomRename else "商品")
        } else if (product.id == liveRoom.liveShowVM.explainProduct.id) {
            viewHolder.tvProductExplain.text = context.getString(R.string.bjy_base_show_shop_cancel_explain)
        } else {
            viewHolder.tvProductExplain.text = context.getString(R.string.bjy_base_show_shop_explain, if (!TextUtils.isEmpty(liveRoom.partnerConfig.productCustomRename)) liveRoom.partnerConfig.productCustomRename else "商品")
        }
        viewHolder.tvChangeShelfStateOrTop.setOnClickListener {
            liveRoom.liveShowVM.requestChangeSaleState(product.id, false)
            callback.onProductShelfStateChanged(product, false)
        }
        viewHolder.tvDetailOrDown.setOnClickListener { callback.onOpenProductDetail(product) }
        // Explaining is refused with a toast while the product list is hidden from viewers.
        // Clicking the product already being explained sends an empty id to stop the explanation.
        // Clicking any other product switches the explanation to it.
        viewHolder.tvProductExplain.setOnClickListener {
            if (!liveRoom.liveShowVM.isProductVisible) {
                ToastCompat.showToast(context, context.getString(R.string.bjy_base_show_shop_explain_before), Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            if (!TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id) && TextUtils.equals(product.id, liveRoom.liveShowVM.explainProduct.id)) {
                liveRoom.liveShowVM.requestExplainProduct("")
            } else {
                liveRoom.liveShowVM.requestExplainProduct(product.id)
            }
        }
    }

    /**
     * The listeners read bindingAdapterPosition at click time, so they act on the row's current
     * position even after earlier moves.
     */
    private fun bindSortDrag(viewHolder: ViewHolder) {
        viewHolder.tvChangeShelfStateOrTop.setOnClickListener {
            topFirst(productList as ArrayList<LPLiveProductModel>, viewHolder.bindingAdapterPosition)
            // A full refresh is needed because a move shifts many rows and changes which rows are
            // first or last.
            this@ProductAdapter.notifyDataSetChanged()
        }
        viewHolder.tvDetailOrDown.setOnClickListener {
            downLast(productList as ArrayList<LPLiveProductModel>, viewHolder.bindingAdapterPosition)
            notifyDataSetChanged()
        }
        // One item disables both buttons, the first row disables only move-to-top, and the last
        // row disables only move-to-bottom. For example, with 3 items the row at position 2 has
        // top enabled and bottom disabled.
        if (itemCount == 1) {
            viewHolder.tvChangeShelfStateOrTop.isEnabled = false
            viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_assistant_text_color))
            viewHolder.tvDetailOrDown.isEnabled = false
            viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(context, R.color.base_assistant_text_color))
        } else if (viewHolder.bindingAdapterPosition == 0) {
            viewHolder.tvChangeShelfStateOrTop.isEnabled = false
            viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_assistant_text_color))
            viewHolder.tvDetailOrDown.isEnabled = true
            viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(context, R.color.base_white))
        } else if (viewHolder.bindingAdapterPosition == itemCount - 1) {
            viewHolder.tvChangeShelfStateOrTop.isEnabled = true
            viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_white))
            viewHolder.tvDetailOrDown.isEnabled = false
            viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(context, R.color.base_assistant_text_color))
        } else {
            viewHolder.tvChangeShelfStateOrTop.isEnabled = true
            viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_white))
            viewHolder.tvDetailOrDown.isEnabled = true
            viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(context, R.color.base_white))
        }
    }

    /**
     * Moves the item to index 0 and shifts the items before it down by one. For example, [A,B,C]
     * with position 2 becomes [C,A,B].
     */
    private fun topFirst(list: ArrayList<LPLiveProductModel>, position: Int) {
        val product = list.removeAt(position)
        list.add(0, product)
    }

    /**
     * Moves the item to the end and closes the gap. For example, [A,B,C] with position 0 becomes
     * [B,C,A].
     */
    private fun downLast(list: ArrayList<LPLiveProductModel>, position: Int) {
        val product = list.removeAt(position)
        list.add(product)
    }

    /**
     * Negative serial numbers are shown as "0". For example, -1 gives "0" and 7 gives "7".
     */
    private fun initOrder(order: Int): String {
        return if (order < 0) "0" else "$order"
    }

    /**
     * Implemented by the host screen. onProductShelfStateChanged is called after each shelf
     * request, with true meaning the product was put on sale.
     */
    interface ProductCallback {
        fun onProductShelfStateChanged(productModel: LPLiveProductModel, onShelf: Boolean)
        fun onOpenProductDetail(productModel: LPLiveProductModel)
        fun onOpenBrowserToBuy(productModel: LPLiveProductModel)
        fun onBackToShop(fragment: Fragment)
        fun onExplainProduct(productModel: LPLiveProductModel)
    }

}
