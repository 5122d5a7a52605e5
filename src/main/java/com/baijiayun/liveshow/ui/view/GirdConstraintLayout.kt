/*
 * Lays out a list of strings as a grid of clickable TextViews inside a ConstraintLayout, with a
 * fixed column count, item size and spacing, and each row packed against the left or right edge.
 * Sizes, spacing, column count and row side come from XML attributes at construction and can be
 * changed by the setters, which only store values. Nothing appears until setData has supplied the
 * list and build recreates the children. Each item is placed by constraining it to earlier
 * children found by child index. One selection is tracked by index, shown through the views'
 * selected state and reported to the listener on each new click.
 */
package com.baijiayun.liveshow.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveshow.ui.R

class GirdConstraintLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Index of the selected item, or -1 for none; it doubles as a child index because children are
     * added in list order.
     */
    private var selectedPosition = -1
    private var column = 3
    private var rowGravity: RowGravity = RowGravity.LEFT
    private var columnInterval = 20.dp
    private var rowInterval = 20.dp
    private var itemBg: DrawableBuilder? = null
    private var itemContentColor: ColorStateList? = null
    private var itemContentList: List<String>? = null
    private var itemTextSize = 12.dp
    private var itemWidth = 80.dp
    private var itemHeight = 28.dp

    init {
        init(context, attrs)
    }

    /**
     * Dimension attributes are read as pixel floats and truncated to Int, with the same defaults
     * as the field initialisers. The text colour comes from the theme helper, not from an
     * attribute. A row gravity of 0 means LEFT and any other value means RIGHT.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.GirdConstraintLayout)
        itemWidth = styledAttributes.getDimension(R.styleable.GirdConstraintLayout_item_width, 80.dp * 1f).toInt()
        itemHeight = styledAttributes.getDimension(R.styleable.GirdConstraintLayout_item_height, 28.dp * 1f).toInt()
        itemTextSize = styledAttributes.getDimension(R.styleable.GirdConstraintLayout_item_text_size, 12.dp * 1f).toInt()
        itemContentColor = ThemeDataUtil.getColorCheckWhite2MainText(context)
        column = styledAttributes.getInt(R.styleable.GirdConstraintLayout_column, 3)
        columnInterval = styledAttributes.getDimension(R.styleable.GirdConstraintLayout_column_margin, 20.dp * 1f).toInt()
        rowInterval = styledAttributes.getDimension(R.styleable.GirdConstraintLayout_row_margin, 20.dp * 1f).toInt()
        rowGravity = if (styledAttributes.getInt(R.styleable.GirdConstraintLayout_row_gravity, 0) == 0) RowGravity.LEFT else RowGravity.RIGHT
        styledAttributes.recycle()
        resetLayout()
    }

    enum class RowGravity {
        LEFT,
        RIGHT
    }

    private fun resetLayout() {
        // Nothing is added when no data has been set, so the init call only takes effect after
        // setData and build. The old views go first, so child index stays list position.
        removeAllViews()
        itemContentList?.apply {
            repeat(size) {
                if (rowGravity == RowGravity.LEFT) {
                    rowLeftLayout(it)
                } else {
                    rowRightLayout(it, this.size)
                }
            }
            requestLayout()
        }
    }

    /**
     * The first item of a row hangs from the parent start and sits below the item one row up,
     * rowInterval apart: with 3 columns, item 3 goes under item 0. Every other item sits
     * columnInterval after its predecessor and is aligned to that item's top and bottom.
     */
    private fun rowLeftLayout(position: Int) {
        val layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemHeight)
        val textView = generateTextView(position)
        if ((position % column) == 0) {//每行的第一个
            if (position == 0) {
                layoutParams.topToTop = LayoutParams.PARENT_ID
                layoutParams.startToStart = LayoutParams.PARENT_ID
            } else {
                val child = getChildAt(position - column)
                layoutParams.startToStart = LayoutParams.PARENT_ID
                layoutParams.topToBottom = child.id
                layoutParams.topMargin = rowInterval
            }
        } else {
            val prevView = getChildAt(position - 1)
            layoutParams.startToEnd = prevView.id
            layoutParams.topToTop = prevView.id
            layoutParams.bottomToBottom = prevView.id
            layoutParams.marginStart = columnInterval
        }
        textView.layoutParams = layoutParams
        this.addView(textView, layoutParams)
    }


    /**
     * For RIGHT rows an item is added without constraints until the item that ends its row
     * arrives. That item is pinned to the parent end in the first row, or under the last item of
     * the previous row, and the rest of the row is then chained leftwards from it.
     */
    private fun rowRightLayout(position: Int, itemSize: Int) {
        val layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemHeight)
        val textView = generateTextView(position)
        /**
         * 判断是否为当前行最后一个
         * 最后一个（如果在第一行， 那么不关心宽度）||
         * 非最后一个（且在非第一行，且对列数取模为最后一个）
         */
        if (if (itemSize < column) position == itemSize - 1 else position == itemSize - 1 || (position % column == column - 1)) {
            if (position - column >= 0) {
                // A full row's end sits under the previous row's end at position - column. A
                // shorter last row ends at position - ((position + 1) % column), which is again
                // the previous row's last item: with 3 columns and 5 items, item 4 hangs under
                // item 2.
                val child = if ((position + 1) % column == 0)
                    getChildAt(position - column)
                else
                    getChildAt(position - (position + 1) % column)
                layoutParams.endToEnd = child.id
                layoutParams.topToBottom = child.id
                layoutParams.topMargin = rowInterval
            } else {
                layoutParams.topToTop = LayoutParams.PARENT_ID
                layoutParams.endToEnd = LayoutParams.PARENT_ID
            }
            textView.layoutParams = layoutParams
            this.addView(textView, layoutParams)
            // Index of the row's first item, e.g. 3 for item 4 with 3 columns.
            val startPosition = position - (position % column)
            recursionRowRightLayout(position - 1, if (startPosition < 0) 0 else startPosition)
        } else {
            textView.layoutParams = layoutParams
            this.addView(textView, layoutParams)
        }
    }


    /**
     * 递归设置当前行的所有 TextView
     */
    private fun recursionRowRightLayout(position: Int, endPosition: Int) {
        if (position < endPosition) {
            return
        }
        val nextChild = getChildAt(position + 1)
        val child = getChildAt(position)
        // The params given when the child was added are edited in place and assigned back, so the
        // view picks up the new constraints.
        val layoutParams = child.layoutParams as LayoutParams
        layoutParams.endToStart = nextChild.id
        layoutParams.topToTop = nextChild.id
        layoutParams.bottomToBottom = nextChild.id
        layoutParams.marginEnd = columnInterval
        child.layoutParams = layoutParams
        recursionRowRightLayout(position - 1, endPosition)
    }


    /**
     * Each call generates a fresh view id, which the neighbours' constraints refer to, and applies
     * the text size in pixels.
     */
    private fun generateTextView(position: Int): TextView {
        return TextView(this.context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            itemContentColor?.let {
                setTextColor(it)
            }
            itemBg?.let {
                background = it.build()
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize.toFloat())
            text = itemContentList?.get(position)
            if (selectedPosition == position) {
                isSelected = true
            }
            // A click on the already selected item does nothing. Otherwise the old and new items
            // are looked up by child index, so positions must still match the children of the last
            // build. The listener runs after the selection state has changed.
            setOnClickListener {
                if (selectedPosition == position) {
                    return@setOnClickListener
                }
                if (selectedPosition != -1) {
                    getChildAt(selectedPosition).isSelected = false
                }
                getChildAt(position).isSelected = true
                selectedPosition = position
                actionListener?.invoke(position)
            }
        }
    }

    fun enableAll(enable: Boolean) {
        repeat(childCount) {
            enableItem(it, enable)
        }
    }

    /**
     * The child must be a TextView, as every child this class adds is. A disabled item gets a
     * fixed colour resource, and enabling it restores the current itemContentColor.
     */
    fun enableItem(position: Int, enable: Boolean) {
        val child = getChildAt(position) as TextView
        child.isEnabled = enable
        if (enable) {
            child.setTextColor(itemContentColor)
        } else {
            child.setTextColor(ContextCompat.getColor(context, R.color.bjy_show_setting_button_disabled_color))
        }
    }

    /**
     * Only the next build shows this value; it neither updates existing views nor calls the
     * listener.
     */
    fun initSelected(selectedPosition: Int): GirdConstraintLayout {
        this.selectedPosition = selectedPosition
        return this
    }

    /**
     * The row value comes first. Both are pixels, used as top margins and as start or end margins.
     */
    fun interval(row: Int, column: Int): GirdConstraintLayout {
        this.rowInterval = row
        this.columnInterval = column
        return this
    }

    fun rowGravity(rowGravity: RowGravity): GirdConstraintLayout {
        this.rowGravity = rowGravity
        return this
    }


    fun itemBackground(selectDrawableBuilder: DrawableBuilder): GirdConstraintLayout {
        itemBg = selectDrawableBuilder
        return this
    }

    fun itemContentColorStateList(selectColorStateList: ColorStateList): GirdConstraintLayout {
        itemContentColor = selectColorStateList
        return this
    }

    /**
     * Pixel sizes for each item on the next build. This setter returns nothing, so it cannot sit
     * in a call chain.
     */
    fun itemSize(width: Int, height: Int) {
        itemWidth = width
        itemHeight = height
    }

    /**
     * Stores the list only; the positions reported by clicks index into it.
     */
    fun setData(list: List<String>): GirdConstraintLayout {
        itemContentList = list
        return this
    }


    /**
     * Removes all items and recreates them from the current list and settings.
     */
    fun build() {
        resetLayout()
    }

    /**
     * Called with the list position only when a click changes the selection.
     */
    private var actionListener: ((position: Int) -> Unit)? = null
    fun setItemSelectedListener(action: (position: Int) -> Unit) {
        actionListener = action
    }
}
