/*
 * Binds the views of the bjy_item_chat_user layout. inflate builds the tree, then bind finds four
 * required children by ID in a fixed order and wraps them, together with the root, in a holder
 * with final fields. The root RelativeLayout is exposed twice, privately through getRoot and
 * publicly as itemPrivateChatUser, and both refer to the same object. If any child is missing,
 * bind stops with a NullPointerException naming that child's resource.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.widgets.view.RoundImageView;
import com.baijiayun.liveuibase.R;

/**
 * A view binding class for the layout file bjy_item_chat_user.xml.
 *
 * <p>Provides direct, type-safe access to the views without needing to use methods like
 * {@code findViewById()}. The view binding class for a layout file is named by taking the file's snake
 * case name, converting it to camel case, and adding "Binding" to the end, so the bjy_item_chat_user.xml
 * layout file is mapped to the {@link BjyItemChatUserBinding} class.
 */
public final class BjyItemChatUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView itemChatUserAssistTag;

    @NonNull
    public final RoundImageView itemChatUserAvatar;

    @NonNull
    public final TextView itemChatUserName;

    @NonNull
    public final TextView itemChatUserTeacherTag;

    /**
     * Same object as rootView, not a separate child, so anything set through it applies to the
     * whole item.
     */
    @NonNull
    public final RelativeLayout itemPrivateChatUser;

    /**
     * Private, so the only instances are built by bind, after all four lookups have returned
     * non-null views.
     */
    private BjyItemChatUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemChatUserAssistTag,
                                   @NonNull RoundImageView itemChatUserAvatar, @NonNull TextView itemChatUserName,
                                   @NonNull TextView itemChatUserTeacherTag, @NonNull RelativeLayout itemPrivateChatUser) {
        this.rootView = rootView;
        this.itemChatUserAssistTag = itemChatUserAssistTag;
        this.itemChatUserAvatar = itemChatUserAvatar;
        this.itemChatUserName = itemChatUserName;
        this.itemChatUserTeacherTag = itemChatUserTeacherTag;
        this.itemPrivateChatUser = itemPrivateChatUser;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyItemChatUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyItemChatUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing parent lets the inflater build layout parameters from it, while false keeps root
        // as this layout's top view. Attaching with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.bjy_item_chat_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyItemChatUserBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the failure path below reports the view being searched for
        // when the break happened.
        int id;
        missingId: {
            id = R.id.item_chat_user_assist_tag;
            TextView itemChatUserAssistTag = ViewBindings.findChildViewById(rootView, id);
            if (itemChatUserAssistTag == null) {
                break missingId;
            }

            id = R.id.item_chat_user_avatar;
            RoundImageView itemChatUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (itemChatUserAvatar == null) {
                break missingId;
            }

            id = R.id.item_chat_user_name;
            TextView itemChatUserName = ViewBindings.findChildViewById(rootView, id);
            if (itemChatUserName == null) {
                break missingId;
            }

            id = R.id.item_chat_user_teacher_tag;
            TextView itemChatUserTeacherTag = ViewBindings.findChildViewById(rootView, id);
            if (itemChatUserTeacherTag == null) {
                break missingId;
            }

            // No lookup happens here: the root itself is cast and stored, so this step cannot
            // reach the missing-ID path. It does throw ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout itemPrivateChatUser = (RelativeLayout) rootView;

            return new BjyItemChatUserBinding((RelativeLayout) rootView, itemChatUserAssistTag,
                    itemChatUserAvatar, itemChatUserName, itemChatUserTeacherTag, itemPrivateChatUser);
        }
        // Reached only through a break. For example, a layout missing item_chat_user_name yields a
        // message ending in that ID's full resource name, and the teacher tag after it is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
