/*
 * Binds the chat image content layout's image view and text view under a ConstraintLayout root.
 * inflate builds the layout and passes its root to bind. bind returns the binding only when both
 * IDs resolve.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * This class contains a reference to the Views which have an ID in provided layout file,
 * and static methods to create new instances.
 */
public final class BjyShowItemChatImageContentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * An ImageView and a TextView share this layout, so callers reach both through the same
     * binding.
     */
    public final ImageView ivChatContent;
    public final TextView tvChatContent;

    private BjyShowItemChatImageContentBinding(ConstraintLayout rootView, ImageView ivChatContent,
                                               TextView tvChatContent) {
        this.rootView = rootView;
        this.ivChatContent = ivChatContent;
        this.tvChatContent = tvChatContent;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyShowItemChatImageContentBinding inflate(LayoutInflater inflater) {
        // No parent: the root is returned unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    public static BjyShowItemChatImageContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating against parent with attach false gives the parent's layout params while still
        // returning the layout root; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.bjy_show_item_chat_image_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BjyShowItemChatImageContentBinding bind(View rootView) {
        int id;
        // ivChatContent is checked first. If both views are missing, id still holds
        // ivChatContent's ID when the break exits, so only that one is named.
        missingId: {
            id = R.id.ivChatContent;
            ImageView ivChatContent = ViewBindings.findChildViewById(rootView, id);
            if (ivChatContent == null) {
                break missingId;
            }

            id = R.id.tvChatContent;
            TextView tvChatContent = ViewBindings.findChildViewById(rootView, id);
            if (tvChatContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new BjyShowItemChatImageContentBinding((ConstraintLayout) rootView, ivChatContent,
                    tvChatContent);
        }
        // Converts the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
