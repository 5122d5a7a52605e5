/*
 * Binds a layout made of a TextView and two AppCompatImageViews inside a ConstraintLayout. Either
 * inflate overload creates the view tree and calls bind. bind checks the three children in order,
 * then either returns a holder with all three set or throws, naming the first absent one.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemOutlineTripleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final AppCompatImageView playContentIv;

  @NonNull
  public final AppCompatImageView playStatusIv;

  private BjyPbItemOutlineTripleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull AppCompatImageView playContentIv,
      @NonNull AppCompatImageView playStatusIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.playContentIv = playContentIv;
    this.playStatusIv = playStatusIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemOutlineTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemOutlineTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still gives the root layout params from it;
    // attaching, when asked, happens in the next step and then requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_item_outline_triple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemOutlineTripleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go content_tv, play_content_iv, play_status_iv; with play_content_iv absent, the
    // break leaves id at that value, so the message names it and play_status_iv is not searched.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.play_content_iv;
      AppCompatImageView playContentIv = ViewBindings.findChildViewById(rootView, id);
      if (playContentIv == null) {
        break missingId;
      }

      id = R.id.play_status_iv;
      AppCompatImageView playStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (playStatusIv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout, and otherwise throws
      // ClassCastException.
      return new BjyPbItemOutlineTripleBinding((ConstraintLayout) rootView, contentTv,
          playContentIv, playStatusIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
