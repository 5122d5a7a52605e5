/*
 * Extends the chained view helper with a per-instance cache of id lookups, click streams,
 * background and text color setters, and image loading through Glide. The cache lives as long as
 * the instance, so views removed or re-created under the root keep being returned until
 * clearRefCache is called.
 */
package com.baijiayun.bjyutils.query;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;

import java.util.Objects;

@Deprecated
public class QueryPlus extends Query {

    private SparseArray<View> viewRefCache = new SparseArray<>();

    private QueryPlus(View contentView) {
        super(contentView);
    }

    public static QueryPlus with(View contentView) {
        return new QueryPlus(contentView);
    }

    @Override
    public QueryPlus id(int id) {
        // A found view is cached by id. If the lookup yields null, null is stored, this get
        // returns null again, and the search repeats on the next call.
        View targetView = viewRefCache.get(id);
        if (targetView == null) {
            super.id(id);
            viewRefCache.put(id, super.view());
        } else {
            this.view = targetView;
        }
        return this;
    }

    public Observable<Integer> clicks() {
        // Throws NullPointerException with 'view == null' when no view is selected, instead of
        // returning an empty stream.
        return UtilsKt.clicks(Objects.requireNonNull(view, "view == null"));
    }

    public QueryPlus background(int colorId) {
        // The int goes straight to setBackgroundColor as a color value, not a resource. There is
        // no null check, so calling this before id throws.
        view.setBackgroundColor(colorId);
        return this;
    }

    public QueryPlus background(Drawable drawable) {
        ViewCompat.setBackground(view, drawable);
        return this;
    }

    /**
     * Takes a ready color value, whereas textColor resolves a color resource through the root
     * view's context.
     */
    public QueryPlus setTextColor(int color) {
        if (view != null) {
            if (view instanceof TextView && contentView().getContext() != null)
                ((TextView) view).setTextColor(color);
        }
        return this;
    }

    public QueryPlus textColor(int colorRes) {
        if (view != null) {
            if (view instanceof TextView && contentView().getContext() != null)
                ((TextView) view).setTextColor(ContextCompat.getColor(contentView().getContext(), colorRes));
        }
        return this;
    }

    @Override
    public QueryPlus text(CharSequence text) {
        super.text(text);
        return this;
    }

    @Override
    public QueryPlus text(int resId) {
        if (view != null) {
            if (view instanceof TextView && contentView().getContext() != null)
                ((TextView) view).setText(contentView().getContext().getString(resId));
        }
        return this;
    }

    public QueryPlus setBitmap(Bitmap bitmap) {
        if (view != null) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(bitmap);
            }
        }
        return this;
    }

    public QueryPlus image(Context context, String url) {
        if (view instanceof ImageView) {
            // Glide loads asynchronously and sets the image when it arrives; views that are not an
            // ImageView are skipped.
            Glide.with(context).load(url).into(((ImageView) view));
        }
        return this;
    }

    /**
     * 清除view缓存
     */
    public void clearRefCache() {
        viewRefCache.clear();
    }

}
