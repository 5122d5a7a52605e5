/*
 * A rounded button whose background is rebuilt as a state list each time its colour or corner
 * radius changes. The background shows grey when disabled, a lightened copy of the normal colour
 * when pressed, and the normal colour otherwise. Text is white and not forced to capitals.
 */
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button with a rounded background that is lighter while pressed and grey while disabled.
 */
public class StateButton extends AppCompatButton {

    private int normalColor = Color.parseColor("#1795FF");
    private float radius;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default corner radius is 4dp, converted to pixels with the screen density.
        radius = 4 * getResources().getDisplayMetrics().density;
        setAllCaps(false);
        setTextColor(Color.WHITE);
        updateBackground();
    }

    public void setNormalBackgroundColor(int color) {
        normalColor = color;
        updateBackground();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        updateBackground();
    }

    private GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(radius);
        d.setColor(color);
        return d;
    }

    private void updateBackground() {
        StateListDrawable bg = new StateListDrawable();
        // The pressed colour adds 40 to each RGB channel, capped at 255, and keeps the alpha; a
        // channel of 230 becomes 255.
        int pressed = Color.argb(Color.alpha(normalColor), Math.min(255, Color.red(normalColor) + 40),
                Math.min(255, Color.green(normalColor) + 40), Math.min(255, Color.blue(normalColor) + 40));
        // A StateListDrawable uses the first entry that matches. The disabled entry comes first so
        // a disabled button stays grey even while pressed. The empty state set matches anything,
        // so it must stay last.
        bg.addState(new int[]{-android.R.attr.state_enabled}, shape(Color.parseColor("#C8C8C8")));
        bg.addState(new int[]{android.R.attr.state_pressed}, shape(pressed));
        bg.addState(new int[]{}, shape(normalColor));
        // Each drawable holds the radius and colour it was built with, so both setters rebuild the
        // whole background.
        setBackground(bg);
    }
}
