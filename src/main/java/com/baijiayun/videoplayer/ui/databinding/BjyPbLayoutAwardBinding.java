/*
 * Binds the award layout's two images to typed fields, but its root is the caller's container.
 * inflate adds the layout's views directly into parent and then binds parent itself. As a result
 * ivGift and ivLight are searched for under that container, and getRoot returns it rather than a
 * new view.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

import java.util.Objects;

public final class BjyPbLayoutAwardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivLight;

    private BjyPbLayoutAwardBinding(@NonNull View rootView, @NonNull ImageView ivGift,
            @NonNull ImageView ivLight) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.ivLight = ivLight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutAwardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required because the layout is attached to it and then used as the binding
        // root. A null parent fails here with the message "parent".
        Objects.requireNonNull(parent, "parent");
        // Given a non-null root, the two-argument inflate attaches the new views to it. That is
        // why parent, not a separate inflated root, is bound next.
        inflater.inflate(R.layout.bjy_pb_layout_award, parent);
        return bind(parent);
    }

    @NonNull
    public static BjyPbLayoutAwardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in field order, and the first one that returns null leaves its id in id
        // for the error message below.
        missingId: {
            id = R.id.ivGift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.ivLight;
            ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
            if (ivLight == null) {
                break missingId;
            }

            return new BjyPbLayoutAwardBinding(rootView, ivGift, ivLight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
