/*
 * Binds the views of the bjy_item_online_group_parent layout to typed fields. The inflate
 * overloads build the tree from that layout and pass its root to bind. bind resolves five required
 * children by ID, one after another, and then builds the holder through its private constructor. A
 * missing child stops the sequence at once and raises a NullPointerException that names the
 * resource ID, so a binding either has all of its views or is never returned.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.CircleTextView;

/**
 * A view binding class for the layout file bjy_item_online_group_parent.xml.
 *
 * <p>Provides direct, type-safe access to the views without needing to use methods like
 * {@code findViewById()}. The view binding class for a layout file is named by taking the file's snake
 * case name, converting it to camel case, and adding "Binding" to the end, so the bjy_item_online_group_parent.xml
 * layout file is mapped to the {@link BjyItemOnlineGroupParentBinding} class.
 */
public final class BjyItemOnlineGroupParentBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot. bind casts the incoming view to RelativeLayout,
     * so binding a root of another type fails with ClassCastException before any holder is made.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleTextView ctvItemOnlineParent;

    @NonNull
    public final AppCompatImageView itemOnlineParentEnterSubRoomIv;

    @NonNull
    public final ImageView ivItemOnlineParentState;

    @NonNull
    public final TextView tvItemOnlineParentNumber;

    @NonNull
    public final TextView tvItemOnlineParentTitle;

    /**
     * Private, so the only instances come from bind after all five lookups have succeeded, which
     * is what makes the non-null annotations on the fields hold.
     */
    private BjyItemOnlineGroupParentBinding(@NonNull RelativeLayout rootView,
                                            @NonNull CircleTextView ctvItemOnlineParent,
                                            @NonNull AppCompatImageView itemOnlineParentEnterSubRoomIv,
                                            @NonNull ImageView ivItemOnlineParentState,
                                            @NonNull TextView tvItemOnlineParentNumber,
                                            @NonNull TextView tvItemOnlineParentTitle) {
        this.rootView = rootView;
        this.ctvItemOnlineParent = ctvItemOnlineParent;
        this.itemOnlineParentEnterSubRoomIv = itemOnlineParentEnterSubRoomIv;
        this.ivItemOnlineParentState = ivItemOnlineParentState;
        this.tvItemOnlineParentNumber = tvItemOnlineParentNumber;
        this.tvItemOnlineParentTitle = tvItemOnlineParentTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyItemOnlineGroupParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyItemOnlineGroupParentBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the returned view is always this layout's
        // root and not the parent. Attaching is then done by hand, which requires a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bjy_item_online_group_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyItemOnlineGroupParentBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being searched so that, after any break, the error path can name
        // exactly the view that was absent.
        int id;
        missingId: {
            // Lookups run in a fixed order, from ctv_item_online_parent to
            // tv_item_online_parent_title. Only the first missing view is reported, because the
            // break skips every later lookup.
            id = R.id.ctv_item_online_parent;
            CircleTextView ctvItemOnlineParent = ViewBindings.findChildViewById(rootView, id);
            if (ctvItemOnlineParent == null) {
                break missingId;
            }

            id = R.id.item_online_parent_enter_sub_room_iv;
            AppCompatImageView itemOnlineParentEnterSubRoomIv = ViewBindings.findChildViewById(rootView, id);
            if (itemOnlineParentEnterSubRoomIv == null) {
                break missingId;
            }

            id = R.id.iv_item_online_parent_state;
            ImageView ivItemOnlineParentState = ViewBindings.findChildViewById(rootView, id);
            if (ivItemOnlineParentState == null) {
                break missingId;
            }

            id = R.id.tv_item_online_parent_number;
            TextView tvItemOnlineParentNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOnlineParentNumber == null) {
                break missingId;
            }

            id = R.id.tv_item_online_parent_title;
            TextView tvItemOnlineParentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOnlineParentTitle == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view, so every argument passed here is
            // non-null.
            return new BjyItemOnlineGroupParentBinding((RelativeLayout) rootView, ctvItemOnlineParent,
                    itemOnlineParentEnterSubRoomIv, ivItemOnlineParentState, tvItemOnlineParentNumber,
                    tvItemOnlineParentTitle);
        }
        // Example: if the layout lacks iv_item_online_parent_state, the first two lookups succeed
        // and the third breaks with id set to that ID. The message is "Missing required view with
        // ID: " followed by its full resource name, and the number and title views are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
