/*
 * Binds the gift header layout. inflate builds a ConstraintLayout tree from its resource and
 * passes the root to bind, which finds the background container, the gift image and the name text
 * by id. The binding keeps those three views with the root in fields that are never reassigned, so
 * callers reach them without repeated lookups. bind throws rather than return a binding with any
 * view absent.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutGiftHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout giftBgContainer;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final TextView tvName;

    private BjyPbLayoutGiftHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout giftBgContainer, @NonNull ImageView ivGift,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.giftBgContainer = giftBgContainer;
        this.ivGift = ivGift;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so adding the root to a container is up to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root but is not attached by the inflater. The
        // addView below does that, and it throws NullPointerException if attachToParent is true
        // while parent is null.
        View root = inflater.inflate(R.layout.bjy_pb_layout_gift_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutGiftHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves it holding the id that was not found.
        // The three ids are checked in field order.
        missingId: {
            id = R.id.giftBgContainer;
            ConstraintLayout giftBgContainer = ViewBindings.findChildViewById(rootView, id);
            if (giftBgContainer == null) {
                break missingId;
            }

            // R.id.ivGift is also the id used by the award binding. Each binding searches only
            // under its own root, so the two never pick up each other's image.
            id = R.id.ivGift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all children were found.
            return new BjyPbLayoutGiftHeaderBinding((ConstraintLayout) rootView, giftBgContainer, ivGift,
                    tvName);
        }
        // getResourceName gives the missing view's "package:id/name". For example, a missing
        // tvName produces a message ending in ":id/tvName".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
