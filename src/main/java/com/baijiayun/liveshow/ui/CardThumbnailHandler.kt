/*
 * Handles an incoming live card. It stores the card on the activity, shows the card panel with the
 * card's name, loads its thumbnail image through Glide, then opens the preview dialog.
 */
package com.baijiayun.liveshow.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel

internal class CardThumbnailHandler(private val activity: LiveShowActivity) : (LPLiveCardModel) -> Unit {
    override fun invoke(model: LPLiveCardModel) {
        activity.cardModel = model
        activity.findViewById<ConstraintLayout>(R.id.card_cl).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.card_name_tv).text = model.name
        Glide.with(activity.findViewById<AppCompatImageView>(R.id.card_thumbnail_iv))
                .load(model.img)
                .into(activity.findViewById<AppCompatImageView>(R.id.card_thumbnail_iv))
        // This passes the activity field rather than the parameter, but both hold the same model
        // because it was assigned just above.
        activity.showCardPreviewDialog(activity.cardModel)
    }

}
