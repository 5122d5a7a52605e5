/*
 * Builds a grid of money tiles from a list of MoneyModel entries, tracks which one is picked, and
 * reports its amount and list index to an ItemSelectedListener. Fixed amounts are non-editable
 * EditText tiles that select on click, and the custom entry is an editable decimal field guarded
 * by MoneyValueFilter. addMoneyItems sizes the cells from the measured size and anchors each child
 * with RelativeLayout rules to its left or upper neighbour. notifyKeyBoardOpen and
 * notifyKeyBoardClose move the selection onto the custom field and attach or detach the watcher
 * that reports its typed value.
 */
package com.baijiayun.liveshow.ui.toolbox.reward

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.liveshow.ui.R

class MoneyRelativeLayout : RelativeLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * value is the amount reported on selection; isCustom marks the entry that is built as the
     * editable field.
     */
    data class MoneyModel(val description: String, val value: Float, val isCustom: Boolean = false)

    private var customEditText: EditText? = null
    private var itemSelectedListener: ItemSelectedListener? = null
    /**
     * Cell size in pixels; initChildMargin may shrink these to fit, and the shrunk values carry
     * over to later addMoneyItems calls.
     */
    private var childWidth = 80.dp
    private var childHeight = 64.dp
    /**
     * Child index of the selected tile, or -1 when none; it equals the list index because children
     * are added in list order.
     */
    private var lastSelectedPosition = -1
    private var marginPair = Pair(0, 0)
    private val moneyList = arrayListOf<MoneyModel>()

    private val customWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Empty text reports 0, and the position is the last list index, so the custom entry
            // is expected to be last in the list.
            itemSelectedListener?.itemSelected(if (TextUtils.isEmpty(s)) 0f else s.toString().toFloat(), moneyList.size - 1)
        }
    }

    fun notifyKeyBoardOpen() {
        // The custom field counts as the last child, so only a different, fixed tile is deselected
        // here.
        if (lastSelectedPosition != -1 && lastSelectedPosition != childCount - 1) {
            val editText = getChildAt(lastSelectedPosition)
            editText.isSelected = false
        }
        customEditText?.isSelected = true
        lastSelectedPosition = childCount - 1
        customEditText?.apply {
            requestFocus()
            itemSelectedListener?.itemSelected(if (this.text.isEmpty()) 0f else this.text.toString().toFloat(), moneyList.size - 1)
            // The current text is reported once before the watcher is attached, so an amount typed
            // earlier is delivered on open.
            addTextChangedListener(customWatcher)
        }
    }

    fun notifyKeyBoardClose() {
        customEditText?.apply {
            // The watcher is detached first so that clearing focus or later edits no longer report
            // amounts.
            removeTextChangedListener(customWatcher)
            if (hasFocus()) {
                clearEditFocus(this)
            }
        }
    }

    fun setItemSelectedListener(listener: ItemSelectedListener) {
        itemSelectedListener = listener
    }

    fun addMoneyItems(lists: List<MoneyModel>, column: Int) {
        moneyList.clear()
        moneyList.addAll(lists)
        // Children are rebuilt from scratch, which keeps child index equal to list index;
        // layoutItem and the click handlers rely on this.
        removeAllViews()
        // Reads measuredWidth and measuredHeight, so the layout should already be measured when
        // this is called.
        initChildMargin(column, getRows(lists.size, column))
        var row = 0
        lists.forEachIndexed { index, moneyModel ->
            if (index % column == 0) {
                row++
            }
            val editItem = if (moneyModel.isCustom) {
                getCustomEditText(moneyModel, index)
            } else {
                getClickEditText(moneyModel, index)
            }
            editItem.apply {
                id = View.generateViewId()
                tag = row
                gravity = Gravity.CENTER
            }
            layoutItem(editItem, index, column)
        }

    }

    private fun layoutItem(editText: EditText, position: Int, column: Int) {
        val childParam = LayoutParams(childWidth, childHeight)
        if (position > 0) {
            val preChild = getChildAt(position - 1)
            // The same row tag means the previous child is in this row, so this cell goes at its
            // end after the horizontal gap.
            if (preChild.tag == editText.tag) {
                childParam.marginStart = marginPair.first
                childParam.addRule(END_OF, preChild.id)
                childParam.addRule(ALIGN_TOP, preChild.id)
            } else {
                // This is the first cell of a new row, and position - column is the cell directly
                // above it; index 3 with 3 columns sits below index 0.
                val topChild = getChildAt(position - column)
                childParam.topMargin = marginPair.second
                childParam.addRule(BELOW, topChild.id)
                childParam.addRule(ALIGN_START, topChild.id)
            }

        } else {
            // The first cell carries both gaps from the parent's top-start corner, and every later
            // cell inherits that offset through its anchors.
            childParam.marginStart = marginPair.first
            childParam.topMargin = marginPair.second
            childParam.addRule(ALIGN_PARENT_TOP)
            childParam.addRule(ALIGN_PARENT_START)
        }
        addView(editText, childParam)
    }

    private fun initChildMargin(column: Int, row: Int) {
        val parentWidth = measuredWidth
        val parentHeight = measuredHeight
        val totalWidth = childWidth * column
        val totalHeight = childHeight * row
        var startMargin = 0
        var topMargin = 0
        // Cells that don't fit are shrunk to share the width with no gap; otherwise the spare
        // space is split into column + 1 equal gaps, e.g. 400 px wide with three 80 px cells gives
        // (400 - 240) / 4 = 40 px.
        if (totalWidth >= parentWidth) {
            childWidth = parentWidth / column
        } else {
            startMargin = (parentWidth - totalWidth) / (column + 1)
        }
        if (totalHeight >= parentHeight) {
            childHeight = parentHeight / row
        } else {
            topMargin = (parentHeight - totalHeight) / (row + 1)
        }
        marginPair = Pair(startMargin, topMargin)
    }

    private fun getClickEditText(moneyModel: MoneyModel, position: Int) = EditText(context).apply {
        background = getSelectBackground()
        setText(moneyModel.description)
        setTextColor(ContextCompat.getColor(context, R.color.live_white))
        textSize = 16f
        setEditAvailable(this, false)
        setOnClickListener {
            // Clicking a tile that is already selected does nothing; otherwise the custom field
            // loses focus and keyboard, the old tile is deselected and this amount is reported.
            // customEditText is dereferenced with !!, so the list must contain a custom entry.
            if (!isSelected) {
                if (customEditText!!.hasFocus()) {
                    clearEditFocus(customEditText!!)
                }
                isSelected = true
                if (lastSelectedPosition != -1) {
                    getChildAt(lastSelectedPosition).isSelected = false
                }
                lastSelectedPosition = position
                itemSelectedListener?.itemSelected(moneyModel.value, position)
            }
        }
    }

    /**
     * Translucent bordered tile normally and a solid fill while selected; the isSelected flags set
     * elsewhere switch between the two.
     */
    private fun getSelectBackground() = StateListDrawableBuilder()
            .normal(DrawableBuilder()
                    .solidColor(Color.parseColor("#1AFFFFFF"))
                    .strokeColor(Color.parseColor("#4DFFFFFF"))
                    .strokeWidth(1.dp)
                    .cornerRadius(6.dp).build())
            .selected(DrawableBuilder().solidColor(Color.parseColor("#FF1795FF"))
                    .cornerRadius(6.dp).build()).build()

    private fun getCustomEditText(moneyModel: MoneyModel, position: Int) = EditText(context).apply {
        customEditText = this
        background = getSelectBackground()
        hint = ""
        setHintTextColor(Color.parseColor("#80FFFFFF"))
        setTextColor(ContextCompat.getColor(context, R.color.live_white))
        textSize = 16f
        setEditAvailable(this, true)
        // Selection for this field comes from notifyKeyBoardOpen rather than a click, and
        // MoneyValueFilter limits what can be typed.
        setOnClickListener(null)
        filters = arrayOf<InputFilter>(MoneyValueFilter())
    }

    private fun getRows(size: Int, column: Int): Int {
        // Ceiling division: 7 items in 3 columns give 3 rows.
        return if (size % column == 0) {
            size / column
        } else {
            size / column + 1
        }
    }

    private fun setEditAvailable(et: EditText, isAvailable: Boolean) {
        // Non-focusable TYPE_NULL tiles take taps as clicks without raising the keyboard, while
        // the editable field accepts decimal numbers.
        et.isFocusable = isAvailable
        et.isFocusableInTouchMode = isAvailable
        if (isAvailable) {
            et.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
            et.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        } else et.inputType = InputType.TYPE_NULL
    }

    private fun clearEditFocus(v: View) {
        v.clearFocus()
        if (v is EditText) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown forcibly.
            imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    interface ItemSelectedListener {
        fun itemSelected(money: Float, position: Int)
    }

    /**
     * Reports only the custom field's focus, not that of any other child.
     */
    override fun hasFocus(): Boolean {
        return customEditText?.hasFocus() == true
    }
}
