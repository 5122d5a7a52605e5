package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * A view binding class for the layout file bjy_item_lottery.xml.
 *
 * <p>Provides direct, type-safe access to the views without needing to use methods like
 * {@code findViewById()}. The view binding class for a layout file is named by taking the file's snake
 * case name, converting it to camel case, and adding "Binding" to the end, so the bjy_item_lottery.xml
 * layout file is mapped to the {@link BjyItemLotteryBinding} class.
 */
public final class BjyItemLotteryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvUserName;

    private BjyItemLotteryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGiftName,
                                  @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.tvGiftName = tvGiftName;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyItemLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyItemLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Attach is false so the inflated ConstraintLayout, not the parent, reaches bind(). parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.bjy_item_lottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyItemLotteryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // These IDs are camel case in the layout, so the field names match them directly.
            id = R.id.tvGiftName;
            TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new BjyItemLotteryBinding((ConstraintLayout) rootView, tvGiftName, tvUserName);
        }
        // Reached only after a break; id names the gift or user view that was missing, whichever
        // failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
