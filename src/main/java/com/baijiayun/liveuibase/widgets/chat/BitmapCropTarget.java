package com.baijiayun.liveuibase.widgets.chat;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for a chat picture: when the bitmap arrives the ImageView is resized to the
 * picture's proportions within the bubble limits ({@code maxDp}/{@code minDp}, see
 * {@link ChatImageUtil}) and shows it.
 */
public class BitmapCropTarget extends ImageViewTarget<Bitmap> {

    private final int maxPx;
    private final int minPx;

    public BitmapCropTarget(ImageView view, int maxDp, int minDp) {
        super(view);
        this.maxPx = UtilsKt.dpOf(maxDp);
        this.minPx = UtilsKt.dpOf(minDp);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        int[] size = {resource.getWidth(), resource.getHeight()};
        // The fitted width and height are written back into size.
        ChatImageUtil.calculateImageSize(size, maxPx, minPx);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Without layout params (not yet in a parent) the size is not applied, but the bitmap is
        // still shown.
        if (lp != null) {
            lp.width = size[0];
            lp.height = size[1];
            view.setLayoutParams(lp);
        }
        // Called after resizing; super.onResourceReady passes the bitmap to setResource.
        super.onResourceReady(resource, transition);
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
