/*
 * Shows a card's link in a WebView inside a dialog that switches between a bottom sheet 532 dp
 * tall and a full-screen view. The card model arrives through newInstance arguments. Tapping the
 * scale icon swaps its image, then calls setFullMode. That method stores the new mode and
 * re-applies generateWindowParams to the live window. The order matters because
 * generateWindowParams reads isFullMode.
 */
package com.baijiayun.liveshow.ui.card

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowCardWebviewPreviewDialogBinding

class LiveShowCardWebViewPreviewDialog : BaseDialogFragment2<BjyShowCardWebviewPreviewDialogBinding>() {

    private lateinit var cardModel: LPLiveCardModel
    /**
     * Starts false, so the first window params produce the half-height bottom layout.
     */
    private var isFullMode: Boolean = false

    companion object {
        fun newInstance(cardModel: LPLiveCardModel) = LiveShowCardWebViewPreviewDialog().apply {
            val bundle = Bundle()
            bundle.putSerializable("cardModel", cardModel)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the "cardModel" argument is absent, so instances must come from
        // newInstance.
        cardModel = arguments?.getSerializable("cardModel") as LPLiveCardModel
        setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            cardNameTv.text = cardModel.name
            cardCloseIv.setOnClickListener { dismiss() }
            cardScaleIv.setOnClickListener {
                // The icon is chosen from the mode before the flip. Switching to full shows the
                // "to half" icon, and switching back shows "to full".
                if (isFullMode) cardScaleIv.setImageResource(R.drawable.bjy_show_ic_scale_to_full)
                else cardScaleIv.setImageResource(R.drawable.bjy_show_ic_scale_to_half)
                setFullMode(!isFullMode)
            }
            cardPreviewWebview.apply {
                // The client is set before loadUrl, so the first page load already goes through
                // it.
                webViewClient = BJWebViewImpl.BJWebViewClient()
                loadUrl(cardModel.link)
            }
        }
    }

    private fun setFullMode(isFullMode: Boolean) {
        // This must be assigned before generateWindowParams runs, because that method sizes the
        // window from this field.
        this.isFullMode = isFullMode
        // If the dialog or its window does not exist yet, nothing is applied and only the field
        // changes.
        dialog?.window?.attributes = this@LiveShowCardWebViewPreviewDialog.generateWindowParams()
    }

    override fun generateWindowParams(): WindowManager.LayoutParams? {
        return super.generateWindowParams()?.apply {
            // The width always fills the parent. For example, false gives a height of 532 dp at
            // the bottom, and true gives full height centered.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            if (isFullMode) {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            } else {
                height = 532.dp
                gravity = Gravity.BOTTOM
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BjyShowCardWebviewPreviewDialogBinding {
        return BjyShowCardWebviewPreviewDialogBinding.bind(
            inflater.inflate(
                R.layout.bjy_show_card_webview_preview_dialog,
                container
            )
        )
    }
}
