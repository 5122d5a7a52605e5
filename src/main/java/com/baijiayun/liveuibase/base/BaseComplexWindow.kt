package com.baijiayun.liveuibase.base

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.query.QueryPlus
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyEeBaseComplexWindowBinding
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * A window with a title bar (back, title, refresh, exit) over a container of fragments: settings,
 * courseware management. The subclass fills the container, sets the buttons' actions and shows
 * its first page in [initView].
 */
abstract class BaseComplexWindow(context: Context, fragmentManager: FragmentManager) : BaseWindow(context) {

    protected val mFragmentManager: FragmentManager = fragmentManager

    protected val mRouterViewModel: RouterViewModel =
        ViewModelProvider(context as FragmentActivity, BaseViewModelFactory { RouterViewModel() })
            .get(RouterViewModel::class.java)

    private lateinit var binding: BjyEeBaseComplexWindowBinding

    /** The container the pages are shown in. */
    protected val complexContainer: View?
        get() = if (::binding.isInitialized) binding.complexWindowContainer else null

    protected val isLiveEE: Boolean
        get() = mRouterViewModel.isLiveEE

    protected val isPortrait: Boolean
        get() = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    init {
        setTitle(getDefaultWindowTitle())
        setRefreshBtnVisibility(if (isShowRefreshBtn()) View.VISIBLE else View.GONE)
        setBackBtnVisibility(if (isShowBackBtn()) View.VISIBLE else View.GONE)
        onCreateContainerView(context)
        setExitListener()
        setBackListener()
        setRefreshListener()
        initView()
    }

    override fun onCreateView(context: Context): View {
        binding = BjyEeBaseComplexWindowBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /** Runs [block] on the window's views. */
    protected fun getVi(block: QueryPlus.() -> Unit) {
        `$`.block()
    }

    /** Fills [complexContainer]. */
    protected abstract fun onCreateContainerView(context: Context)

    protected abstract fun setExitListener()

    protected open fun setBackListener() {}

    protected open fun setRefreshListener() {}

    protected abstract fun getDefaultWindowTitle(): String

    protected open fun isShowRefreshBtn(): Boolean = false

    protected open fun isShowBackBtn(): Boolean = false

    /** Shows the first page. */
    protected abstract fun initView()

    /** Shows [fragment] in the container, in place of the page shown before. */
    protected open fun showFragment(fragment: Fragment?) {
        fragment ?: return
        mFragmentManager.beginTransaction()
            .replace(R.id.complex_window_container, fragment)
            .commitAllowingStateLoss()
    }

    protected open fun removeFragment(f: Fragment?) {
        f ?: return
        mFragmentManager.beginTransaction().remove(f).commitAllowingStateLoss()
    }

    fun setTitle(@StringRes title: Int) {
        binding.tvComplexWindowTitle.setText(title)
    }

    fun setTitle(title: String?) {
        binding.tvComplexWindowTitle.text = title
    }

    fun setRefreshBtnVisibility(visibility: Int) {
        binding.ivComplexWindowRefresh.visibility = visibility
    }

    fun setBackBtnVisibility(visibility: Int) {
        binding.ivComplexWindowBack.visibility = visibility
    }

    override fun onDestroy() {
        super.onDestroy()
        mFragmentManager.fragments
            .filter { it.view?.parent === complexContainer || it.id == R.id.complex_window_container }
            .forEach { removeFragment(it) }
    }
}
