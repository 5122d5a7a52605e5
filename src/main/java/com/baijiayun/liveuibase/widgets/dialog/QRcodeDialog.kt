/*
 * Shows a fixed-size, centered dialog with a close button and a QR code for the "url" argument.
 * The square bitmap is generated on an io thread and set on the main thread. The subscription is
 * kept in qrCodeDispose and disposed in onDestroyView, so no result is delivered after the view is
 * gone. Without a url, or when generation returns null, the image view stays empty.
 */
package com.baijiayun.liveuibase.widgets.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.zxing.ZxingUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 二维码弹窗
 */
class QRcodeDialog : BaseDialogFragment() {
    /**
     * Holds the pending QR generation. It stays null when no url argument is present.
     */
    private var qrCodeDispose:Disposable?=null
    override fun getLayoutId(): Int = R.layout.bjy_base_qrcode_dialog

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        val url = arguments?.getString("url")
        url?.let {
            val size = view.resources.getDimensionPixelSize(R.dimen.bjy_base_ascamera_qrcode_size)

            // Emits at most one bitmap and never completes. A null result simply emits nothing.
            qrCodeDispose= Observable.create<Bitmap> { emitter ->
                val bitmap = ZxingUtils.generateQRCodeBitmap(url, size, size);
                if (bitmap != null) {
                    emitter.onNext(bitmap)
                }
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The view is looked up on delivery rather than captured. This runs only
                        // while the subscription lives, which ends in onDestroyView.
                        requireView().findViewById<AppCompatImageView>(R.id.ivQRcode).setImageBitmap(it)

                    }
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        // Outside taps are ignored, leaving the close icon as the visible way to close the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            this.setBackgroundDrawable(
                DrawableBuilder()
                    .rectangle()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(this@QRcodeDialog.context, R.attr.base_theme_window_bg_color))
                    .cornerRadius(getDp(4))
                    .build())
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.width=resources.getDimensionPixelSize(R.dimen.bjy_base_zxing_qrcode_container_width)
        windowParams.height=resources.getDimensionPixelSize(R.dimen.bjy_base_zxing_qrcode_container_height)
        windowParams.gravity = Gravity.CENTER
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(qrCodeDispose)
    }

    override fun hasWindowAnim(): Boolean {
        return false
    }



}
