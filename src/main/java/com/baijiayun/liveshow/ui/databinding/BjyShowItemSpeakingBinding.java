/*
 * Holds typed references for one speaking-user list item. inflate builds bjy_show_item_speaking
 * and forwards the root to bind, which finds five required children in a fixed order and passes
 * them to the private constructor. The root and the five views are then exposed through getRoot
 * and the public final fields. If a lookup fails, bind stops at that id and throws a
 * NullPointerException carrying its resource name; a root that is not a ConstraintLayout fails the
 * cast instead.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowItemSpeakingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so a widget of any type under this id satisfies the lookup.
     */
    @NonNull
    public final View itemSpeakBottomLine;

    @NonNull
    public final AppCompatImageView ivItemSpeakAvatar;

    @NonNull
    public final AppCompatImageView ivItemSpeakDisconnect;

    /**
     * Declared as ImageView, so a subclass such as AppCompatImageView under this id is also
     * accepted; a view that is not an ImageView fails with a ClassCastException during bind.
     */
    @NonNull
    public final ImageView ivItemSpeakState;

    @NonNull
    public final TextView tvItemSpeakUserName;

    private BjyShowItemSpeakingBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull View itemSpeakBottomLine,
                                       @NonNull AppCompatImageView ivItemSpeakAvatar,
                                       @NonNull AppCompatImageView ivItemSpeakDisconnect,
                                       @NonNull ImageView ivItemSpeakState,
                                       @NonNull TextView tvItemSpeakUserName) {
        this.rootView = rootView;
        this.itemSpeakBottomLine = itemSpeakBottomLine;
        this.ivItemSpeakAvatar = ivItemSpeakAvatar;
        this.ivItemSpeakDisconnect = ivItemSpeakDisconnect;
        this.ivItemSpeakState = ivItemSpeakState;
        this.tvItemSpeakUserName = tvItemSpeakUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowItemSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attach; the caller must add
        // getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowItemSpeakingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attach is always false here, so the result is the item root, which is what bind expects;
        // parent, when given, only provides layout params until the addView below.
        View root = inflater.inflate(R.layout.bjy_show_item_speaking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowItemSpeakingBinding bind(@NonNull View rootView) {
        // Written before each search so the failure path can name the id that broke out of the
        // block.
        int id;
        missingId:
        {
            id = R.id.item_speak_bottom_line;
            // Lookups happen in declaration order; the first null ends the block, and later ids
            // are not searched.
            View itemSpeakBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (itemSpeakBottomLine == null) {
                break missingId;
            }

            id = R.id.iv_item_speak_avatar;
            AppCompatImageView ivItemSpeakAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivItemSpeakAvatar == null) {
                break missingId;
            }

            id = R.id.iv_item_speak_disconnect;
            AppCompatImageView ivItemSpeakDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (ivItemSpeakDisconnect == null) {
                break missingId;
            }

            id = R.id.iv_item_speak_state;
            ImageView ivItemSpeakState = ViewBindings.findChildViewById(rootView, id);
            if (ivItemSpeakState == null) {
                break missingId;
            }

            id = R.id.tv_item_speak_user_name;
            TextView tvItemSpeakUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemSpeakUserName == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root is cast to ConstraintLayout,
            // the type getRoot returns.
            return new BjyShowItemSpeakingBinding((ConstraintLayout) rootView, itemSpeakBottomLine,
                    ivItemSpeakAvatar, ivItemSpeakDisconnect, ivItemSpeakState,
                    tvItemSpeakUserName);
        }
        // For example, if iv_item_speak_state is absent, the avatar and disconnect lookups
        // succeed, id ends on iv_item_speak_state, and the message ends with
        // id/iv_item_speak_state.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
