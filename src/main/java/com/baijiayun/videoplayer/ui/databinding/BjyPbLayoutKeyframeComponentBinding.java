/*
 * Binds the keyframe layout, a ConstraintLayout root holding a guideline, a bookmark image and a
 * RecyclerView inside a FrameLayout container. The inflate overloads inflate the layout and
 * delegate to bind, which finds the four children by id in a fixed order and either builds the
 * binding or throws naming the first missing id.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutKeyframeComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing, yet bind still requires it to
   * exist under the root like any visible child.
   */
  @NonNull
  public final Guideline bookmarkBenchmark;

  @NonNull
  public final ImageView keyframeBookmark;

  @NonNull
  public final RecyclerView keyframeRecycler;

  @NonNull
  public final FrameLayout keyframeRecyclerContainer;

  private BjyPbLayoutKeyframeComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bookmarkBenchmark, @NonNull ImageView keyframeBookmark,
      @NonNull RecyclerView keyframeRecycler,
      @NonNull FrameLayout keyframeRecyclerContainer) {
    this.rootView = rootView;
    this.bookmarkBenchmark = bookmarkBenchmark;
    this.keyframeBookmark = keyframeBookmark;
    this.keyframeRecycler = keyframeRecycler;
    this.keyframeRecyclerContainer = keyframeRecyclerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutKeyframeComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutKeyframeComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps root as the inflated view; with
    // attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.bjy_pb_layout_keyframe_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutKeyframeComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the message names
      // bookmark_benchmark if it is among them.
      id = R.id.bookmark_benchmark;
      Guideline bookmarkBenchmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBenchmark == null) {
        break missingId;
      }

      id = R.id.keyframe_bookmark;
      ImageView keyframeBookmark = ViewBindings.findChildViewById(rootView, id);
      if (keyframeBookmark == null) {
        break missingId;
      }

      id = R.id.keyframe_recycler;
      RecyclerView keyframeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (keyframeRecycler == null) {
        break missingId;
      }

      id = R.id.keyframe_recycler_container;
      FrameLayout keyframeRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyframeRecyclerContainer == null) {
        break missingId;
      }

      // The container and the RecyclerView it wraps are both found from the root, not one from the
      // other; the cast fails if the root is not a ConstraintLayout.
      return new BjyPbLayoutKeyframeComponentBinding((ConstraintLayout) rootView, bookmarkBenchmark,
          keyframeBookmark, keyframeRecycler, keyframeRecyclerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
