/*
 * A product search screen. A query is sent when the keyboard's search action fires or the search
 * icon is tapped, with taps throttled. Each request cancels the previous one, and the newest
 * result list updates the count text, the empty-state views and the ProductAdapter. When the
 * sold-product list changes, the current query is searched again. When a product-explain event
 * arrives, the list is redrawn. The callback is shared with the adapter and also handles the back
 * button.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.view.View
import android.view.inputmethod.EditorInfo
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyShowFragmentShopSearchBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchFragment(val callback: ProductAdapter.ProductCallback) : BasePadFragment() {
    var binding: BjyShowFragmentShopSearchBinding? = null
    var adapter: ProductAdapter? = null

    /**
     * Holds only the latest search subscription. It is kept outside compositeDisposable so each
     * new query can cancel it alone.
     */
    private var disposeOfSearchResult: Disposable? = null

    val liveRoom: LiveRoom by lazy { routerViewModel.liveRoom }

    override fun getLayoutId() = R.layout.bjy_show_fragment_shop_search

    override fun init(view: View) {
        super.init(view)
        binding = BjyShowFragmentShopSearchBinding.bind(view)
        binding?.apply {
            ivSearchBack.setOnClickListener {
                callback.onBackToShop(this@SearchFragment)
            }
            etSearchContent.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    this@SearchFragment.requestSearch(etSearchContent.text.toString())
                }
                // Returning false lets the EditText go on with its default handling of the action.
                false
            }
            // throttleFirst keeps the first tap and drops any others within the next 500 ms. For
            // example, taps at 0, 200 and 600 ms send searches at 0 and 600 ms.
            compositeDisposable.add(
                RxUtils.clicks(ivStartSearch).throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        this@SearchFragment.requestSearch(etSearchContent.text.toString())
                    },
            )

            adapter = ProductAdapter(getContextReference(), liveRoom, false, callback, routerViewModel.isSupportLiveShow)
            recyclerSearchResult.layoutManager = LinearLayoutWrapManager(getContextReference())
            recyclerSearchResult.adapter = adapter
            // Starts in the empty state with a zero count before any search has run.
            updateSearchResult(ArrayList())
            if (routerViewModel.isSupportLiveShow) {
                container.background = DrawableBuilder()
                    .rectangle()
                    .cornerRadius(8.dp)
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(container.context, R.attr.base_theme_window_bg_color))
                    .build()
            }
        }
    }

    override fun observeActions() {
        compositeDisposable.apply {
            add(
                liveRoom.liveShowVM.observableOfSellProducts.subscribeOn(Schedulers.io()).subscribe { sellModel ->
                    binding?.apply {
                        requestSearch(etSearchContent.text.toString())
                    }
                },
            )

            // Only redraws the rows. The data set stays the same.
            add(
                liveRoom.liveShowVM.observableOfProductExplain.observeOn(AndroidSchedulers.mainThread()).subscribe { explainModel ->
                    adapter?.notifyDataSetChanged()
                },
            )
        }
    }

    private fun requestSearch(searchQuery: String) {
        // Cancelling first means a slow earlier response can never overwrite the results of a
        // newer query.
        RxUtils.dispose(disposeOfSearchResult)

        disposeOfSearchResult = liveRoom.liveShowVM.getObservableOfSearchResults(searchQuery).observeOn(AndroidSchedulers.mainThread()).subscribe { searchResultModel ->
            updateSearchResult(searchResultModel.productModels)
        }
    }

    private fun updateSearchResult(searchResults: List<LPLiveProductModel>) {
        binding?.apply {
            // The count string takes the result size as its format argument, so an empty list
            // shows 0.
            if (searchResults.isEmpty()) {
                tvSearchResultCount.text = getString(R.string.bjy_base_show_shop_search_result, 0)
                ivSearchEmptyIcon.visibility = View.VISIBLE
                tvSearchEmptyDesc.visibility = View.VISIBLE
            } else {
                tvSearchResultCount.text =
                    getString(R.string.bjy_base_show_shop_search_result, searchResults.size)
                ivSearchEmptyIcon.visibility = View.GONE
                tvSearchEmptyDesc.visibility = View.GONE
            }
            adapter?.setData(searchResults)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a search still pending, so its result is never delivered to this fragment once
        // the view is gone.
        disposeOfSearchResult?.dispose()
        disposeOfSearchResult = null
    }
}
