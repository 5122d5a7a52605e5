package com.baijiayun.liveuibase.toolbox;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small view helpers shared by the toolbox windows that build their content in code.
 */
public final class ToolWindowViews {

    private ToolWindowViews() {
    }

    public static int dp(Context context, float v) {
        return (int) (v * context.getResources().getDisplayMetrics().density);
    }

    /** A vertical card with a title line. */
    public static LinearLayout card(Context context, String title) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 16);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);
        TextView tv = text(context, title, 16);
        tv.setTextColor(Color.parseColor("#333333"));
        root.addView(tv);
        return root;
    }

    public static TextView text(Context context, String text, int sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor("#666666"));
        return tv;
    }

    /** A rounded button. */
    public static TextView button(Context context, String text) {
        TextView tv = text(context, text, 14);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        int pad = dp(context, 8);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#1795FF"));
        bg.setCornerRadius(dp(context, 16));
        tv.setBackground(bg);
        return tv;
    }

    /** A choice that shows its selected state. */
    public static TextView choice(Context context, String text) {
        TextView tv = new TextView(context) {
            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(dp(context, 4));
                bg.setStroke(dp(context, 1), selected ? Color.parseColor("#1795FF") : Color.LTGRAY);
                setBackground(bg);
                setTextColor(selected ? Color.parseColor("#1795FF") : Color.parseColor("#666666"));
            }
        };
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(context, 8);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setSelected(false);
        return tv;
    }

    public static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 6);
        row.setPadding(0, pad, 0, pad);
        return row;
    }

    public static LinearLayout.LayoutParams margin(Context context, int dp) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(context, dp), dp(context, dp), dp(context, dp), dp(context, dp));
        return lp;
    }
}
