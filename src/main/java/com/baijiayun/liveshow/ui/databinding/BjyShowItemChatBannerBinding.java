/*
 * Binds the chat banner item's name text, content text and divider under a ConstraintLayout root.
 * inflate builds the layout and passes its top view to bind. bind resolves the three IDs in order
 * and throws on the first one that is absent.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * This class contains a reference to the Views which have an ID in provided layout file,
 * and static methods to create new instances.
 */
public final class BjyShowItemChatBannerBinding implements ViewBinding {
    /**
     * Returned by getRoot; because bind casts to ConstraintLayout, only roots of that class can be
     * bound.
     */
    private final ConstraintLayout rootView;

    public final TextView contentTv;
    /**
     * Declared as plain View, so any view class with this ID passes bind's check.
     */
    public final View div;
    public final TextView nameTv;

    private BjyShowItemChatBannerBinding(ConstraintLayout rootView, TextView contentTv, View div,
                                         TextView nameTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.div = div;
        this.nameTv = nameTv;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BjyShowItemChatBannerBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller adds the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    public static BjyShowItemChatBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // The parent supplies layout params, but attaching is done separately so root stays the
        // layout's top view; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.bjy_show_item_chat_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BjyShowItemChatBannerBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so a break reports the first missing view in the order
        // content, div, name.
        missingId: {
            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.div;
            View div = ViewBindings.findChildViewById(rootView, id);
            if (div == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new BjyShowItemChatBannerBinding((ConstraintLayout) rootView, contentTv, div, nameTv);
        }
        // The resource name replaces the raw integer ID in the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
