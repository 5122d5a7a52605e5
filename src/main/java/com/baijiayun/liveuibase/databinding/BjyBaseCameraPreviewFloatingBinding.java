/*
 * Binds a floating camera preview layout: a ConstraintLayout root holding one TextureView. inflate
 * inflates it and passes the root to bind, which needs that one child and throws otherwise.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseCameraPreviewFloatingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextureView cameraPreview;

    private BjyBaseCameraPreviewFloatingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextureView cameraPreview) {
        this.rootView = rootView;
        this.cameraPreview = cameraPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyBaseCameraPreviewFloatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyBaseCameraPreviewFloatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_base_camera_preview_floating, parent, false);
        // A null parent with attachToParent true throws here, since the inflater was told not to
        // attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyBaseCameraPreviewFloatingBinding bind(@NonNull View rootView) {
        // With only one child there is no labelled block: the lookup is checked directly and the
        // error is thrown in place.
        int id = R.id.camera_preview;
        // Searches below rootView only and returns null when nothing matches this id.
        TextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
        if (cameraPreview == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new BjyBaseCameraPreviewFloatingBinding((ConstraintLayout) rootView, cameraPreview);
    }
}
