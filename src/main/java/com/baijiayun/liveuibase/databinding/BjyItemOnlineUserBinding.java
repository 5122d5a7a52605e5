/*
 * Binds the views of the bjy_item_online_user layout to typed fields for the award area, avatar,
 * name and role tags. The inflate overloads create the view tree and pass its root to bind. bind
 * resolves eight required children by ID in a fixed order, then stores the root a second time as
 * itemPrivateChatUser. Every resolved view ends up in a final field of the returned holder. If any
 * lookup fails, no holder is created and a NullPointerException names the missing resource ID.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout file bjy_item_online_user.xml.
 *
 * <p>Provides direct, type-safe access to the views without needing to use methods like
 * {@code findViewById()}. The view binding class for a layout file is named by taking the file's snake
 * case name, converting it to camel case, and adding "Binding" to the end, so the bjy_item_online_user.xml
 * layout file is mapped to the {@link BjyItemOnlineUserBinding} class.
 */
public final class BjyItemOnlineUserBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot. bind casts the given view to RelativeLayout, so
     * a root of any other type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout itemAwardContainer;

    @NonNull
    public final TextView itemAwardCount;

    @NonNull
    public final AppCompatImageView itemAwardIcon;

    @NonNull
    public final TextView itemOnlineUserAssistTag;

    @NonNull
    public final CircleImageView itemOnlineUserAvatar;

    @NonNull
    public final TextView itemOnlineUserName;

    @NonNull
    public final TextView itemOnlineUserPresenterTag;

    @NonNull
    public final TextView itemOnlineUserTeacherTag;

    /**
     * Same object as rootView, not a child found by ID, so it is always present whenever bind
     * succeeds.
     */
    @NonNull
    public final RelativeLayout itemPrivateChatUser;

    /**
     * Private, so every instance comes from bind after the eight lookups have succeeded. The tenth
     * argument is the root passed a second time.
     */
    private BjyItemOnlineUserBinding(@NonNull RelativeLayout rootView,
                                     @NonNull LinearLayout itemAwardContainer, @NonNull TextView itemAwardCount,
                                     @NonNull AppCompatImageView itemAwardIcon,
                                     @NonNull TextView itemOnlineUserAssistTag,
                                     @NonNull CircleImageView itemOnlineUserAvatar,
                                     @NonNull TextView itemOnlineUserName,
                                     @NonNull TextView itemOnlineUserPresenterTag,
                                     @NonNull TextView itemOnlineUserTeacherTag,
                                     @NonNull RelativeLayout itemPrivateChatUser) {
        this.rootView = rootView;
        this.itemAwardContainer = itemAwardContainer;
        this.itemAwardCount = itemAwardCount;
        this.itemAwardIcon = itemAwardIcon;
        this.itemOnlineUserAssistTag = itemOnlineUserAssistTag;
        this.itemOnlineUserAvatar = itemOnlineUserAvatar;
        this.itemOnlineUserName = itemOnlineUserName;
        this.itemOnlineUserPresenterTag = itemOnlineUserPresenterTag;
        this.itemOnlineUserTeacherTag = itemOnlineUserTeacherTag;
        this.itemPrivateChatUser = itemPrivateChatUser;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation, so root is always this
        // layout's own top view. The manual addView needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.bjy_item_online_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyItemOnlineUserBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure path can report which ID was being searched when
        // the break occurred.
        int id;
        missingId: {
            // The award container, count and icon are resolved first, then the tags, avatar and
            // name. Each check breaks on null, so any later lookups are skipped after the first
            // miss.
            id = R.id.item_award_container;
            LinearLayout itemAwardContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemAwardContainer == null) {
                break missingId;
            }

            id = R.id.item_award_count;
            TextView itemAwardCount = ViewBindings.findChildViewById(rootView, id);
            if (itemAwardCount == null) {
                break missingId;
            }

            id = R.id.item_award_icon;
            AppCompatImageView itemAwardIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemAwardIcon == null) {
                break missingId;
            }

            id = R.id.item_online_user_assist_tag;
            TextView itemOnlineUserAssistTag = ViewBindings.findChildViewById(rootView, id);
            if (itemOnlineUserAssistTag == null) {
                break missingId;
            }

            id = R.id.item_online_user_avatar;
            CircleImageView itemOnlineUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (itemOnlineUserAvatar == null) {
                break missingId;
            }

            id = R.id.item_online_user_name;
            TextView itemOnlineUserName = ViewBindings.findChildViewById(rootView, id);
            if (itemOnlineUserName == null) {
                break missingId;
            }

            id = R.id.item_online_user_presenter_tag;
            TextView itemOnlineUserPresenterTag = ViewBindings.findChildViewById(rootView, id);
            if (itemOnlineUserPresenterTag == null) {
                break missingId;
            }

            id = R.id.item_online_user_teacher_tag;
            TextView itemOnlineUserTeacherTag = ViewBindings.findChildViewById(rootView, id);
            if (itemOnlineUserTeacherTag == null) {
                break missingId;
            }

            // Cast rather than looked up, so this step cannot break to the missing-ID path. It
            // relies on the same RelativeLayout cast as the constructor call below.
            RelativeLayout itemPrivateChatUser = (RelativeLayout) rootView;

            // Reached only when all eight lookups returned views, so every argument is non-null.
            return new BjyItemOnlineUserBinding((RelativeLayout) rootView, itemAwardContainer,
                    itemAwardCount, itemAwardIcon, itemOnlineUserAssistTag, itemOnlineUserAvatar,
                    itemOnlineUserName, itemOnlineUserPresenterTag, itemOnlineUserTeacherTag,
                    itemPrivateChatUser);
        }
        // Example: with a layout that lacks item_online_user_presenter_tag, the first six lookups
        // succeed and the seventh breaks with id holding that ID. The message then ends with its
        // full resource name, and the teacher tag lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
