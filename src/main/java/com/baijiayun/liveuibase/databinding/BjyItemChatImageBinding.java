/*
 * Binds the views of the bjy_item_chat_image layout to typed fields. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up four required children by ID and
 * returns a holder whose fields are final. All four children are required, so a layout lacking any
 * of them makes bind throw rather than return a partial binding. Callers read the public fields
 * directly once a static factory returns, and no view is looked up again afterwards.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * A view binding class for the layout file bjy_item_chat_image.xml.
 *
 * <p>Provides direct, type-safe access to the views without needing to use methods like
 * {@code findViewById()}. The view binding class for a layout file is named by taking the file's snake
 * case name, converting it to camel case, and adding "Binding" to the end, so the bjy_item_chat_image.xml
 * layout file is mapped to the {@link BjyItemChatImageBinding} class.
 */
public final class BjyItemChatImageBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, returned by getRoot. bind casts the given view to
     * LinearLayout, so a root of any other type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView itemChatImage;

    @NonNull
    public final TextView itemChatImageExclamation;

    @NonNull
    public final TextView itemChatImageMask;

    @NonNull
    public final TextView itemChatImageName;

    /**
     * Private, so the only instances are the ones bind creates after every lookup has succeeded;
     * that is why each field can carry a non-null annotation.
     */
    private BjyItemChatImageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView itemChatImage,
                                    @NonNull TextView itemChatImageExclamation, @NonNull TextView itemChatImageMask,
                                    @NonNull TextView itemChatImageName) {
        this.rootView = rootView;
        this.itemChatImage = itemChatImage;
        this.itemChatImageExclamation = itemChatImageExclamation;
        this.itemChatImageMask = itemChatImageMask;
        this.itemChatImageName = itemChatImageName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyItemChatImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyItemChatImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters from it, and false
        // keeps root as the layout's own top view rather than the parent. With attachToParent
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.bjy_item_chat_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyItemChatImageBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        missingId: {
            id = R.id.item_chat_image;
            AppCompatImageView itemChatImage = ViewBindings.findChildViewById(rootView, id);
            if (itemChatImage == null) {
                break missingId;
            }

            id = R.id.item_chat_image_exclamation;
            TextView itemChatImageExclamation = ViewBindings.findChildViewById(rootView, id);
            if (itemChatImageExclamation == null) {
                break missingId;
            }

            id = R.id.item_chat_image_mask;
            TextView itemChatImageMask = ViewBindings.findChildViewById(rootView, id);
            if (itemChatImageMask == null) {
                break missingId;
            }

            id = R.id.item_chat_image_name;
            TextView itemChatImageName = ViewBindings.findChildViewById(rootView, id);
            if (itemChatImageName == null) {
                break missingId;
            }

            return new BjyItemChatImageBinding((LinearLayout) rootView, itemChatImage, itemChatImageExclamation,
                    itemChatImageMask, itemChatImageName);
        }
        // Example: if item_chat_image and item_chat_image_exclamation are found but
        // item_chat_image_mask is not, id still holds R.id.item_chat_image_mask here. The message
        // then ends with that ID's full resource name, and item_chat_image_name is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
