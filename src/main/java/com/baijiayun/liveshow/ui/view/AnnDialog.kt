/*
 * Shows one announcement in a fixed-size, centered, dimmed dialog with a confirm button that
 * closes it. The text comes from annModel, which onViewCreated reads once. If the announcement
 * carries a link, the whole text is drawn underlined and blue, and tapping it opens the link.
 * Window size, dim and gravity are applied through generateWindowParams.
 */
package com.baijiayun.liveshow.ui.view

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.startActivityByUrl
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livecore.models.imodels.IAnnouncementModel
import com.baijiayun.livecore.models.roomresponse.LPResRoomNoticeModel
import com.baijiayun.liveshow.ui.databinding.BjyShowAnnDialogBinding

class AnnDialog : BaseDialogFragment2<BjyShowAnnDialogBinding>() {

    /**
     * The default instance keeps this property non-null. Replace it before the view is created,
     * because later changes are not shown.
     */
    var annModel: IAnnouncementModel = LPResRoomNoticeModel()

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BjyShowAnnDialogBinding {
        // Passing false leaves attaching the view to the dialog fragment.
        return BjyShowAnnDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnConfirm.background = DrawableBuilder()
            .solidColor(Color.parseColor("#1795ff"))
            .cornerRadius(getDp(20))
            .build()
        // Dismissing with state loss avoids the exception plain dismiss throws once the host's
        // state has been saved.
        binding.btnConfirm.setOnClickListener { dismissAllowingStateLoss() }
        // isEmpty is true for both null and "", so only a non-empty link makes the text clickable.
        if (!TextUtils.isEmpty(annModel.link)) {
            binding.tvAnnouncementContent.setOnClickListener {
                it.context.startActivityByUrl(annModel.link)
            }
            val spannableStr = SpannableString(annModel.content)
            // Both spans run from 0 to the full length, so the whole text is styled; for content
            // of length 12 they cover 0 to 12. With inclusive ends, text inserted at either edge
            // would take the style too.
            spannableStr.setSpan(
                UnderlineSpan(), 0, annModel.content.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableStr.setSpan(
                ForegroundColorSpan(Color.parseColor("#1795ff")), 0,
                annModel.content.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvAnnouncementContent.text = spannableStr
        } else {
            binding.tvAnnouncementContent.text = annModel.content
        }
    }

    /**
     * Edits the dialog window's current attributes in place and returns that same object. The
     * result is null before a dialog or window exists.
     */
    override fun generateWindowParams(): WindowManager.LayoutParams? {
        dialog?.window?.apply {
            attributes?.apply {
                dimAmount = 0.5f
                // ORing keeps the flags already set and adds dimming behind the dialog.
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                // The fixed 300 by 340 dp size is converted to pixels by getDp.
                width = getDp(300)
                height = getDp(340)
                gravity = Gravity.CENTER
            }
        }

        return dialog?.window?.attributes
    }
}
