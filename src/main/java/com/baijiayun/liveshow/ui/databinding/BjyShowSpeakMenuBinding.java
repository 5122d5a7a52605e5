/*
 * Binds the views of a menu layout made of three buttons and two dividers inside a
 * ConstraintLayout root. inflate inflates the layout and passes the root to bind. bind checks in a
 * fixed order that each required child exists, then returns a binding whose fields are all
 * non-null, or throws naming the first missing id. The root also serves as speakMenuContainer.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowSpeakMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button speakMenuAudioButton;
    @NonNull
    public final Button speakMenuCancelButton;
    @NonNull
    public final ConstraintLayout speakMenuContainer;
    @NonNull
    public final View speakMenuDividerLine1;
    @NonNull
    public final View speakMenuDividerLine2;
    @NonNull
    public final Button speakMenuVideoButton;

    private BjyShowSpeakMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Button speakMenuAudioButton, @NonNull Button speakMenuCancelButton, @NonNull ConstraintLayout speakMenuContainer, @NonNull View speakMenuDividerLine1, @NonNull View speakMenuDividerLine2, @NonNull Button speakMenuVideoButton) {
        this.rootView = rootView;
        this.speakMenuAudioButton = speakMenuAudioButton;
        this.speakMenuCancelButton = speakMenuCancelButton;
        this.speakMenuContainer = speakMenuContainer;
        this.speakMenuDividerLine1 = speakMenuDividerLine1;
        this.speakMenuDividerLine2 = speakMenuDividerLine2;
        this.speakMenuVideoButton = speakMenuVideoButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BjyShowSpeakMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and without parent layout params.
        return BjyShowSpeakMenuBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowSpeakMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_show_speak_menu, parent, false);
        // parent must be non-null here, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return BjyShowSpeakMenuBinding.bind(root);
    }

    @NonNull
    public static BjyShowSpeakMenuBinding bind(@NonNull View rootView) {
        // Lookups run in this order: audio button, cancel button, the root cast, two dividers,
        // then the video button; id is updated before each so the exception reports the one that
        // failed.
        int id = R.id.speak_menu_audio_button;
        Button button = (Button)ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.speak_menu_cancel_button;
            Button cancelButton = (Button)ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                // The root is cast between lookups, so a root that is not a ConstraintLayout
                // throws ClassCastException before the later children are checked.
                ConstraintLayout container = (ConstraintLayout)rootView;
                id = R.id.speak_menu_divider_line_1;
                View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
                if (dividerLine1 != null) {
                    id = R.id.speak_menu_divider_line_2;
                    View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
                    if (dividerLine2 != null) {
                        id = R.id.speak_menu_video_button;
                        Button videoButton = (Button)ViewBindings.findChildViewById(rootView, id);
                        if (videoButton != null) {
                            return new BjyShowSpeakMenuBinding(container, button, cancelButton, container, dividerLine1, dividerLine2, videoButton);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing
        // speak_menu_divider_line_2 leaves id at R.id.speak_menu_divider_line_2, and
        // getResourceName turns it into the package:id/speak_menu_divider_line_2 text used in the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
