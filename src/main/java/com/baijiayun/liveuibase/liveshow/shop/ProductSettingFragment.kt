/*
 * A settings panel with a single switch for whether product prices are shown. The switch stays
 * two-way synced with liveShowVM. It starts from the current flag, user toggles write back to it,
 * and emissions from observableOfProductPriceVisible update the switch. The close icon hands this
 * fragment to closeListener. Subscriptions and the binding exist only between init and
 * onDestroyView.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.view.View
import androidx.fragment.app.Fragment
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentProductSettingBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ProductSettingFragment : BasePadFragment() {
    private var disposes: CompositeDisposable? = null

    private var _binding: BjyBaseFragmentProductSettingBinding? = null
    /**
     * Valid only between init and onDestroyView. Access outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Receives this fragment, so the host can decide how to dismiss it.
     */
    private var closeListener: ((Fragment) -> Unit)? = null

    fun setCloseListener(closeListener: ((Fragment) -> Unit)?) {
        this.closeListener = closeListener
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_fragment_product_setting
    }

    override fun init(view: View) {
        super.init(view)
        disposes = CompositeDisposable()
        _binding = BjyBaseFragmentProductSettingBinding.bind(view)

        // Only the top two corners are rounded (8dp), and the bottom corners stay square.
        binding.root.background = DrawableBuilder()
            .solidColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    view.context,
                    R.attr.base_theme_window_bg_color,
                )
            )
            .cornerRadii(8.dp, 8.dp, 0, 0)
            .build()

        binding.swPrice.isChecked =
            routerViewModel.liveRoom.liveShowVM.isProductPriceVisible

        // The comparison stops a write-back when the change came from the subscription below,
        // which sets isChecked and fires this listener too.
        binding.swPrice.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != routerViewModel.liveRoom.liveShowVM.isProductPriceVisible)
                routerViewModel.liveRoom.liveShowVM.setProductPriceVisible(isChecked)
        }

        binding.ivClose.setOnClickListener {
            closeListener?.invoke(this)
        }

        disposes?.addAll(
            routerViewModel.liveRoom.liveShowVM.observableOfProductPriceVisible
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { value ->
                    binding.swPrice.isChecked = value
                },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops the subscriber from setting the switch after the binding is nulled
        // on the next line.
        RxUtils.dispose(disposes)
        _binding = null
    }
}
