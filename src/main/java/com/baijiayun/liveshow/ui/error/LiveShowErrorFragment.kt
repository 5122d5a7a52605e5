/*
 * Shows a full-screen error panel for a live-show room, bound through data binding to an
 * activity-scoped ErrorFragmentModel. The model's handlerWay chooses both the button label set in
 * init and the action taken when retry runs. retry reads errorModel, so it relies on init having
 * run with an attached activity.
 */
package com.baijiayun.liveshow.ui.error

import android.text.TextUtils
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPadErrorBinding
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.error.ErrorFragmentModel
import com.baijiayun.liveuibase.error.ErrorType

class LiveShowErrorFragment : BasePadFragment() {

    private lateinit var errorModel: ErrorFragmentModel

    override fun init(view: View) {
        super.init(view)
        activity?.also {
            // The model is scoped to the activity, so this fragment reads the same instance whose
            // title and handlerWay were set before it appeared.
            errorModel = ViewModelProvider(it, BaseViewModelFactory { ErrorFragmentModel() })
                .get(ErrorFragmentModel::class.java)
            val binding = DataBindingUtil.bind<BjyShowFragmentPadErrorBinding>(view)
            binding?.lifecycleOwner = this
            binding?.errorModel = errorModel
            binding?.errorFragment = this

            // The live room is checked first; if it is not initialized, the suggestion view keeps
            // its layout-defined visibility.
            if (routerViewModel.isLiveRoomInitialized) {
                val partnerConfig = routerViewModel.liveRoom.partnerConfig
                // The suggestion shows only when the partner message is non-empty and the model
                // allows tech contact; an empty message hides it even if shouldShowTechContact is
                // true.
                if (TextUtils.isEmpty(partnerConfig?.customerDefaultExceptionMessage).not() && errorModel.shouldShowTechContact) {
                    binding?.fragmentErrorSuggestion?.visibility = View.VISIBLE
                    binding?.fragmentErrorSuggestion?.text =
                        routerViewModel.liveRoom.partnerConfig?.customerDefaultExceptionMessage ?: ""
                } else {
                    binding?.fragmentErrorSuggestion?.visibility = View.GONE
                }
            }

            // The model title is set here, before the when, so the conflict branch can replace it.
            binding?.fragmentErrorTitle?.text = errorModel.title

            when (errorModel.handlerWay) {
                ErrorType.ERROR_HANDLE_FINISH -> {
                    binding?.fragmentErrorRetry?.text = this.getString(R.string.base_live_i_know)
                }

                ErrorType.ERROR_HANDLE_CONFLICT -> {
                    binding?.fragmentErrorTitle?.text = this.getString(R.string.live_show_teacher_in)
                    binding?.fragmentErrorRetry?.text = this.getString(R.string.base_live_retry)
                }

                else -> {
                    binding?.fragmentErrorRetry?.text = this.getString(R.string.bjy_base_retry)
                }
            }

            // Consume all touches so they don't reach the views underneath
            view.setOnTouchListener { _, _ -> true }
        }
    }

    fun showTechSupport(): Boolean {
        return LiveSDK.SHOW_LIVE_SHOW_TECH_SUPPORT
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_pad_error
    }

    fun onBack() {
        activity?.finish()
    }

    fun retry() {
        // This mirrors init's labels: finish closes the activity, the three reconnect-style cases
        // post false to actionReEnterRoom, and any other type posts Unit to actionDismissError.
        when (errorModel.handlerWay) {
            ErrorType.ERROR_HANDLE_FINISH -> {
                activity?.finish()
            }
            ErrorType.ERROR_HANDLE_CONFLICT,
            ErrorType.ERROR_HANDLE_RECONNECT,
            ErrorType.ERROR_HANDLE_REENTER -> {
                routerViewModel.actionReEnterRoom.value = false
            }
            else -> {
                routerViewModel.actionDismissError.value = Unit
            }
        }
    }
}
