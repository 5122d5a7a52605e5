/*
 * Binds the pad main-video layout, a FrameLayout root holding a placeholder container, a time
 * label and a video container, and exposes them as typed final fields. inflate creates the tree
 * and delegates to bind. bind looks up the three children in field order and either returns a
 * fully populated holder or throws, naming the first id it could not find.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseFragmentPadMainVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout placeHolderContainer;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final FrameLayout videoContainer;

  private BjyBaseFragmentPadMainVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout placeHolderContainer, @NonNull TextView timeTv,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.placeHolderContainer = placeHolderContainer;
    this.timeTv = timeTv;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseFragmentPadMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseFragmentPadMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_base_fragment_pad_main_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseFragmentPadMainVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // placeHolderContainer is checked first, so if it and videoContainer are both missing, only
      // placeHolderContainer's id is reported.
      id = R.id.placeHolderContainer;
      FrameLayout placeHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderContainer == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new BjyBaseFragmentPadMainVideoBinding((FrameLayout) rootView, placeHolderContainer,
          timeTv, videoContainer);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/time_tv, so a
    // missing time label gives the message Missing required view with ID: package:id/time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
