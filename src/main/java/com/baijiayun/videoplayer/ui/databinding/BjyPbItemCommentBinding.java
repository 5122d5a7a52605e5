/*
 * Binds a layout whose ConstraintLayout root holds a RoundImageView, two text views and two image
 * views. Inflation and binding share one path: either inflate overload builds the view tree and
 * calls bind, which resolves all five children and fails fast when one is absent. The holder only
 * stores references; handling clicks or setting text is left to the code that uses it.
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

import com.baijiayun.livebase.widgets.view.RoundImageView;
import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under this id must be a RoundImageView, because the typed lookup result is assigned
   * straight to this field type.
   */
  @NonNull
  public final RoundImageView itemCommentAvatarIv;

  @NonNull
  public final TextView itemCommentContentTv;

  @NonNull
  public final ImageView itemCommentDeleteIv;

  @NonNull
  public final ImageView itemCommentLikeIv;

  @NonNull
  public final TextView itemCommentTimeTv;

  private BjyPbItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView itemCommentAvatarIv, @NonNull TextView itemCommentContentTv,
      @NonNull ImageView itemCommentDeleteIv, @NonNull ImageView itemCommentLikeIv,
      @NonNull TextView itemCommentTimeTv) {
    this.rootView = rootView;
    this.itemCommentAvatarIv = itemCommentAvatarIv;
    this.itemCommentContentTv = itemCommentContentTv;
    this.itemCommentDeleteIv = itemCommentDeleteIv;
    this.itemCommentLikeIv = itemCommentLikeIv;
    this.itemCommentTimeTv = itemCommentTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemCommentBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in a fixed order and stop at the first failure; for example, with
    // item_comment_delete_iv absent, id still holds that id at the break, so the message names it
    // and the like and time views are never searched.
    missingId: {
      id = R.id.item_comment_avatar_iv;
      RoundImageView itemCommentAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentAvatarIv == null) {
        break missingId;
      }

      id = R.id.item_comment_content_tv;
      TextView itemCommentContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentContentTv == null) {
        break missingId;
      }

      id = R.id.item_comment_delete_iv;
      ImageView itemCommentDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentDeleteIv == null) {
        break missingId;
      }

      id = R.id.item_comment_like_iv;
      ImageView itemCommentLikeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentLikeIv == null) {
        break missingId;
      }

      id = R.id.item_comment_time_tv;
      TextView itemCommentTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTimeTv == null) {
        break missingId;
      }

      // This is only reached when all five lookups succeeded, and the root cast requires a
      // ConstraintLayout at the top of the layout.
      return new BjyPbItemCommentBinding((ConstraintLayout) rootView, itemCommentAvatarIv,
          itemCommentContentTv, itemCommentDeleteIv, itemCommentLikeIv, itemCommentTimeTv);
    }
    // The name is resolved only on the failure path, so normal binding does no resource-name
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
