/*
 * Wraps the inflated simple controller layout and holds direct references to its pause image, seek
 * bar and two text views, so callers do not repeat id lookups. Callers get an instance from either
 * inflate overload, both of which end in bind, or by calling bind on a view they already have.
 * bind resolves each child in a fixed order and either returns a fully populated instance or
 * throws. A returned binding therefore has every public field set once and non-null.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutSimpleControllerComponentBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so a layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pauseIv;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final TextView valueTv;

  private BjyPbLayoutSimpleControllerComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pauseIv, @NonNull SeekBar seekBar, @NonNull TextView totalTv,
      @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.pauseIv = pauseIv;
    this.seekBar = seekBar;
    this.totalTv = totalTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutSimpleControllerComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's XML layout params are not resolved
    // against any container and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutSimpleControllerComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the addView call below, because inflating with attach true would return the parent
    // rather than this root, and bind needs the root. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.bjy_pb_layout_simple_controller_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutSimpleControllerComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so if both seek_bar and total_tv are missing, the message names
      // seek_bar.
      id = R.id.pause_iv;
      ImageView pauseIv = ViewBindings.findChildViewById(rootView, id);
      if (pauseIv == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total_tv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      return new BjyPbLayoutSimpleControllerComponentBinding((ConstraintLayout) rootView, pauseIv,
          seekBar, totalTv, valueTv);
    }
    // Only reached through a break, so id holds the first id whose lookup returned null; it is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
