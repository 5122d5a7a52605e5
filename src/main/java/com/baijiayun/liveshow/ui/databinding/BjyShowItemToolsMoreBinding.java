/*
 * Wraps the item layout used in the more-tools list, a ConstraintLayout root with an icon and a
 * title. inflate builds bjy_show_item_tools_more and calls bind, which requires both child ids and
 * otherwise throws a NullPointerException naming the missing one.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowItemToolsMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView itemToolsMoreIconIv;

    @NonNull
    public final TextView itemToolsMoreTitleTv;

    private BjyShowItemToolsMoreBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatImageView itemToolsMoreIconIv,
                                        @NonNull TextView itemToolsMoreTitleTv) {
        this.rootView = rootView;
        this.itemToolsMoreIconIv = itemToolsMoreIconIv;
        this.itemToolsMoreTitleTv = itemToolsMoreTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowItemToolsMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root keeps no XML layout params until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowItemToolsMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflated unattached so that the returned view is the item root; addView runs only on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.bjy_show_item_tools_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowItemToolsMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The icon is looked up first; if both views are missing, the error names
            // item_tools_more_icon_iv.
            id = R.id.item_tools_more_icon_iv;
            AppCompatImageView itemToolsMoreIconIv = ViewBindings.findChildViewById(rootView, id);
            if (itemToolsMoreIconIv == null) {
                break missingId;
            }

            id = R.id.item_tools_more_title_tv;
            TextView itemToolsMoreTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (itemToolsMoreTitleTv == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root, matching the type of the rootView field.
            return new BjyShowItemToolsMoreBinding((ConstraintLayout) rootView,
                    itemToolsMoreIconIv, itemToolsMoreTitleTv);
        }
        // id holds the last lookup attempted, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
