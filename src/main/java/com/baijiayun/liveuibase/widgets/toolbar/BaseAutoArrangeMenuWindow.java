package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Common part of the drawing menus (pen width, text size, shapes): a popup of rows of round
 * choices laid out horizontally (directionMode 0) or vertically (1, tablets). Each menu has a
 * colour row.
 */
abstract class BaseAutoArrangeMenuWindow extends PopupWindow {

    static final int[] COLORS = {Color.parseColor("#FFFFFF"), Color.parseColor("#000000"),
            Color.parseColor("#FF1F1F"), Color.parseColor("#FFAD1F"), Color.parseColor("#1795FF"),
            Color.parseColor("#1FD36F")};

    protected final Context context;
    protected final LinearLayout root;
    private int directionMode;
    private final float density;

    BaseAutoArrangeMenuWindow(Context context) {
        super(context);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        root = new LinearLayout(context);
        int pad = dp(8);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F2333333"));
        bg.setCornerRadius(dp(6));
        root.setBackground(bg);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        applyDirection();
    }

    int dp(float v) {
        return (int) (v * density);
    }

    public int getDirectionMode() {
        return directionMode;
    }

    /** 0 lays the rows out one above another, each row horizontal; 1 turns it by 90°. */
    public void setDirectionMode(int directionMode) {
        this.directionMode = directionMode;
        applyDirection();
    }

    private void applyDirection() {
        root.setOrientation(directionMode == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (int i = 0; i < root.getChildCount(); i++) {
            View row = root.getChildAt(i);
            if (row instanceof LinearLayout) {
                ((LinearLayout) row).setOrientation(directionMode == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            }
        }
    }

    /** Adds a row of choices; tapping one selects it (only one per row) and runs {@code onPick}. */
    protected LinearLayout addRow(View[] items, int selectedIndex, java.util.function.IntConsumer onPick) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setOrientation(directionMode == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            View item = items[i];
            item.setSelected(i == selectedIndex);
            item.setOnClickListener(v -> {
                for (int j = 0; j < row.getChildCount(); j++) row.getChildAt(j).setSelected(j == index);
                onPick.accept(index);
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(28), dp(28));
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            row.addView(item, lp);
        }
        root.addView(row);
        return row;
    }

    /** A round swatch of {@code color}, ringed when selected. */
    protected View colorItem(int color) {
        View v = new View(context) {
            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
                GradientDrawable d = new GradientDrawable();
                d.setShape(GradientDrawable.OVAL);
                d.setColor(color);
                d.setStroke(dp(selected ? 3 : 1), selected ? Color.parseColor("#1795FF") : Color.GRAY);
                setBackground(d);
            }
        };
        v.setSelected(false);
        return v;
    }

    /** A text choice, highlighted when selected. */
    protected TextView textItem(String text) {
        TextView tv = new TextView(context) {
            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
                setTextColor(selected ? Color.parseColor("#1795FF") : Color.WHITE);
            }
        };
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setSelected(false);
        return tv;
    }

    protected void addColorRow() {
        View[] items = new View[COLORS.length];
        for (int i = 0; i < COLORS.length; i++) items[i] = colorItem(COLORS[i]);
        addRow(items, 2, i -> onChangeColor(new ColorSelectData(COLORS[i], true)));
    }

    public abstract void onChangeColor(ColorSelectData colorSelectData);
}
