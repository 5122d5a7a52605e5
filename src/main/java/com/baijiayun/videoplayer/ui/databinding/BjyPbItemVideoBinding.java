/*
 * Binds a layout holding an ImageView, a TextView and a FrameLayout under a ConstraintLayout root.
 * Both inflate overloads create the tree and pass it to bind. bind checks the three children in
 * order and builds the holder only when all are present.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView prefaceIv;

  @NonNull
  public final TextView titleTv;

  /**
   * This field is a plain FrameLayout; the holder only references it, so whatever the caller
   * places inside is managed by the caller.
   */
  @NonNull
  public final FrameLayout videoContainer;

  private BjyPbItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView prefaceIv,
      @NonNull TextView titleTv, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.prefaceIv = prefaceIv;
    this.titleTv = titleTv;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards still places it in parent,
    // but parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_pb_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // The order is preface_iv, title_tv, video_container; a break leaves id at the first one not
    // found, for example video_container when only the container is absent.
    missingId: {
      id = R.id.preface_iv;
      ImageView prefaceIv = ViewBindings.findChildViewById(rootView, id);
      if (prefaceIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new BjyPbItemVideoBinding((ConstraintLayout) rootView, prefaceIv, titleTv,
          videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
