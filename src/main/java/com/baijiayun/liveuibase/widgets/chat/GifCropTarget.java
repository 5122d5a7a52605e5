/*
 * A Glide target that fits the GIF's intrinsic size into the bubble limits with ChatImageUtil. It
 * writes that size into the ImageView's layout params, lets the base target set the drawable
 * through setResource, and then sets the GIF to loop and starts it.
 */
package com.baijiayun.liveuibase.widgets.chat;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for an animated chat picture: resizes the ImageView like
 * {@link BitmapCropTarget}, shows the GIF and starts it looping.
 */
public class GifCropTarget extends ImageViewTarget<GifDrawable> {

    private final int maxPx;
    private final int minPx;

    public GifCropTarget(ImageView view, int maxDp, int minDp) {
        super(view);
        this.maxPx = UtilsKt.dpOf(maxDp);
        this.minPx = UtilsKt.dpOf(minDp);
    }

    @Override
    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
        int[] size = {resource.getIntrinsicWidth(), resource.getIntrinsicHeight()};
        ChatImageUtil.calculateImageSize(size, maxPx, minPx);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Without layout params the view keeps its current size and only the picture is set.
        if (lp != null) {
            lp.width = size[0];
            lp.height = size[1];
            view.setLayoutParams(lp);
        }
        super.onResourceReady(resource, transition);
        // Looping is set and playback started after the base call has put the drawable in the
        // view.
        resource.setLoopCount(GifDrawable.LOOP_FOREVER);
        resource.start();
    }

    @Override
    protected void setResource(@Nullable GifDrawable resource) {
        view.setImageDrawable(resource);
    }
}
