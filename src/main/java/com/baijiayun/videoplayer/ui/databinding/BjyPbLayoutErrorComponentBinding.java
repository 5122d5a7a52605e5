/*
 * Binds the error layout. inflate builds a LinearLayout tree from its resource, and bind finds the
 * code text, the message text and the retry view by id, storing them with the root. All three
 * fields are TextView, so bind accepts any TextView subclass under each id, a Button included.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutErrorComponentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView errorCodeTv;

    @NonNull
    public final TextView errorMsgTv;

    @NonNull
    public final TextView retryBtn;

    private BjyPbLayoutErrorComponentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView errorCodeTv, @NonNull TextView errorMsgTv,
            @NonNull TextView retryBtn) {
        this.rootView = rootView;
        this.errorCodeTv = errorCodeTv;
        this.errorMsgTv = errorMsgTv;
        this.retryBtn = retryBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutErrorComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no layout params from a container until the
        // caller adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutErrorComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to derive the root's layout params. The addView below attaches the
        // root, and it throws NullPointerException when attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.bjy_pb_layout_error_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutErrorComponentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run code, message, retry. With both message and retry missing, the break at the
        // message lookup leaves id as R.id.error_msg_tv, so only that name is reported.
        missingId: {
            id = R.id.error_code_tv;
            TextView errorCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (errorCodeTv == null) {
                break missingId;
            }

            id = R.id.error_msg_tv;
            TextView errorMsgTv = ViewBindings.findChildViewById(rootView, id);
            if (errorMsgTv == null) {
                break missingId;
            }

            id = R.id.retry_btn;
            TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
            if (retryBtn == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout, after all
            // three children have been found.
            return new BjyPbLayoutErrorComponentBinding((LinearLayout) rootView, errorCodeTv, errorMsgTv,
                    retryBtn);
        }
        // Turns the id left by the failed lookup into its resource name for the exception message
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
