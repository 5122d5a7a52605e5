/*
 * Wraps the gift item layout in typed view references. inflate builds R.layout.bjy_show_item_gift
 * and hands its root to bind, which looks up six required children by id and passes them, with the
 * root, to the private constructor. Callers then reach the views through the public final fields
 * and the root through getRoot. If any of the six ids is absent, bind throws a
 * NullPointerException naming the first one it fails on, so no partly filled instance is ever
 * returned.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowItemGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView ivGift;

    @NonNull
    public final AppCompatImageView ivSticky;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvGiftPrice;

    @NonNull
    public final TextView tvGiftSend;

    /**
     * Private, so every instance comes out of bind with all six views already found; the fields
     * are final and are not reassigned afterwards.
     */
    private BjyShowItemGiftBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull Guideline guideline,
                                   @NonNull AppCompatImageView ivGift,
                                   @NonNull AppCompatImageView ivSticky,
                                   @NonNull TextView tvGiftName,
                                   @NonNull TextView tvGiftPrice,
                                   @NonNull TextView tvGiftSend) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.ivGift = ivGift;
        this.ivSticky = ivSticky;
        this.tvGiftName = tvGiftName;
        this.tvGiftPrice = tvGiftPrice;
        this.tvGiftSend = tvGiftSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflater has no parent to build layout params from, and the
        // layout_width and layout_height set on the root in XML are not applied until the caller
        // adds the root to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowItemGiftBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Always inflates with attach set to false, so the returned view is the layout root rather
        // than parent, while parent still supplies the root's layout params; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.bjy_show_item_gift, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so a caller passing attachToParent as true must also
            // pass a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowItemGiftBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here before searching, so when a break leaves the labelled
        // block, id still holds the id that was not found.
        int id;
        missingId:
        {
            id = R.id.guideline;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, and returns null when no view carries the id.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.iv_sticky;
            AppCompatImageView ivSticky = ViewBindings.findChildViewById(rootView, id);
            if (ivSticky == null) {
                break missingId;
            }

            id = R.id.tv_gift_name;
            TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.tv_gift_price;
            TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftPrice == null) {
                break missingId;
            }

            id = R.id.tv_gift_send;
            TextView tvGiftSend = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftSend == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException rather than the missing-id error.
            return new BjyShowItemGiftBinding((ConstraintLayout) rootView, guideline, ivGift,
                    ivSticky, tvGiftName, tvGiftPrice, tvGiftSend);
        }
        // Reached only through a break. The failing id becomes its full resource name; for
        // example, a layout without iv_gift produces a message ending in id/iv_gift.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
