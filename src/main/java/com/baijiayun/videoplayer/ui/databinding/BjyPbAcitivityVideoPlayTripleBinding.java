/*
 * Binds the bjy_pb_acitivity_video_play_triple layout. The layout has a ConstraintLayout root
 * holding a BJYPlaybackContainer, two ConstraintLayout containers, an AppCompatImageView and a
 * RelativeLayout. inflate creates the tree and passes the root to bind. bind resolves all five
 * children by ID in a fixed order and constructs the holder only if none is null. Otherwise it
 * throws with the resource name of the first missing one.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;

@SuppressWarnings({"ununsed", "NullableProblems"})
public final class BjyPbAcitivityVideoPlayTripleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJYPlaybackContainer leftContainer;

  @NonNull
  public final ConstraintLayout rightBottomContainer;

  @NonNull
  public final ConstraintLayout rightTopContainer;

  @NonNull
  public final AppCompatImageView switchIv;

  @NonNull
  public final RelativeLayout videoRootContainer;

  private BjyPbAcitivityVideoPlayTripleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJYPlaybackContainer leftContainer,
      @NonNull ConstraintLayout rightBottomContainer, @NonNull ConstraintLayout rightTopContainer,
      @NonNull AppCompatImageView switchIv, @NonNull RelativeLayout videoRootContainer) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.rightBottomContainer = rightBottomContainer;
    this.rightTopContainer = rightTopContainer;
    this.switchIv = switchIv;
    this.videoRootContainer = videoRootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbAcitivityVideoPlayTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbAcitivityVideoPlayTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the return value is the root itself. It is then added to
    // parent only on request, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.bjy_pb_acitivity_video_play_triple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbAcitivityVideoPlayTripleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is updated before each one. A break therefore
    // reports the first absent child even if later ones are also missing.
    missingId: {
      id = R.id.left_container;
      // The lookup's result type comes from the local's declared type. If a view with this ID
      // exists but is not a BJYPlaybackContainer, the assignment fails with ClassCastException
      // rather than taking the missing-view path.
      BJYPlaybackContainer leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.right_bottom_container;
      ConstraintLayout rightBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomContainer == null) {
        break missingId;
      }

      id = R.id.right_top_container;
      ConstraintLayout rightTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightTopContainer == null) {
        break missingId;
      }

      id = R.id.switch_iv;
      AppCompatImageView switchIv = ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.video_root_container;
      RelativeLayout videoRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoRootContainer == null) {
        break missingId;
      }

      // Reached only once all five lookups returned non-null. The cast requires the layout root to
      // be a ConstraintLayout.
      return new BjyPbAcitivityVideoPlayTripleBinding((ConstraintLayout) rootView, leftContainer,
          rightBottomContainer, rightTopContainer, switchIv, videoRootContainer);
    }
    // Example: with left_container and right_bottom_container present but right_top_container
    // absent, id holds right_top_container. Its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
