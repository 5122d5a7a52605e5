/*
 * Binds the chat text content layout's reference text and content text under a LinearLayout root.
 * The content view is a ControlClickSpanTextView from the shared UI base library. inflate builds
 * the layout and hands its root to bind, which checks both IDs and throws on the first missing
 * one.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveuibase.widgets.chat.ControlClickSpanTextView;

/**
 * This class contains a reference to the Views which have an ID in provided layout file,
 * and static methods to create new instances.
 */
public final class BjyShowItemChatTextContentBinding implements ViewBinding {
    /**
     * Stored as LinearLayout, so this binding accepts only a LinearLayout root, not the
     * ConstraintLayout roots used by the other chat item bindings.
     */
    private final LinearLayout rootView;

    public final TextView referenceTv;
    /**
     * bind assigns the found view to this type, so the view with ID tvChatContent must be a
     * ControlClickSpanTextView or bind fails with ClassCastException.
     */
    public final ControlClickSpanTextView tvChatContent;

    private BjyShowItemChatTextContentBinding(LinearLayout rootView, TextView referenceTv,
                                              ControlClickSpanTextView tvChatContent) {
        this.rootView = rootView;
        this.referenceTv = referenceTv;
        this.tvChatContent = tvChatContent;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BjyShowItemChatTextContentBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so the caller must attach the returned root.
        return inflate(inflater, null, false);
    }

    public static BjyShowItemChatTextContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent gives layout params only; attaching is left to the check below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.bjy_show_item_chat_text_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BjyShowItemChatTextContentBinding bind(View rootView) {
        int id;
        // The lookup order is reference_tv and then tvChatContent, with id set before each, so the
        // error names the first of these that is absent.
        missingId: {
            id = R.id.reference_tv;
            TextView referenceTv = ViewBindings.findChildViewById(rootView, id);
            if (referenceTv == null) {
                break missingId;
            }

            id = R.id.tvChatContent;
            ControlClickSpanTextView tvChatContent = ViewBindings.findChildViewById(rootView, id);
            if (tvChatContent == null) {
                break missingId;
            }

            // Throws ClassCastException unless rootView is a LinearLayout.
            return new BjyShowItemChatTextContentBinding((LinearLayout) rootView, referenceTv,
                    tvChatContent);
        }
        // Reached only after a break; the resource name of id makes the failure message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
