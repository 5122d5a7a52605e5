package com.baijiayun.livebase.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Image getter for text: {@link #getDrawable(String)} returns at once a drawable sized for one
 * line of the TextView's text, and Glide fills it when the picture has loaded; the text view is
 * then redrawn. A URL ending in ".gif" gives a {@link GlideGifDrawable}, which animates in the
 * text; its owner destroys it (and the parser, which cancels its loads) when the text goes away.
 */
public class URLImageParser implements Html.ImageGetter {

    /** Pictures are drawn this much taller than the text size, as emoji usually are. */
    private static final float HEIGHT_OF_TEXT = 1.3f;

    private final TextView textView;
    private final int lineHeight;
    private final RequestManager requestManager;
    private final List<CustomTarget<?>> targets = new ArrayList<>();
    private boolean destroyed;

    /**
     * @param textView the view the pictures are drawn in
     * @param textSize its text size in pixels; pictures are drawn about that tall
     */
    public URLImageParser(TextView textView, float textSize) {
        this.textView = textView;
        this.lineHeight = Math.max(1, Math.round(textSize * HEIGHT_OF_TEXT));
        // The application's manager: the view's screen may already be gone when a row is bound,
        // and the owner cancels the loads itself (onDestroy).
        Context context = textView.getContext().getApplicationContext();
        this.requestManager = Glide.with(context);
    }

    @Override
    public Drawable getDrawable(String source) {
        if (TextUtils.isEmpty(source) || destroyed) {
            LoadedDrawable empty = new LoadedDrawable(textView);
            empty.setBounds(0, 0, lineHeight, lineHeight);
            return empty;
        }
        if (isGif(source)) {
            GlideGifDrawable gif = new GlideGifDrawable(textView);
            gif.setBounds(0, 0, lineHeight, lineHeight);
            CustomTarget<GifDrawable> target = new CustomTarget<GifDrawable>() {
                @Override
                public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                    gif.setPicture(resource, lineHeight);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    gif.setPicture(null, lineHeight);
                }
            };
            targets.add(target);
            requestManager.asGif().load(source).into(target);
            return gif;
        }
        LoadedDrawable drawable = new LoadedDrawable(textView);
        drawable.setBounds(0, 0, lineHeight, lineHeight);
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                drawable.setPicture(resource, lineHeight);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                drawable.setPicture(null, lineHeight);
            }
        };
        targets.add(target);
        requestManager.load(source).into(target);
        return drawable;
    }

    /**
     * Cancels the loads this parser started; later calls of getDrawable give empty drawables.
     */
    public void onDestroy() {
        destroyed = true;
        for (CustomTarget<?> target : targets) {
            requestManager.clear(target);
        }
        targets.clear();
    }

    private static boolean isGif(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        end = path.indexOf('#');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        return path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    /**
     * A drawable in text whose picture arrives later. It keeps the size it was laid out with until
     * the picture comes, then takes the picture's aspect ratio at line height and has the text
     * laid out again.
     */
    static class LoadedDrawable extends Drawable implements Drawable.Callback {
        final TextView textView;
        @Nullable
        Drawable picture;

        LoadedDrawable(TextView textView) {
            this.textView = textView;
        }

        void setPicture(@Nullable Drawable picture, int height) {
            if (this.picture != null) {
                this.picture.setCallback(null);
            }
            this.picture = picture;
            if (picture == null) {
                textView.invalidate();
                return;
            }
            int width = height;
            if (picture.getIntrinsicWidth() > 0 && picture.getIntrinsicHeight() > 0) {
                width = Math.max(1, Math.round((float) height * picture.getIntrinsicWidth() / picture.getIntrinsicHeight()));
            }
            picture.setBounds(0, 0, width, height);
            picture.setCallback(this);
            if (picture instanceof Animatable) {
                ((Animatable) picture).start();
            }
            Rect old = getBounds();
            if (old.width() != width || old.height() != height) {
                setBounds(0, 0, width, height);
                // The span's size is read at layout time: lay the text out again.
                textView.setText(textView.getText());
            } else {
                textView.invalidate();
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (picture != null) {
                picture.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (picture != null) {
                picture.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (picture != null) {
                picture.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            textView.invalidate();
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            textView.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            textView.removeCallbacks(what);
        }
    }

    /**
     * An animated GIF in text. {@link #onDestroy()} stops it and lets the picture go.
     */
    public static class GlideGifDrawable extends LoadedDrawable {

        GlideGifDrawable(TextView textView) {
            super(textView);
        }

        public void onDestroy() {
            Drawable current = picture;
            picture = null;
            if (current != null) {
                if (current instanceof Animatable) {
                    ((Animatable) current).stop();
                }
                current.setCallback(null);
            }
        }
    }
}
