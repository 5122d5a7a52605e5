/*
 * Binds the bjy_base_layout_pk_result_draw layout. Its ConstraintLayout root holds a Guideline,
 * one standalone ImageView, and a mirrored left and right group of circular avatar, ImageView and
 * username TextView. Both inflate overloads create the tree and return bind's result. bind walks
 * eight ids in order and builds the binding only when all are found. The fields are public and
 * final, so callers read the views directly rather than looking them up again.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BjyBaseLayoutPkResultDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline extends View, so bind requires it to be present exactly like the other children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CircleImageView leftAvatarIv;

  @NonNull
  public final ImageView leftStarIv;

  @NonNull
  public final TextView leftUsernameTv;

  @NonNull
  public final ImageView pkDrawIv;

  @NonNull
  public final CircleImageView rightAvatarIv;

  @NonNull
  public final ImageView rightStarIv;

  @NonNull
  public final TextView rightUsernameTv;

  private BjyBaseLayoutPkResultDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull CircleImageView leftAvatarIv,
      @NonNull ImageView leftStarIv, @NonNull TextView leftUsernameTv,
      @NonNull ImageView pkDrawIv, @NonNull CircleImageView rightAvatarIv,
      @NonNull ImageView rightStarIv, @NonNull TextView rightUsernameTv) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.leftAvatarIv = leftAvatarIv;
    this.leftStarIv = leftStarIv;
    this.leftUsernameTv = leftUsernameTv;
    this.pkDrawIv = pkDrawIv;
    this.rightAvatarIv = rightAvatarIv;
    this.rightStarIv = rightStarIv;
    this.rightUsernameTv = rightUsernameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLayoutPkResultDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false flag mean the root is returned detached and without LayoutParams
    // derived from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLayoutPkResultDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the new root. When attachToParent is true
    // the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_base_layout_pk_result_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLayoutPkResultDrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Trace with left_star_iv absent: guideline and left_avatar_iv succeed, then id becomes
    // R.id.left_star_iv and the lookup returns null. The break skips the remaining five lookups
    // and the constructor, and the throw names left_star_iv.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.left_avatar_iv;
      CircleImageView leftAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarIv == null) {
        break missingId;
      }

      id = R.id.left_star_iv;
      ImageView leftStarIv = ViewBindings.findChildViewById(rootView, id);
      if (leftStarIv == null) {
        break missingId;
      }

      id = R.id.left_username_tv;
      TextView leftUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (leftUsernameTv == null) {
        break missingId;
      }

      id = R.id.pk_draw_iv;
      // pk_draw_iv sits between the left and right groups in lookup order, so a miss here is
      // reported only when all four preceding views exist.
      ImageView pkDrawIv = ViewBindings.findChildViewById(rootView, id);
      if (pkDrawIv == null) {
        break missingId;
      }

      id = R.id.right_avatar_iv;
      CircleImageView rightAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarIv == null) {
        break missingId;
      }

      id = R.id.right_star_iv;
      ImageView rightStarIv = ViewBindings.findChildViewById(rootView, id);
      if (rightStarIv == null) {
        break missingId;
      }

      id = R.id.right_username_tv;
      TextView rightUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (rightUsernameTv == null) {
        break missingId;
      }

      // All eight references are non-null here, matching the @NonNull contract on each field.
      return new BjyBaseLayoutPkResultDrawBinding((ConstraintLayout) rootView, guideline,
          leftAvatarIv, leftStarIv, leftUsernameTv, pkDrawIv, rightAvatarIv, rightStarIv,
          rightUsernameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
