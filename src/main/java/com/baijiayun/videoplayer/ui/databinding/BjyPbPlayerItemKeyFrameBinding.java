/*
 * Binds the key-frame item layout: an image, a name text, a time text and a second image held as
 * openName, all inside a ConstraintLayout root. Either inflate overload creates the view and
 * passes it to bind, which callers can also call on an existing view. bind resolves the four
 * children in field order. The first missing one ends the search and its resource name goes into a
 * NullPointerException, so a returned binding always has all four fields set.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbPlayerItemKeyFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView keyFrameImageIv;

  @NonNull
  public final TextView keyFrameNameTv;

  @NonNull
  public final TextView keyframeTimeTv;

  @NonNull
  public final ImageView openName;

  private BjyPbPlayerItemKeyFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView keyFrameImageIv, @NonNull TextView keyFrameNameTv,
      @NonNull TextView keyframeTimeTv, @NonNull ImageView openName) {
    this.rootView = rootView;
    this.keyFrameImageIv = keyFrameImageIv;
    this.keyFrameNameTv = keyFrameNameTv;
    this.keyframeTimeTv = keyframeTimeTv;
    this.openName = openName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbPlayerItemKeyFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbPlayerItemKeyFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand keeps the returned value the
    // layout root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.bjy_pb_player_item_key_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbPlayerItemKeyFrameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.key_frame_image_iv;
      ImageView keyFrameImageIv = ViewBindings.findChildViewById(rootView, id);
      if (keyFrameImageIv == null) {
        break missingId;
      }

      id = R.id.key_frame_name_tv;
      TextView keyFrameNameTv = ViewBindings.findChildViewById(rootView, id);
      if (keyFrameNameTv == null) {
        break missingId;
      }

      id = R.id.keyframe_time_tv;
      TextView keyframeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (keyframeTimeTv == null) {
        break missingId;
      }

      id = R.id.open_name;
      // This is the last lookup, so reaching the return below means all four ids were found.
      ImageView openName = ViewBindings.findChildViewById(rootView, id);
      if (openName == null) {
        break missingId;
      }

      return new BjyPbPlayerItemKeyFrameBinding((ConstraintLayout) rootView, keyFrameImageIv,
          keyFrameNameTv, keyframeTimeTv, openName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
