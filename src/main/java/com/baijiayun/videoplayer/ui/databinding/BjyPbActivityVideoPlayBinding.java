/*
 * Binds the bjy_pb_activity_video_play layout, a RelativeLayout root holding one BJYVideoView.
 * inflate builds the tree and passes it to bind. bind finds the video view by ID and exposes the
 * root twice, as getRoot() and as videoRootContainer.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

@SuppressWarnings({"ununsed", "NullableProblems"})
public final class BjyPbActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BJYVideoView bjyvideoview;

  // Refers to the same RelativeLayout that getRoot() returns; bind fills it from the root, not
  // from a lookup.
  @NonNull
  public final RelativeLayout videoRootContainer;

  private BjyPbActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull BJYVideoView bjyvideoview, @NonNull RelativeLayout videoRootContainer) {
    this.rootView = rootView;
    this.bjyvideoview = bjyvideoview;
    this.videoRootContainer = videoRootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root as the returned view for bind. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.bjy_pb_activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bjyvideoview;
      BJYVideoView bjyvideoview = ViewBindings.findChildViewById(rootView, id);
      if (bjyvideoview == null) {
        break missingId;
      }

      // The root is reused instead of searched for. Only bjyvideoview can send control to the
      // error path.
      RelativeLayout videoRootContainer = (RelativeLayout) rootView;

      return new BjyPbActivityVideoPlayBinding((RelativeLayout) rootView, bjyvideoview,
          videoRootContainer);
    }
    // Reached only when bjyvideoview is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
