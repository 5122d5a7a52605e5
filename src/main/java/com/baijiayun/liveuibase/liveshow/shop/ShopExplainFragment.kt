/*
 * Shows a popup for the product currently being explained in a live room, for viewers who are not
 * the teacher or an assistant. After the router signals navigation to main, initSuccess subscribes
 * to the explain, shelf-list, price-visibility and full-screen streams. A new explained product
 * fills the views through initProduct, then opens as either a centered large card or a small
 * corner card. The large card counts down and then collapses into the small one. The shared fields
 * product and isShowSmallWindow tie the streams together, and all subscriptions are disposed in
 * onDestroyView.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.widgets.RadiusImageView
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class ShopExplainFragment : BasePadFragment() {

    /**
     * The product now shown. It is used to skip repeated explain events and to check the shelf
     * list, and it is cleared whenever the popup is hidden.
     */
    private var product: LPLiveProductModel? = null
    private var disposableOfExplain: Disposable? = null
    private var disposableOfTimer: Disposable? = null
    private var disposableOfProductUpdate: Disposable? = null
    private var disposableOfProductPriceUpdate: Disposable? = null
    /**
     * True while the small corner card is the current layout. Full-screen changes re-lay it out
     * only in that state.
     */
    private var isShowSmallWindow = false

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_shop_explain_fragment
    }

    companion object {
        fun newInstance(): ShopExplainFragment {
            return ShopExplainFragment()
        }
    }

    override fun init(view: View) {
        super.init(view)
        // Both the card and the large-card close bar start hidden until an explain event arrives.
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.shop_explain_product_price).paint.apply {
            // Assigns the flags outright so the original price is drawn crossed out beside the
            // discount price.
            flags = Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Lazy, so observeActions and onDestroyView use the same observer instance for add and remove.
     */
    private val navigateToMainObserver by lazy { Observer<Boolean> {
        if (it == true) {
            initSuccess()
        }
    } }

    override fun observeActions() {
        // observeForever is not tied to a lifecycle, which is why onDestroyView must remove it
        // explicitly.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
        // Each stream callback calls requireView, so every subscription has to stop once the view
        // is gone.
        RxUtils.dispose(disposableOfTimer)
        RxUtils.dispose(disposableOfExplain)
        RxUtils.dispose(disposableOfProductUpdate)
        RxUtils.dispose(disposableOfProductPriceUpdate)
    }

    private fun initSuccess() {
        // Events are delivered on the main thread because the handler touches views. Teachers and
        // assistants are filtered out, so they never see the popup.
        disposableOfExplain = routerViewModel.liveRoom.liveShowVM.observableOfProductExplain.observeOn(AndroidSchedulers.mainThread())
            .filter { !routerViewModel.liveRoom.isTeacherOrAssistant }
            .subscribe {
            // An empty id means explaining has stopped. The countdown is cancelled and both
            // containers are hidden.
            if (TextUtils.isEmpty(it.id)) {
                RxUtils.dispose(disposableOfTimer)
                requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
                product = null
                return@subscribe
            }
            // A repeat of the same product is ignored, so the countdown does not restart and the
            // layout does not reset.
            if (it.id == this.product?.id) {return@subscribe}
            this.product = it
            initProduct(this.product!!)
            // The partner config chooses whether a new product first opens as the large card with
            // a countdown or goes straight to the small card.
            if (routerViewModel.liveRoom.partnerConfig.enableLiveSellrecommendProductPopup) {
                showExplainProductBig()
            } else {
                showExplainProductSmall()
            }
        }

        disposableOfProductUpdate = routerViewModel.liveRoom.liveShowVM.observableOfSellProducts.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The card is hidden unless the current product is still in the list and on shelf. For
            // example, if it is taken off shelf, no entry matches, none returns true, and the card
            // is closed.
            if (it.none { it.id == this.product?.id && it.isOnShelf }) {
                requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
                product = null
            }
        }

        routerViewModel.switch2FullScreen.observe(this) {
            it ?: return@observe
            // Only a visible small card is rebuilt, because its end margin depends on the
            // full-screen flag.
            if (isShowSmallWindow && requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility == View.VISIBLE){
                showExplainProductSmall()
            }
        }

        // Only students react. The handler reads isProductPriceVisible from the view model and
        // does not use the emitted value.
        disposableOfProductPriceUpdate = routerViewModel.liveRoom.liveShowVM.observableOfProductPriceVisible
                .filter { routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student }
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_price_container).visibility =
                            if (routerViewModel.liveRoom.liveShowVM.isProductPriceVisible) View.VISIBLE else View.GONE
                }
    }

    private fun initProduct(product: LPLiveProductModel) {
        this.product = product
        // A registered shop callback takes over the click. Otherwise the buy URL opens in the
        // embedded web view.
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).setOnClickListener {
            if (CallbackManager.getInstance().shopProductCallback != null) {
                CallbackManager.getInstance().shopProductCallback?.onExplainProduct(contextReference, product)
            } else {
                openProductDetail(product.buyUrl)
            }
        }
        requireView().findViewById<TextView>(R.id.shop_explain_product_name).text = product.name
        context?.let {
            // A discount price of zero or less shows a fixed label instead of a number. Otherwise
            // the price is formatted with two decimals, so 9.9 becomes "9.90".
            if (product.discountPrice <= 0) {
                requireView().findViewById<TextView>(R.id.shop_explain_product_real_price).text = "免费"
            } else {
                requireView().findViewById<TextView>(R.id.shop_explain_product_real_price).text = String.format(it.getString(R.string.bjy_base_sell_price_prefix)
                    , DecimalFormat("0.00").format(product.discountPrice))
            }
            requireView().findViewById<TextView>(R.id.shop_explain_product_price).text = DecimalFormat("0.00").format(product.price).toString()
            Glide.with(it).asBitmap()
                .load(product.imgUrl)
                .into(requireView().findViewById<RadiusImageView>(R.id.shop_explain_product_icon))
        }
        // With no speak-button text the button is hidden. With text, the price row loses its
        // background and both prices get fixed colors.
        if (TextUtils.isEmpty(routerViewModel.liveRoom.partnerConfig.productSpeakBtnText)) {
            requireView().findViewById<TextView>(R.id.shop_explain_product_buy_btn).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.shop_explain_product_buy_btn).text = routerViewModel.liveRoom.partnerConfig.productSpeakBtnText
            requireView().findViewById<TextView>(R.id.shop_explain_product_buy_btn).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_price_container).background = null
            requireView().findViewById<TextView>(R.id.shop_explain_product_real_price).setTextColor(Color.parseColor("#FFF73D62"))
            requireView().findViewById<TextView>(R.id.shop_explain_product_price).setTextColor(Color.parseColor("#66FE2C55"))
        }
        if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_price_container).visibility =
                    if (routerViewModel.liveRoom.liveShowVM.isProductPriceVisible) View.VISIBLE else View.GONE
        }
        // The crossed-out original price is shown unless the product asks to hide it.
        requireView().findViewById<TextView>(R.id.shop_explain_product_price).visibility =
            if (product.isDiscountPriceHide) View.GONE else View.VISIBLE
    }

    private fun showExplainProductBig() {
        isShowSmallWindow = false
        // The previous countdown is cancelled before a new one starts, so only one timer ever
        // drives the label.
        RxUtils.dispose(disposableOfTimer)
        // Countdown for the large popup; collapses to the small window after 15 seconds
        disposableOfTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            requireView().findViewById<TextView>(R.id.shop_explain_time).apply {
                text = "${15 - it}s后 关闭"
            }
            if (it == 15L) {
                RxUtils.dispose(disposableOfTimer)
                showExplainProductSmall()
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).setOnClickListener {
            RxUtils.dispose(disposableOfTimer)
            showExplainProductSmall()
        }
        requireView().findViewById<AppCompatImageView>(R.id.shop_explain_close_small).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.VISIBLE
        // A 0×0 size means match constraints. The card is centered in the parent with 35dp on each
        // side.
        ConstraintLayout.LayoutParams(0, 0).apply {
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            marginStart = getDp(35f).toInt()
            marginEnd = getDp(35f).toInt()
            // The "h," prefix makes height follow width. For live show the width is 60% of screen
            // height, so a 1000px screen gives 600px wide and about 690px high.
            if (routerViewModel.isSupportLiveShow && !routerViewModel.isLiveEE) {
                width = (DisplayUtils.getScreenHeightPixels(context!!) * 0.6).toInt()
                dimensionRatio = "h,1:1.15"
            } else {
                dimensionRatio = "h, 296 : 319.47"
            }
        }.also {
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).layoutParams = it
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).background = DrawableBuilder()
                .rectangle()
                .solidColor(ContextCompat.getColor(context!!, R.color.base_white))
                .cornerRadius(getDp(15))
                .build()
            // The icon's top corners are rounded to the same 15dp as the card background.
            requireView().findViewById<RadiusImageView>(R.id.shop_explain_product_icon).setLeftTopRadius(getDp(15))
            requireView().findViewById<RadiusImageView>(R.id.shop_explain_product_icon).setRightTopRadius(getDp(15))
            requireView().findViewById<RadiusImageView>(R.id.shop_explain_product_icon).invalidate()
        }
    }

    private fun showExplainProductSmall() {
        isShowSmallWindow = true
        requireView().findViewById<AppCompatImageView>(R.id.shop_explain_close_small).visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.shop_explain_close_small).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
        }
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
        // In the plain case the width is 122dp and the height comes from the ratio. For example,
        // 13:20 gives about 188dp, and 13:22 makes room for the buy button.
        ConstraintLayout.LayoutParams(getDp(122), 0).apply {
            bottomToBottom = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            if (routerViewModel.isSupportLiveShow && !routerViewModel.isLiveEE) {
                width = getDp(110)
                height = getDp(184)
                bottomMargin = getDp(54)
                // When not in full screen, the main video width is added to the 60dp margin so the
                // card stays clear of the video.
                marginEnd = if (routerViewModel.switch2FullScreen.value?.first == true) getDp(60) else getDp(60) + context!!.resources.getDimensionPixelSize(R.dimen.bjy_base_main_video_width)
            } else {
                dimensionRatio = if (TextUtils.isEmpty(routerViewModel.liveRoom.partnerConfig.productSpeakBtnText)) "h, 13 : 20" else "h, 13 : 22"
                marginEnd = getDp(8)
                bottomMargin = getDp(83)
            }
        }.also {
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).layoutParams = it
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).background = DrawableBuilder()
                .rectangle()
                .solidColor(ContextCompat.getColor(context!!, R.color.base_white))
                .cornerRadius(getDp(4))
                .build()
            // The icon's top corners match the small card's 4dp radius.
            requireView().findViewById<RadiusImageView>(R.id.shop_explain_product_icon).setLeftTopRadius(getDp(4))
            requireView().findViewById<RadiusImageView>(R.id.shop_explain_product_icon).setRightTopRadius(getDp(4))
            requireView().findViewById<RadiusImageView>(R.id.shop_explain_product_icon).invalidate()
        }
    }

    private fun openProductDetail(url: String) {
        // The web view's option action hides it again. The URL is reset before it is shown.
        requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).setOnOptListener {
            requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).visibility = View.GONE
        }
        requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).resetUrl(url)
        requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).visibility = View.VISIBLE
    }
}
