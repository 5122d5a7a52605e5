/*
 * Builds its view tree in code: a vertical LinearLayout with a 44dp title bar (a centered title
 * and a close icon at the end) over a RelativeLayout content area that takes the remaining height.
 * The theme's main text color is used for both the title and the icon tint. The subclass fills the
 * content area in onCreateContentView, which runs at the end of onCreateView. The close icon calls
 * onCloseWindow, which does nothing unless overridden.
 */
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;

/**
 * A window with a title bar (title and a close button) above a content area that the subclass
 * fills in {@link #onCreateContentView(Context)}.
 */
public abstract class BaseTitleWindow extends BaseWindow {

    /** The content area under the title bar. */
    protected RelativeLayout clContentContainer;
    private TextView titleTextView;

    public BaseTitleWindow(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(Context context) {
        // Sizes below are in dp times density; at density 3.0, for example, the close icon is 96px
        // and the bar is 132px tall.
        float density = context.getResources().getDisplayMetrics().density;
        int textColor = ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout titleBar = new RelativeLayout(context);
        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTextView.setTextColor(textColor);
        titleTextView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleTextView, titleParams);

        ImageView closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setColorFilter(textColor);
        closeView.setContentDescription("close");
        int closeSize = (int) (32 * density);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.setMarginEnd((int) (8 * density));
        titleBar.addView(closeView, closeParams);
        closeView.setOnClickListener(v -> onCloseWindow());
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        clContentContainer = new RelativeLayout(context);
        // Height 0 with weight 1 makes the content area fill whatever height is left below the
        // title bar.
        root.addView(clContentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // view is assigned before onCreateContentView runs, so subclass code there already sees
        // the root.
        view = root;
        onCreateContentView(context);
        return root;
    }

    /** Fills {@link #clContentContainer}. */
    protected abstract void onCreateContentView(Context context);

    /** The close button was clicked. */
    protected void onCloseWindow() {
    }

    public void setTitle(String title) {
        // titleTextView is created in onCreateView, so it is set only after that method has run.
        titleTextView.setText(title);
    }
}
