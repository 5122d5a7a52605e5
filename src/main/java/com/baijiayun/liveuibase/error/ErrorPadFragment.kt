/*
 * init gets ErrorFragmentModel from the activity-scoped ViewModelProvider, so it reads the same
 * instance the activity filled in. It then gives that model and this fragment to the layout
 * binding. It chooses the positive button's label and whether the tech-contact line shows. retry
 * sends the router an action that depends on the model's handlerWay. onBack always finishes the
 * activity.
 */
package com.baijiayun.liveuibase.error

import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.FragmentPadErrorBinding

/**
 * The room's error screen (pad layout): shows the activity's [ErrorFragmentModel]; "back" leaves
 * the room, "retry" re-enters it or just closes the screen, as the error's handling says.
 */
class ErrorPadFragment : BasePadFragment() {

    private lateinit var errorModel: ErrorFragmentModel

    override fun getLayoutId(): Int = R.layout.fragment_pad_error

    override fun init(view: View) {
        super.init(view)
        // Without an activity nothing is set up, and errorModel stays unassigned.
        activity?.also {
            errorModel = ViewModelProvider(it, BaseViewModelFactory { ErrorFragmentModel() })
                .get(ErrorFragmentModel::class.java)
            val binding = DataBindingUtil.bind<FragmentPadErrorBinding>(view)
            binding?.lifecycleOwner = this
            binding?.errorModel = errorModel
            binding?.errorFragment = this
            // The partner's default message is read only once the live room exists; before that it
            // is null, which hides the tech line.
            val message = if (routerViewModel.isLiveRoomInitialized)
                routerViewModel.liveRoom.partnerConfig?.customerDefaultExceptionMessage else null
            // Both conditions must hold. For example, shouldShowTechContact true with a null or
            // empty message gives GONE.
            binding?.liveBaseDialogTech?.visibility =
                if (errorModel.shouldShowTechContact && !TextUtils.isEmpty(message)) View.VISIBLE else View.GONE
            binding?.liveBaseDialogTech?.text = message ?: ""
            binding?.liveBaseDialogPositiveRed?.text = getString(
                if (errorModel.handlerWay == ErrorType.ERROR_HANDLE_FINISH) R.string.base_live_i_know else R.string.bjy_base_retry
            )
            // The screen covers the room: touches stop here.
            view.setOnTouchListener { _, _ -> true }
        }
    }

    fun onBack() {
        activity?.finish()
    }

    fun retry() {
        // FINISH closes the activity. CONFLICT, RECONNECT and REENTER post false to
        // actionReEnterRoom. Any other type, including ERROR_HANDLE_NOTHING, posts Unit to
        // actionDismissError.
        when (errorModel.handlerWay) {
            ErrorType.ERROR_HANDLE_FINISH -> activity?.finish()
            ErrorType.ERROR_HANDLE_CONFLICT,
            ErrorType.ERROR_HANDLE_RECONNECT,
            ErrorType.ERROR_HANDLE_REENTER -> routerViewModel.actionReEnterRoom.value = false
            else -> routerViewModel.actionDismissError.value = Unit
        }
    }
}
