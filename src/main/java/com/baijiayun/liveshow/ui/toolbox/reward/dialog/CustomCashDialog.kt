/*
 * Lets the user type a custom cash amount and returns it as a Float. contentView inflates a
 * decimal number field and a prefix label into the base dialog's container. generateBackValue
 * parses the typed text when the base confirm button is clicked. A text watcher keeps the prefix's
 * end margin in step with the measured width of the typed text. onStop detaches the watcher and
 * drops the view references before the base clears its binding.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyValueFilter

class CustomCashDialog(context: Context, action: (Dialog, Float) -> Unit) :
    LiveShowCashDialog<Float>(context, action) {

    /**
     * Placeholder only: contentView replaces it with twice the measured width of "0" before the
     * prefix margin is first set.
     */
    private var defaultMarginEnd = 100.dp
    private var editText: EditText? = null
    private var prefixView: TextView? = null

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = 240.dp
        windowParams.height = 320.dp
    }

    override fun title(): String = "自定义金额"

    override fun contentView(parent: ViewGroup): View {
        // With attachToRoot true, inflate returns parent itself, so view is the base dialog's
        // container and findViewById searches it.
        val view = LayoutInflater.from(context).inflate(R.layout.bjy_show_dialog_custom_cash, parent, true)
        editText = view.findViewById(R.id.input_cash_iv)
        editText?.apply {
            setRawInputType(InputType.TYPE_CLASS_NUMBER)
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            filters = arrayOf<InputFilter>(MoneyValueFilter())
            addTextChangedListener(customWatcher)
            // For example, if "0" measures 18px, the empty-field margin becomes 36px.
            defaultMarginEnd = this.paint.measureText("0").toInt() * 2
        }
        editText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                editText?.hint = ""
            } else {
                editText?.hint = "0"
            }
        }
        prefixView = view.findViewById(R.id.cash_prefix)
        prefixView?.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.marginEnd = defaultMarginEnd
            layoutParams = params
        }
        return view
    }

    /**
     * Empty or unparsable text yields 0f rather than throwing, so the confirm callback can receive
     * zero.
     */
    override fun generateBackValue(): Float {
        return editText?.text?.toString()?.toFloatOrNull() ?: 0.0f
    }


    /**
     * The listener and view references are released before super.onStop clears the base binding.
     */
    override fun onStop() {
        editText?.removeTextChangedListener(customWatcher)
        editText = null
        prefixView = null
        super.onStop()
    }

    /**
     * Set up during construction, before onCreate runs contentView, so the watcher already exists
     * when it is registered there.
     */
    private val customWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            prefixView?.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = if (TextUtils.isEmpty(s)) {
                    defaultMarginEnd
                } else {
                    // The margin follows the drawn text width: text measuring 60px gives 60px,
                    // plus 30dp below. Empty text falls back to defaultMarginEnd.
                    editText?.paint?.measureText(s.toString())?.toInt() ?: defaultMarginEnd
                }
                params.marginEnd += 30.dp
                layoutParams = params
            }
        }
    }
}
