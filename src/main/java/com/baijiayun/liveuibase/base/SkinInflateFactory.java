package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The room activity's layout factory: views are made by AppCompat as usual, and each view whose
 * background is a theme attribute ({@code ?attr/...}) is remembered, so {@link #updateTheme}
 * can repaint it with the room's custom colours (theme attribute id to colour).
 */
public class SkinInflateFactory implements LayoutInflater.Factory2 {
    /**
     * Only the background attribute is tracked. The array form holds the id compared against
     * getAttributeNameResource.
     */
    private static final int[] BACKGROUND = {android.R.attr.background};

    private final AppCompatDelegate delegate;
    private final List<Map.Entry<WeakReference<View>, Integer>> themedViews = new ArrayList<>();

    public SkinInflateFactory(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context,
                             @NonNull AttributeSet attrs) {
        // AppCompat makes the view. When it returns null, the inflater makes the view itself and
        // that view is not tracked.
        View view = delegate.createView(parent, name, context, attrs);
        if (view != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (attrs.getAttributeNameResource(i) != BACKGROUND[0]) continue;
                String raw = attrs.getAttributeValue(i);
                // A compiled theme reference reads as "?" followed by a decimal attribute id. Any
                // other form fails parseInt and is skipped.
                if (raw != null && raw.startsWith("?")) {
                    try {
                        // The view is held weakly so that remembering it does not keep it alive
                        // after its layout is gone.
                        themedViews.add(new HashMap.SimpleEntry<>(new WeakReference<>(view),
                                Integer.parseInt(raw.substring(1))));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    /** Repaints the remembered views whose theme attribute the config gives a colour. */
    public void updateTheme(@Nullable Map<Integer, Integer> themeConfig) {
        if (themeConfig == null) return;
        Iterator<Map.Entry<WeakReference<View>, Integer>> it = themedViews.iterator();
        while (it.hasNext()) {
            Map.Entry<WeakReference<View>, Integer> entry = it.next();
            View view = entry.getKey().get();
            // Views already collected are dropped from the list as they are met.
            if (view == null) {
                it.remove();
                continue;
            }
            Integer color = themeConfig.get(entry.getValue());
            // An attribute with no colour in the config leaves its view's background unchanged.
            if (color != null) view.setBackgroundColor(color);
        }
    }
}
