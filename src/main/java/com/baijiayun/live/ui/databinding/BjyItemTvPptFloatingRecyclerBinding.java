/*
 * Binds the views of the floating chat text-row layout. Each inflate overload inflates the layout
 * and hands the root to bind. bind looks up the content and user-name TextViews by id and wraps
 * them together with the root LinearLayout. bind fails fast with a NullPointerException naming the
 * first missing id, so a binding exists only when both views were found.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

public final class BjyItemTvPptFloatingRecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView floatChatContentTv;

    @NonNull
    public final TextView floatChatUserTv;

    private BjyItemTvPptFloatingRecyclerBinding(@NonNull LinearLayout rootView,
            @NonNull TextView floatChatContentTv, @NonNull TextView floatChatUserTv) {
        this.rootView = rootView;
        this.floatChatContentTv = floatChatContentTv;
        this.floatChatUserTv = floatChatUserTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyItemTvPptFloatingRecyclerBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root's XML layout params are not resolved against any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyItemTvPptFloatingRecyclerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, then adds the view
        // explicitly; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.bjy_item_tv_ppt_floating_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyItemTvPptFloatingRecyclerBinding bind(@NonNull View rootView) {
        // id holds the resource id of the first child view that could not be found
        int id;
        // Labeled block: each failed lookup breaks out with id already set to the view being
        // searched for, which skips the constructor.
        missingId: {
            id = R.id.float_chat_content_tv;
            TextView floatChatContentTv = ViewBindings.findChildViewById(rootView, id);
            if (floatChatContentTv == null) {
                break missingId;
            }

            id = R.id.float_chat_user_tv;
            TextView floatChatUserTv = ViewBindings.findChildViewById(rootView, id);
            if (floatChatUserTv == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new BjyItemTvPptFloatingRecyclerBinding((LinearLayout) rootView,
                    floatChatContentTv, floatChatUserTv);
        }
        // Turns the numeric id into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
