/*
 * Maps the audio placeholder layout to typed view references. inflate builds the view tree from
 * its layout resource and passes the root to bind. bind looks up the cover container and the cover
 * image by id and keeps them, with the root, in one object whose fields are never reassigned. bind
 * can also be called on its own for a tree inflated elsewhere, as long as the root is a
 * ConstraintLayout that holds both ids.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutAudioPlaceholderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout audioCoverContainer;

    @NonNull
    public final ImageView audioCoverIv;

    private BjyPbLayoutAudioPlaceholderBinding(@NonNull ConstraintLayout rootView,
           @NonNull ConstraintLayout audioCoverContainer,
           @NonNull ImageView audioCoverIv) {
        this.rootView = rootView;
        this.audioCoverContainer = audioCoverContainer;
        this.audioCoverIv = audioCoverIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutAudioPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container, and the caller must add
        // it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutAudioPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root, and the
        // addView below does the attaching. If attachToParent is true while parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.bjy_pb_layout_audio_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutAudioPlaceholderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id in id first, so a break leaves id naming the view that was not
        // found. For example, if audio_cover_iv is absent, the message ends with a name such as
        // "<package>:id/audio_cover_iv".
        missingId: {
            id = R.id.audio_cover_container;
            ConstraintLayout audioCoverContainer = ViewBindings.findChildViewById(rootView, id);
            if (audioCoverContainer == null) {
                break missingId;
            }

            id = R.id.audio_cover_iv;
            ImageView audioCoverIv = ViewBindings.findChildViewById(rootView, id);
            if (audioCoverIv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // both children were found.
            return new BjyPbLayoutAudioPlaceholderBinding((ConstraintLayout) rootView, audioCoverContainer,
                    audioCoverIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
