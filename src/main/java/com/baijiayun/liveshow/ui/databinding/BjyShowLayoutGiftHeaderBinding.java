/*
 * Wraps the gift header layout in typed fields for its inner background container, a gift image
 * and a name label. inflate builds bjy_show_layout_gift_header and passes the root to bind, which
 * resolves the three children in a fixed order and constructs the binding only if all are present.
 * A missing id ends bind with a NullPointerException naming that id.
 */
package com.baijiayun.liveshow.ui.databinding;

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

import com.baijiayun.liveshow.ui.R;

public final class BjyShowLayoutGiftHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout nested under the root and found by id like the other views; it is a
     * different view from the one getRoot returns.
     */
    @NonNull
    public final ConstraintLayout giftBgContainer;

    /**
     * Typed as ImageView, so an AppCompatImageView or another subclass under this id also binds.
     */
    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final TextView tvName;

    private BjyShowLayoutGiftHeaderBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ConstraintLayout giftBgContainer,
                                           @NonNull ImageView ivGift,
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
    public static BjyShowLayoutGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowLayoutGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflated unattached so bind gets the header root; when attachToParent is true, parent
        // must be non-null for the addView call.
        View root = inflater.inflate(R.layout.bjy_show_layout_gift_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowLayoutGiftHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Searches only below rootView, so the root itself can never satisfy this lookup even
            // though it is also a ConstraintLayout.
            id = R.id.giftBgContainer;
            ConstraintLayout giftBgContainer = ViewBindings.findChildViewById(rootView, id);
            if (giftBgContainer == null) {
                break missingId;
            }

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

            // Both the root cast and the nested container must be ConstraintLayout instances for
            // this line to complete.
            return new BjyShowLayoutGiftHeaderBinding((ConstraintLayout) rootView,
                    giftBgContainer, ivGift, tvName);
        }
        // For example, a layout lacking tvName passes the first two lookups and throws with a
        // message ending in id/tvName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
