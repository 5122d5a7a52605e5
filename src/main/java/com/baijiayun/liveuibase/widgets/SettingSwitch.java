/*
 * A horizontal row of TextViews working as one segmented choice. setSubOptionList rebuilds the
 * rows and checks the first one; setCheckedPosition restyles every option and stores the index,
 * without calling the listener. A tap on an unchecked option, while the switch is enabled, checks
 * it first and then reports it. The on/off helpers map true to position 0 and false to position 1
 * of whatever list is currently set.
 */
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Segmented switch of the settings pages. By default it has two options, "On" (position 0) and
 * "Off" (position 1); {@link #setSubOptionList(List)} replaces them (e.g. camera resolutions).
 * A tap on an option selects it and reports its position to the listener.
 */
public class SettingSwitch extends LinearLayout {

    /**
     * Receives the switch itself and the position that was just checked.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, int checkedPosition);
    }

    private final List<TextView> optionViews = new ArrayList<>();
    /**
     * Stays -1 until an option is checked; with an empty list it remains -1.
     */
    private int checkedPosition = -1;
    private OnCheckedChangeListener listener;

    public SettingSwitch(Context context) {
        this(context, null);
    }

    public SettingSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setSubOptionList(Arrays.asList("On", "Off"));
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Replaces the options; the first one is checked. */
    public void setSubOptionList(List<String> options) {
        removeAllViews();
        optionViews.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < options.size(); i++) {
            // A per-iteration copy of the index, so each click listener captures its own position.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(options.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int padH = (int) (12 * density), padV = (int) (4 * density);
            tv.setPadding(padH, padV, padH, padV);
            tv.setOnClickListener(v -> {
                // A disabled switch ignores taps, and tapping the option that is already checked
                // neither restyles anything nor calls back.
                if (!isEnabled()) return;
                if (position == checkedPosition) return;
                // The state is updated before the listener runs, so getCheckedPosition already
                // returns the new position inside the callback.
                setCheckedPosition(position);
                if (listener != null) listener.onCheckedChanged(SettingSwitch.this, position);
            });
            optionViews.add(tv);
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Reset before checking 0, so the stored index never points past a shorter new list; with
        // no options, setCheckedPosition ignores 0 and the index stays -1.
        checkedPosition = -1;
        setCheckedPosition(0);
    }

    /** Checks the option at {@code position} without telling the listener. */
    public void setCheckedPosition(int position) {
        // Out-of-range positions are ignored and leave both the index and the styling unchanged.
        if (position < 0 || position >= optionViews.size()) return;
        checkedPosition = position;
        float radius = 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < optionViews.size(); i++) {
            TextView tv = optionViews.get(i);
            boolean checked = i == position;
            tv.setSelected(checked);
            // A fresh background per option on each call; only the checked option gets the filled
            // background and white text, and the others get a transparent background.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(radius);
            bg.setColor(checked ? Color.parseColor("#1795FF") : Color.TRANSPARENT);
            tv.setBackground(bg);
            tv.setTextColor(checked ? Color.WHITE : Color.parseColor("#9E9E9E"));
        }
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /** true checks "On" (position 0), false "Off" (position 1). */
    public void setCheckedStatus(boolean on) {
        setCheckedStatus(on, false);
    }

    /** As {@link #setCheckedStatus(boolean)}; with {@code notify} the listener hears of it. */
    public void setCheckedStatus(boolean on, boolean notify) {
        // Only positions 0 and 1 are used, which match the default On/Off options.
        int position = on ? 0 : 1;
        setCheckedPosition(position);
        if (notify && listener != null) listener.onCheckedChanged(this, position);
    }

    public boolean isCheckedOn() {
        // With custom options, this means the first option is checked.
        return checkedPosition == 0;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Dims the whole switch when it is disabled and disables each option view as well.
        setAlpha(enabled ? 1f : 0.5f);
        for (TextView tv : optionViews) tv.setEnabled(enabled);
    }
}
