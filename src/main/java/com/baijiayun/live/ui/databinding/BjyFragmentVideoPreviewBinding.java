/*
 * Binds the bjy_fragment_video_preview layout, exposing its ConstraintLayout root and seven child
 * views, including an LPCameraView and a button, as final fields. inflate without a parent
 * delegates to the three-argument inflate, which inflates, optionally attaches and then calls
 * bind; bind can also be used on its own for a view inflated elsewhere. bind resolves the children
 * in a fixed order and stops at the first absent one, so an instance exists only when all seven
 * are present.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;
import com.baijiayun.livecore.wrapper.impl.LPCameraView;

public final class BjyFragmentVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beautyTv;

  @NonNull
  public final TextView cameraSettingTv;

  @NonNull
  public final LPCameraView cameraView;

  @NonNull
  public final ConstraintLayout itemStatusPlaceholderContainer;

  @NonNull
  public final ImageView itemStatusPlaceholderIv;

  @NonNull
  public final TextView itemStatusPlaceholderTv;

  @NonNull
  public final Button startClassBtn;

  private BjyFragmentVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beautyTv, @NonNull TextView cameraSettingTv,
      @NonNull LPCameraView cameraView,
      @NonNull ConstraintLayout itemStatusPlaceholderContainer,
      @NonNull ImageView itemStatusPlaceholderIv, @NonNull TextView itemStatusPlaceholderTv,
      @NonNull Button startClassBtn) {
    this.rootView = rootView;
    this.beautyTv = beautyTv;
    this.cameraSettingTv = cameraSettingTv;
    this.cameraView = cameraView;
    this.itemStatusPlaceholderContainer = itemStatusPlaceholderContainer;
    this.itemStatusPlaceholderIv = itemStatusPlaceholderIv;
    this.itemStatusPlaceholderTv = itemStatusPlaceholderTv;
    this.startClassBtn = startClassBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, since there
    // is no container to build them for, and nothing is attached; the caller adds the root
    // wherever it wants.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is done by addView below, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_fragment_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyFragmentVideoPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and the first null ends the block, so if both beauty_tv and
    // camera_view are absent only beauty_tv is reported and nothing after it is checked.
    missingId: {
      id = R.id.beauty_tv;
      TextView beautyTv = ViewBindings.findChildViewById(rootView, id);
      if (beautyTv == null) {
        break missingId;
      }

      id = R.id.camera_setting_tv;
      TextView cameraSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingTv == null) {
        break missingId;
      }

      id = R.id.camera_view;
      // findChildViewById returns whatever type the assignment asks for, so a view with this id
      // that is not an LPCameraView fails here with ClassCastException, not with the missing-view
      // error.
      LPCameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.item_status_placeholder_container;
      ConstraintLayout itemStatusPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusPlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.item_status_placeholder_iv;
      ImageView itemStatusPlaceholderIv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusPlaceholderIv == null) {
        break missingId;
      }

      id = R.id.item_status_placeholder_tv;
      TextView itemStatusPlaceholderTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusPlaceholderTv == null) {
        break missingId;
      }

      id = R.id.start_class_btn;
      Button startClassBtn = ViewBindings.findChildViewById(rootView, id);
      if (startClassBtn == null) {
        break missingId;
      }

      // The root cast happens only after all seven children are found; a root that is not a
      // ConstraintLayout but whose children all match fails here with ClassCastException.
      return new BjyFragmentVideoPreviewBinding((ConstraintLayout) rootView, beautyTv,
          cameraSettingTv, cameraView, itemStatusPlaceholderContainer, itemStatusPlaceholderIv,
          itemStatusPlaceholderTv, startClassBtn);
    }
    // getResourceName turns the int id into its package:type/entry form so the message shows a
    // readable id rather than a number; if these resources do not know the id, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
