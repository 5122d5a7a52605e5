/*
 * Binds the views of a menu layout with three buttons, three dividers and a text view under a
 * ConstraintLayout root. A caller either inflates the layout through inflate, which always ends in
 * bind, or calls bind on a root it already has. bind looks up each required child once, in a fixed
 * order, and returns only when all are present. Otherwise it throws with the resource name of the
 * first id that came back null. The root object fills both rootView and studentVideoMenuContainer.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowStudentVideoMenuFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button studentVideoMenuCancelButton;
    @NonNull
    public final Button studentVideoMenuCloseButton;
    @NonNull
    public final ConstraintLayout studentVideoMenuContainer;
    @NonNull
    public final View studentVideoMenuDividerLine1;
    @NonNull
    public final View studentVideoMenuDividerLine2;
    @NonNull
    public final View studentVideoMenuDividerLine3;
    @NonNull
    public final Button studentVideoMenuPublishButton;
    @NonNull
    public final TextView studentVideoMenuUserNameTv;

    private BjyShowStudentVideoMenuFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button studentVideoMenuCancelButton, @NonNull Button studentVideoMenuCloseButton, @NonNull ConstraintLayout studentVideoMenuContainer, @NonNull View studentVideoMenuDividerLine1, @NonNull View studentVideoMenuDividerLine2, @NonNull View studentVideoMenuDividerLine3, @NonNull Button studentVideoMenuPublishButton, @NonNull TextView studentVideoMenuUserNameTv) {
        // Reached only from bind, after each argument has been checked for null.
        this.rootView = rootView;
        this.studentVideoMenuCancelButton = studentVideoMenuCancelButton;
        this.studentVideoMenuCloseButton = studentVideoMenuCloseButton;
        this.studentVideoMenuContainer = studentVideoMenuContainer;
        this.studentVideoMenuDividerLine1 = studentVideoMenuDividerLine1;
        this.studentVideoMenuDividerLine2 = studentVideoMenuDividerLine2;
        this.studentVideoMenuDividerLine3 = studentVideoMenuDividerLine3;
        this.studentVideoMenuPublishButton = studentVideoMenuPublishButton;
        this.studentVideoMenuUserNameTv = studentVideoMenuUserNameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BjyShowStudentVideoMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), which gives a detached root with no parent
        // layout params.
        return BjyShowStudentVideoMenuFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowStudentVideoMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root itself rather than
        // parent, and that root is what bind receives even after the later addView.
        View root = inflater.inflate(R.layout.bjy_show_student_video_menu_fragment, parent, false);
        // Requires a non-null parent when true, because addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return BjyShowStudentVideoMenuFragmentBinding.bind(root);
    }

    @NonNull
    public static BjyShowStudentVideoMenuFragmentBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the fall-through after the nested checks knows
        // which view was missing.
        int id = R.id.student_video_menu_cancel_button;
        Button button = (Button)ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.student_video_menu_close_button;
            Button closeButton = (Button)ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                // The root is cast after both buttons are found; a root of another type throws
                // ClassCastException here.
                ConstraintLayout container = (ConstraintLayout)rootView;
                id = R.id.student_video_menu_divider_line_1;
                View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
                if (dividerLine1 != null) {
                    id = R.id.student_video_menu_divider_line_2;
                    View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
                    if (dividerLine2 != null) {
                        id = R.id.student_video_menu_divider_line_3;
                        View dividerLine3 = ViewBindings.findChildViewById(rootView, id);
                        if (dividerLine3 != null) {
                            id = R.id.student_video_menu_publish_button;
                            Button publishButton = (Button)ViewBindings.findChildViewById(rootView, id);
                            if (publishButton != null) {
                                id = R.id.student_video_menu_user_name_tv;
                                // The user-name TextView is the last lookup; a view with this id
                                // that is not a TextView fails this cast rather than the null
                                // check.
                                TextView textView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (textView != null) {
                                    // The root is passed twice, as rootView and as
                                    // studentVideoMenuContainer.
                                    return new BjyShowStudentVideoMenuFragmentBinding(container, button, closeButton, container, dividerLine1, dividerLine2, dividerLine3, publishButton, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present except student_video_menu_divider_line_3, the message
        // reads "Missing required view with ID: " followed by the full name ending in
        // id/student_video_menu_divider_line_3.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
