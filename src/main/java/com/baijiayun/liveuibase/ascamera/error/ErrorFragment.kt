/*
 * Displays an error over the camera screen and turns its buttons into actions on the host
 * activity. It reads the handling mode and texts from an ErrorViewModel scoped to the activity, so
 * state set on that shared model elsewhere is what this fragment uses. The binding receives both
 * the model and the fragment, which exposes onPositive, onNegative and checkVisibility to the
 * layout.
 */
package com.baijiayun.liveuibase.ascamera.error

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.ascamera.AsCameraListener
import com.baijiayun.liveuibase.databinding.UibaseFragmentErrorBinding

class ErrorFragment : Fragment() {

    enum class ErrorType {
        ERROR_HANDLE_RECONNECT, ERROR_HANDLE_REENTER, ERROR_HANDLE_NOTHING, ERROR_HANDLE_CONFILICT, ERROR_HANDLE_FINISH
    }

    /**
     * The cast runs on first use, so it fails at that point if the activity is null or does not
     * implement AsCameraListener.
     */
    private val listener: AsCameraListener by lazy {
        (activity as AsCameraListener)
    }


    private lateinit var errorModel: ErrorViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.uibase_fragment_error, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.run {
            // Scoping to the activity returns the same instance other code in that activity holds;
            // the factory is used only when no instance exists yet.
            errorModel=ViewModelProvider(this, BaseViewModelFactory{ErrorViewModel()}).get(ErrorViewModel::class.java)
            // If the view has no data binding, bind returns null and the whole chain is skipped.
            DataBindingUtil.bind<UibaseFragmentErrorBinding>(view)?.apply {
                lifecycleOwner = this@ErrorFragment
            }?.apply {
                errorModel = this@ErrorFragment.errorModel
            }?.apply {
                errorFragment = this@ErrorFragment
            }

            // Swallow touches so they don't reach views underneath
            view.setOnTouchListener { _, _ ->
                true
            }
            requireView().findViewById<ConstraintLayout>(R.id.base_error_main_container).background = ThemeDataUtil.getCommonWindowBg(context)
        }


    }


    fun onNegative() {
        activity?.finish()
    }

    fun onPositive() {
        // Three modes call reEnterRoom with the same arguments, ERROR_HANDLE_NOTHING falls to
        // else, and this throws if called before onViewCreated assigns errorModel.
        when (errorModel.handlerWay) {
            ErrorType.ERROR_HANDLE_RECONNECT -> {
                listener.reEnterRoom(false, !listener.isReconnect)

            }
            ErrorType.ERROR_HANDLE_REENTER -> {
                listener.reEnterRoom(false, !listener.isReconnect)
            }
            ErrorType.ERROR_HANDLE_CONFILICT -> {
                listener.reEnterRoom(false, !listener.isReconnect)
            }
            ErrorType.ERROR_HANDLE_FINISH -> {
                activity?.finish()
            }
            else -> {
                listener.dismissErrorDlg()
            }
        }
    }


   /**
    * An empty or null string gives View.GONE, and any other text, such as "abc", gives
    * View.VISIBLE.
    */
   fun checkVisibility(content: String): Int =if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE


}
