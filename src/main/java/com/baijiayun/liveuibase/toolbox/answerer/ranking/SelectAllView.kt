/*
 * Draws a tri-state select-all box as its background. The state comes from the selected_status XML
 * attribute or from setSelectStatus. Every change repaints the background at once.
 */
package com.baijiayun.liveuibase.toolbox.answerer.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.baijiayun.liveuibase.R

/**全选
 */
class SelectAllView : View {

    /**
     * 1 means partly selected and 2 means all selected; any other value, including -1 and 0, draws
     * as unselected.
     */
    private var selectedStatus = 0

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    /**
     * The two- and three-argument constructors chain to the four-argument one, so init runs once.
     * The one-argument constructor passes null.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : this(context, attributeSet, defStyleAttr, 0)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        init(context, attributeSet)
    }

    private fun init(context: Context, attributeSet: AttributeSet?) {
        attributeSet?.run {//未selected  部分 全
            // The attribute defaults to 0 when absent. The typed array is recycled after reading.
            val typedArray = context.obtainStyledAttributes(this, R.styleable.SelectAllView)
            selectedStatus = typedArray.getInt(R.styleable.SelectAllView_selected_status,0)
            typedArray.recycle()
        }
        updateBackground()
    }


    fun setSelectStatus(status:Int){
        selectedStatus = status
        updateBackground()
    }

    fun getSelectedStatus(): Int {
        return selectedStatus
    }

    private fun updateBackground(){
        // Example: status -1 from RankingAdapter falls into the else branch, giving the unselected
        // drawable.
        background = when(selectedStatus){
             1-> ContextCompat.getDrawable(context,R.drawable.base_answer_ranking_part_selected)
             2-> ContextCompat.getDrawable(context,R.drawable.base_answer_ranking_selected)
            else-> ContextCompat.getDrawable(context,R.drawable.base_answer_ranking_unselected)
        }
    }


}
