/*
 * Binding adapters for layouts: one loads a URL into an ImageView as a circle-cropped picture, one
 * colours a RoundImageView's circle from a user number. A shared hour:minute formatter formats
 * timestamps.
 */
package com.baijiayun.liveuibase.utils

import android.graphics.Color
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.livebase.widgets.view.RoundImageView
import com.baijiayun.liveuibase.R
import java.text.SimpleDateFormat
import java.util.Locale

class DatabindingUtils {

    companion object{

        /**
         * Built on first use, then shared by every formatTime call, with the device's default
         * locale.
         */
        private val simpleDataFormat: SimpleDateFormat by lazy {
            SimpleDateFormat("HH:mm", Locale.getDefault())
        }

        @BindingAdapter("imageUrl")
        @JvmStatic
        fun loadImg(imageView: ImageView, url: String?) {
            val requestOptions = RequestOptions.bitmapTransform(CircleCrop())
                .error(R.drawable.base_ic_baijiayun_logo)
            // A null URL leaves the view as it was, and a failed load shows the logo drawable.
            url?.let {
                Glide.with(imageView.context).load(it).apply(requestOptions).into(imageView)
            }
        }

        @BindingAdapter("setCircleBackgroundByUserNumber")
        @JvmStatic
        fun setCircleBackgroundByUserNumber(imageView: RoundImageView, userNumber: String) {
            // ColorUtil.getColor must return an HSV float array, which HSVToColor turns into an
            // ARGB int.
            imageView.setCircleBackgroundColor(
                Color.HSVToColor(ColorUtil.getColor(userNumber))
            )
        }

        /**
         * Takes epoch milliseconds and drops seconds, so a moment at 14:05:59 local time gives
         * "14:05".
         */
        fun formatTime(time: Long) = simpleDataFormat.format(time)
    }
}
