/*
 * Wraps the share dialog item layout, a RelativeLayout root holding an image and a channel label,
 * in typed fields. inflate builds bjy_show_item_share_dialog and calls bind, which must find both
 * child ids before it calls the private constructor; otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowItemShareDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivPicture;

    @NonNull
    public final TextView tvShareChannel;

    private BjyShowItemShareDialogBinding(@NonNull RelativeLayout rootView,
                                          @NonNull AppCompatImageView ivPicture,
                                          @NonNull TextView tvShareChannel) {
        this.rootView = rootView;
        this.ivPicture = ivPicture;
        this.tvShareChannel = tvShareChannel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowItemShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout params; the caller adds it
        // wherever the item is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowItemShareDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflates without attaching, so bind receives the layout root; when attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.bjy_show_item_share_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowItemShareDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in field order, ivPicture then tvShareChannel; if both are missing, only
            // ivPicture is reported, because the first break leaves the block.
            id = R.id.ivPicture;
            AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.tvShareChannel;
            TextView tvShareChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvShareChannel == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout for this cast to succeed.
            return new BjyShowItemShareDialogBinding((RelativeLayout) rootView, ivPicture,
                    tvShareChannel);
        }
        // id still holds the lookup that failed, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
