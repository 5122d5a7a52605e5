/*
 * Shows a non-cancelable loading dialog built entirely in code. It has an indeterminate spinner
 * pinned to the top of a ConstraintLayout and a tip text constrained below it. Both sit in a fixed
 * 120 by 100 dp window with a white, gray-stroked, rounded background. The views are built during
 * construction, so setTips can change the text at any time after the dialog is created.
 */
package com.baijiayun.liveshow.ui.wxapi

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.liveshow.ui.R

class LoadingDialog(context: Context) : Dialog(context) {

    private lateinit var tvTip: TextView

    init {
        // Back presses and outside taps cannot close the dialog, so the caller must call dismiss
        // itself.
        setCancelable(false)
        // This must run in init, because tvTip is lateinit and setTips would throw
        // UninitializedPropertyAccessException if the layout were not built yet.
        constructLayout()
    }

    private fun constructLayout() {
        val llParent = ConstraintLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val mProgressCirle = ProgressBar(context, null, android.R.attr.progressBarStyleInverse).apply {
            isIndeterminate = true
            indeterminateTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.live_blue))
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // A real id is required because the tip's topToBottom constraint refers to it; without
            // one, the constraint has nothing to attach to.
            id = View.generateViewId()
        }
        llParent.addView(mProgressCirle)

        tvTip = TextView(context).apply {
            text = "正在调起支付客户端..."
            textSize = 15f
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The tip is held by both the parent's bottom and the spinner's bottom, so it is
                // centered in the space left below the spinner.
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = mProgressCirle.id
            }

            // These padding values are raw pixels, not dp.
            setPadding(10, 0, 10, 0)

        }
        llParent.addView(tvTip)


        setContentView(llParent)
        // The window can be null, in which case the background and size are left unchanged.
        window?.run {
            setBackgroundDrawable(
                DrawableBuilder()
                    .solidColor(ContextCompat.getColor(context, R.color.live_white))
                    .strokeWidth(1.getDp())
                    .strokeColor(ContextCompat.getColor(context, R.color.base_progress_gray))
                    .cornerRadius(20)
                    .build()
            )

            // The window size is reassigned after setContentView, so this fixed size replaces the
            // default dialog size regardless of content.
            attributes = attributes.apply {
                width = 120.getDp()
                height = 100.getDp()
            }
        }
    }


    fun setTips(tips: String){
        tvTip.text = tips
    }
}
