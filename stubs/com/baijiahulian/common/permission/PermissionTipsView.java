package com.baijiahulian.common.permission;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's permission library (com.baijiahulian.common.permission, no registry
 * serves it): the card that tells the user why a permission is asked, shown at the top of the
 * screen by {@link AppPermissions} while the system asks. An icon beside a title and a message.
 */
public class PermissionTipsView extends LinearLayout {

    private final boolean portrait;

    private PermissionTipsView(Context context, int iconRes, CharSequence title, CharSequence message,
                               boolean portrait) {
        super(context);
        this.portrait = portrait;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        setBackground(background);
        setElevation(dp(4));

        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            LayoutParams iconParams = new LayoutParams(dp(32), dp(32));
            iconParams.setMarginEnd(dp(12));
            addView(icon, iconParams);
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#FF1F1F1F"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        texts.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.parseColor("#FF666666"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        texts.addView(messageView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * True when the card spans the screen's width (portrait); false for a card half as wide,
     * centred (landscape).
     */
    boolean isPortrait() {
        return portrait;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Context context;
        private int iconRes;
        private CharSequence title;
        private CharSequence message;
        private boolean portrait = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * @param portrait true for a card across the screen's width, false for a narrower one
         */
        public Builder setOrientation(boolean portrait) {
            this.portrait = portrait;
            return this;
        }

        public PermissionTipsView build() {
            return new PermissionTipsView(context, iconRes, title, message, portrait);
        }
    }
}
