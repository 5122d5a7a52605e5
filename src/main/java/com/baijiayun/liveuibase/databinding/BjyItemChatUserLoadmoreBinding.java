package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * A view binding class for the layout file bjy_item_chat_user_loadmore.xml.
 *
 * <p>Provides direct, type-safe access to the views without needing to use methods like
 * {@code findViewById()}. The view binding class for a layout file is named by taking the file's snake
 * case name, converting it to camel case, and adding "Binding" to the end, so the bjy_item_chat_user_loadmore.xml
 * layout file is mapped to the {@link BjyItemChatUserLoadmoreBinding} class.
 */
public final class BjyItemChatUserLoadmoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar itemChatUserProgress;

    private BjyItemChatUserLoadmoreBinding(@NonNull LinearLayout rootView,
                                           @NonNull ProgressBar itemChatUserProgress) {
        this.rootView = rootView;
        this.itemChatUserProgress = itemChatUserProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyItemChatUserLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyItemChatUserLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the LinearLayout itself, which bind() needs. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.bjy_item_chat_user_loadmore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyItemChatUserLoadmoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only required view; if it is absent, bind() throws instead of returning a
            // binding.
            id = R.id.item_chat_user_progress;
            ProgressBar itemChatUserProgress = ViewBindings.findChildViewById(rootView, id);
            if (itemChatUserProgress == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new BjyItemChatUserLoadmoreBinding((LinearLayout) rootView, itemChatUserProgress);
        }
        // Reached only when the progress bar was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
