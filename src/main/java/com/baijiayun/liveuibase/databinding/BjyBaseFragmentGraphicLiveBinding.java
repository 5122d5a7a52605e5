/*
 * Holds typed references to the eight views of the bjy_base_fragment_graphic_live layout: a
 * content RecyclerView inside a SmartRefreshLayout, an empty-state image and text, and two
 * image-and-text pairs. inflate builds the tree and passes the root to bind. bind finds every
 * child by id before building the binding. If any view is absent, it throws a NullPointerException
 * with that view's resource name.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BjyBaseFragmentGraphicLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only holds this list; its adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView graphicContentRecycler;

  @NonNull
  public final ImageView graphicNoContentIv;

  @NonNull
  public final TextView graphicNoContentTv;

  @NonNull
  public final ImageView placeIv;

  @NonNull
  public final TextView placeTv;

  @NonNull
  public final ImageView sequenceIv;

  @NonNull
  public final TextView sequenceTv;

  /**
   * Comes from the smart refresh library; refresh and load-more listeners are the caller's to add.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private, so bind is the only path that creates a binding, and it does so only after all
   * lookups succeeded.
   */
  private BjyBaseFragmentGraphicLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView graphicContentRecycler, @NonNull ImageView graphicNoContentIv,
      @NonNull TextView graphicNoContentTv, @NonNull ImageView placeIv, @NonNull TextView placeTv,
      @NonNull ImageView sequenceIv, @NonNull TextView sequenceTv,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.graphicContentRecycler = graphicContentRecycler;
    this.graphicNoContentIv = graphicNoContentIv;
    this.graphicNoContentTv = graphicNoContentTv;
    this.placeIv = placeIv;
    this.placeTv = placeTv;
    this.sequenceIv = sequenceIv;
    this.sequenceTv = sequenceTv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseFragmentGraphicLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseFragmentGraphicLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, LayoutInflater returns the layout root, which bind needs, instead
    // of parent. Attaching then happens through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_base_fragment_graphic_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout root of this layout, or the cast at the return throws.
   * Children are searched below rootView.
   */
  @NonNull
  public static BjyBaseFragmentGraphicLiveBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the return, leaving id set to the first missing view. For example, if
    // sequence_iv and smart_refresh_layout are both absent, the message names sequence_iv.
    missingId: {
      id = R.id.graphic_content_recycler;
      RecyclerView graphicContentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (graphicContentRecycler == null) {
        break missingId;
      }

      id = R.id.graphic_no_content_iv;
      ImageView graphicNoContentIv = ViewBindings.findChildViewById(rootView, id);
      if (graphicNoContentIv == null) {
        break missingId;
      }

      id = R.id.graphic_no_content_tv;
      TextView graphicNoContentTv = ViewBindings.findChildViewById(rootView, id);
      if (graphicNoContentTv == null) {
        break missingId;
      }

      id = R.id.place_iv;
      ImageView placeIv = ViewBindings.findChildViewById(rootView, id);
      if (placeIv == null) {
        break missingId;
      }

      id = R.id.place_tv;
      TextView placeTv = ViewBindings.findChildViewById(rootView, id);
      if (placeTv == null) {
        break missingId;
      }

      id = R.id.sequence_iv;
      ImageView sequenceIv = ViewBindings.findChildViewById(rootView, id);
      if (sequenceIv == null) {
        break missingId;
      }

      id = R.id.sequence_tv;
      TextView sequenceTv = ViewBindings.findChildViewById(rootView, id);
      if (sequenceTv == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new BjyBaseFragmentGraphicLiveBinding((ConstraintLayout) rootView,
          graphicContentRecycler, graphicNoContentIv, graphicNoContentTv, placeIv, placeTv,
          sequenceIv, sequenceTv, smartRefreshLayout);
    }
    // getResourceName gives the package:type/entry form of the missing id, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
