/*
 * Wraps a layout whose root element is itself a VideoLayer, so bind does no child lookup. It
 * checks for null, casts, and exposes the same view both as getRoot and as videoLayer.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.mainvideopanel.VideoLayer;

public final class BjyShowMainVideoBinding implements ViewBinding {
  @NonNull
  private final VideoLayer rootView;

  @NonNull
  public final VideoLayer videoLayer;

  private BjyShowMainVideoBinding(@NonNull VideoLayer rootView, @NonNull VideoLayer videoLayer) {
    this.rootView = rootView;
    this.videoLayer = videoLayer;
  }

  @Override
  @NonNull
  public VideoLayer getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.bjy_show_main_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowMainVideoBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VideoLayer videoLayer = (VideoLayer) rootView;

    return new BjyShowMainVideoBinding((VideoLayer) rootView, videoLayer);
  }
}
