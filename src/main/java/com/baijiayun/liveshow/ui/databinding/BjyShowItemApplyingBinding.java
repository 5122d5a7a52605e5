/*
 * Binds the five ID-bearing views of the applying item layout under a ConstraintLayout root:
 * avatar, user name, agree and refuse images, and a bottom line. inflate builds the layout and
 * hands its top view to bind, which checks all five IDs in order. The first absent ID is turned
 * into a NullPointerException, so a binding never holds a null field.
 */
package com.baijiayun.liveshow.ui.databinding;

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

import com.baijiayun.liveshow.ui.R;

public final class BjyShowItemApplyingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemApplyBottomLine;

  @NonNull
  public final AppCompatImageView ivItemApplyAgree;

  @NonNull
  public final AppCompatImageView ivItemApplyAvatar;

  @NonNull
  public final AppCompatImageView ivItemApplyRefuse;

  @NonNull
  public final TextView tvItemApplyUserName;

  private BjyShowItemApplyingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemApplyBottomLine, @NonNull AppCompatImageView ivItemApplyAgree,
      @NonNull AppCompatImageView ivItemApplyAvatar, @NonNull AppCompatImageView ivItemApplyRefuse,
      @NonNull TextView tvItemApplyUserName) {
    this.rootView = rootView;
    this.itemApplyBottomLine = itemApplyBottomLine;
    this.ivItemApplyAgree = ivItemApplyAgree;
    this.ivItemApplyAvatar = ivItemApplyAvatar;
    this.ivItemApplyRefuse = ivItemApplyRefuse;
    this.tvItemApplyUserName = tvItemApplyUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowItemApplyingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, hence no parent layout params, and the caller must add the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowItemApplyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row gets parent's layout params but is not added; when true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.bjy_show_item_applying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowItemApplyingBinding bind(@NonNull View rootView) {
    int id;
    // The order is bottom line, agree, avatar, refuse, user name. id is set before each test, so
    // if the avatar is missing the error names iv_item_apply_avatar and the last two are never
    // looked up.
    missingId:
    {
      id = R.id.item_apply_bottom_line;
      View itemApplyBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemApplyBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_item_apply_agree;
      AppCompatImageView ivItemApplyAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApplyAgree == null) {
        break missingId;
      }

      id = R.id.iv_item_apply_avatar;
      AppCompatImageView ivItemApplyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApplyAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_apply_refuse;
      AppCompatImageView ivItemApplyRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApplyRefuse == null) {
        break missingId;
      }

      id = R.id.tv_item_apply_user_name;
      TextView tvItemApplyUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApplyUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new BjyShowItemApplyingBinding((ConstraintLayout) rootView, itemApplyBottomLine,
          ivItemApplyAgree, ivItemApplyAvatar, ivItemApplyRefuse, tvItemApplyUserName);
    }
    // Only reached by a break; the resource name of the missing ID makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
