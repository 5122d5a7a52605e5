package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.common.CheckImageView;

/**
 * A view binding class for the layout file bjy_item_iv_ppt_floating_recycler.xml.
 *
 * <p>Provides direct, type-safe access to the views without needing to use methods like
 * {@code findViewById()}. The view binding class for a layout file is named by taking the file's snake
 * case name, converting it to camel case, and adding "Binding" to the end, so the bjy_item_iv_ppt_floating_recycler.xml
 * layout file is mapped to the {@link BjyItemIvPptFloatingRecyclerBinding} class.
 */
public final class BjyItemIvPptFloatingRecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView floatChatUserTv;

    @NonNull
    public final CheckImageView floatImgMsgIv;

    private BjyItemIvPptFloatingRecyclerBinding(@NonNull LinearLayout rootView,
                                                @NonNull TextView floatChatUserTv, @NonNull CheckImageView floatImgMsgIv) {
        this.rootView = rootView;
        this.floatChatUserTv = floatChatUserTv;
        this.floatImgMsgIv = floatImgMsgIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyItemIvPptFloatingRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyItemIvPptFloatingRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflated LinearLayout, not the parent, reaches bind(). parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.bjy_item_iv_ppt_floating_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyItemIvPptFloatingRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so the exception names the user text view if both
            // views are missing.
            id = R.id.float_chat_user_tv;
            TextView floatChatUserTv = ViewBindings.findChildViewById(rootView, id);
            if (floatChatUserTv == null) {
                break missingId;
            }

            id = R.id.float_img_msg_iv;
            CheckImageView floatImgMsgIv = ViewBindings.findChildViewById(rootView, id);
            if (floatImgMsgIv == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new BjyItemIvPptFloatingRecyclerBinding((LinearLayout) rootView, floatChatUserTv,
                    floatImgMsgIv);
        }
        // Reached only after a break; id holds the required ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
