/*
 * Binds a three-view layout rooted at a ConstraintLayout: a StateButton, a CheckBox and a
 * TextView. inflate inflates the layout and passes its root to bind. bind finds each child by id
 * and throws, naming the first one it cannot find; otherwise it builds the immutable binding.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.StateButton;

public final class BjyBaseBroswerFotterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StateButton windowPublishBrowserBtnPublish;

    @NonNull
    public final CheckBox windowPublishBrowserCb;

    @NonNull
    public final TextView windowPublishBrowserTvTips;

    /**
     * Private, so instances come only from bind, where each argument has been checked for null.
     */
    private BjyBaseBroswerFotterBinding(@NonNull ConstraintLayout rootView,
            @NonNull StateButton windowPublishBrowserBtnPublish, @NonNull CheckBox windowPublishBrowserCb,
            @NonNull TextView windowPublishBrowserTvTips) {
        this.rootView = rootView;
        this.windowPublishBrowserBtnPublish = windowPublishBrowserBtnPublish;
        this.windowPublishBrowserCb = windowPublishBrowserCb;
        this.windowPublishBrowserTvTips = windowPublishBrowserTvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyBaseBroswerFotterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyBaseBroswerFotterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, supplies LayoutParams, while attaching is done by hand below;
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.bjy_base_broswer_fotter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyBaseBroswerFotterBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break, it holds the id of the first child not
        // found.
        int id;
        missingId: {
            // Lookups go in field-name order: button, check box, then tips text. A layout lacking
            // both the check box and the tips text is reported as lacking the check box.
            id = R.id.window_publish_browser_btn_publish;
            StateButton windowPublishBrowserBtnPublish = ViewBindings.findChildViewById(rootView, id);
            if (windowPublishBrowserBtnPublish == null) {
                break missingId;
            }

            id = R.id.window_publish_browser_cb;
            CheckBox windowPublishBrowserCb = ViewBindings.findChildViewById(rootView, id);
            if (windowPublishBrowserCb == null) {
                break missingId;
            }

            id = R.id.window_publish_browser_tv_tips;
            TextView windowPublishBrowserTvTips = ViewBindings.findChildViewById(rootView, id);
            if (windowPublishBrowserTvTips == null) {
                break missingId;
            }

            // All three children exist; casting the root throws ClassCastException if the layout
            // root is not a ConstraintLayout.
            return new BjyBaseBroswerFotterBinding((ConstraintLayout) rootView, windowPublishBrowserBtnPublish,
                    windowPublishBrowserCb, windowPublishBrowserTvTips);
        }
        // The id is turned into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
