package com.baijiayun.liveuibase.widgets.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup placed next to an anchor view on the side given by a direction (1 below, -1 above,
 * 2 right, -2 left), kept on screen. Its content is laid out in a column (directionMode 0) or a
 * row (1). {@link #createView(View, boolean)} sets the content, optionally with a row of colour
 * swatches.
 */
public abstract class BaseAutoArrangePopupWindow extends PopupWindow {

    protected static final int[] COLORS = {Color.parseColor("#FFFFFF"), Color.parseColor("#000000"),
            Color.parseColor("#FF1F1F"), Color.parseColor("#FFAD1F"), Color.parseColor("#1795FF"),
            Color.parseColor("#1FD36F")};

    protected final Context context;
    protected LinearLayout rootLayout;
    private int directionMode;
    protected final List<View> colorViews = new ArrayList<>();
    protected int selectedColor = COLORS[2];

    public BaseAutoArrangePopupWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViewDataHashMap();
    }

    protected int dp(float v) {
        return (int) (v * context.getResources().getDisplayMetrics().density);
    }

    public int getDirectionMode() {
        return directionMode;
    }

    /** 0: content in a column; 1: in a row. */
    public void setDirectionMode(int directionMode) {
        this.directionMode = directionMode;
        if (rootLayout != null) {
            rootLayout.setOrientation(directionMode == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        }
    }

    /** Sets {@code content} as the popup's content, with a colour row when {@code withColors}. */
    protected void createView(View content, boolean withColors) {
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(directionMode == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        rootLayout.addView(content);
        if (withColors) initColorsSelect();
        setContentView(rootLayout);
    }

    /** Adds the colour swatches; true when they were added. */
    protected boolean initColorsSelect() {
        if (rootLayout == null) return false;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setOrientation(directionMode == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        colorViews.clear();
        for (int color : COLORS) {
            View v = new View(context);
            v.setTag(color);
            v.setOnClickListener(x -> {
                selectColor(color);
                onColorSelected(color);
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(24), dp(24));
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            row.addView(v, lp);
            colorViews.add(v);
        }
        rootLayout.addView(row);
        selectColor(selectedColor);
        return true;
    }

    private void selectColor(int color) {
        selectedColor = color;
        for (View v : colorViews) {
            int c = (Integer) v.getTag();
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(c);
            d.setStroke(dp(c == color ? 3 : 1), c == color ? Color.parseColor("#1795FF") : Color.GRAY);
            v.setBackground(d);
        }
    }

    /** A colour was chosen here; subclasses pass it on. */
    protected void onColorSelected(int color) {
    }

    /** The colour was changed elsewhere (e.g. for all menus): "#RRGGBB" or "#AARRGGBB". */
    protected void handleColorAllChangeRst(String color) {
        try {
            selectColor(Color.parseColor(color));
        } catch (IllegalArgumentException ignored) {
            // not a colour
        }
    }

    /** Fills the data of the content (labels, choices) before it is made. */
    protected abstract void initViewDataHashMap();

    public void show(View anchor) {
        showWithViewOfDirection(anchor, 1);
    }

    /** Shows next to {@code anchor}: 1 below, -1 above, 2 right, -2 left; kept on screen. */
    public void showWithViewOfDirection(View anchor, int direction) {
        View content = getContentView();
        if (content == null) return;
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int x, y;
        switch (direction) {
            case -1:
                x = loc[0];
                y = loc[1] - h;
                break;
            case 2:
                x = loc[0] + anchor.getWidth();
                y = loc[1];
                break;
            case -2:
                x = loc[0] - w;
                y = loc[1];
                break;
            default:
                x = loc[0];
                y = loc[1] + anchor.getHeight();
                break;
        }
        int screenW = context.getResources().getDisplayMetrics().widthPixels;
        int screenH = context.getResources().getDisplayMetrics().heightPixels;
        x = Math.max(0, Math.min(x, screenW - w));
        y = Math.max(0, Math.min(y, screenH - h));
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
