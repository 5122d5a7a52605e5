/*
 * Binds the bjy_base_layout_pk layout, exposing nine required descendants of its ConstraintLayout
 * root: a Guideline, a nested ConstraintLayout, a PKView, and a mirrored left and right set of
 * avatar, username and vote views. inflate builds the tree and passes its root to bind. bind
 * resolves the nine ids in a fixed order and either constructs the binding with all of them or
 * throws naming the first absent id. Every field is final, so a binding keeps pointing at the one
 * tree it was built from.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.PKView;
import com.baijiayun.liveuibase.widgets.focus.FocusTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BjyBaseLayoutPkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a View subclass, so it is found and held like any other child even though it only
   * acts as a constraint anchor.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CircleImageView leftAvatarIv;

  @NonNull
  public final TextView leftUsernameTv;

  @NonNull
  public final FocusTextView leftVoteTv;

  /**
   * Because findChildViewById never returns the root itself, this is a ConstraintLayout nested
   * inside rootView, not the root.
   */
  @NonNull
  public final ConstraintLayout pkUserContainer;

  @NonNull
  public final PKView pkView;

  @NonNull
  public final CircleImageView rightAvatarIv;

  @NonNull
  public final TextView rightUsernameTv;

  @NonNull
  public final FocusTextView rightVoteTv;

  private BjyBaseLayoutPkBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull CircleImageView leftAvatarIv, @NonNull TextView leftUsernameTv,
      @NonNull FocusTextView leftVoteTv, @NonNull ConstraintLayout pkUserContainer,
      @NonNull PKView pkView, @NonNull CircleImageView rightAvatarIv,
      @NonNull TextView rightUsernameTv, @NonNull FocusTextView rightVoteTv) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.leftAvatarIv = leftAvatarIv;
    this.leftUsernameTv = leftUsernameTv;
    this.leftVoteTv = leftVoteTv;
    this.pkUserContainer = pkUserContainer;
    this.pkView = pkView;
    this.rightAvatarIv = rightAvatarIv;
    this.rightUsernameTv = rightUsernameTv;
    this.rightVoteTv = rightVoteTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLayoutPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLayoutPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_base_layout_pk, parent, false);
    // attachToParent true requires a non-null parent; with a null parent this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLayoutPkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are absent only the first one met is
    // reported. With both left_vote_tv and pk_view missing, the message names left_vote_tv.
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

      id = R.id.left_username_tv;
      TextView leftUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (leftUsernameTv == null) {
        break missingId;
      }

      id = R.id.left_vote_tv;
      // Whatever view carries left_vote_tv is cast to FocusTextView here. A view of another class
      // under that id ends in ClassCastException instead of the missing-view message.
      FocusTextView leftVoteTv = ViewBindings.findChildViewById(rootView, id);
      if (leftVoteTv == null) {
        break missingId;
      }

      id = R.id.pk_user_container;
      ConstraintLayout pkUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkUserContainer == null) {
        break missingId;
      }

      id = R.id.pk_view;
      PKView pkView = ViewBindings.findChildViewById(rootView, id);
      if (pkView == null) {
        break missingId;
      }

      id = R.id.right_avatar_iv;
      CircleImageView rightAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarIv == null) {
        break missingId;
      }

      id = R.id.right_username_tv;
      TextView rightUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (rightUsernameTv == null) {
        break missingId;
      }

      id = R.id.right_vote_tv;
      FocusTextView rightVoteTv = ViewBindings.findChildViewById(rootView, id);
      if (rightVoteTv == null) {
        break missingId;
      }

      return new BjyBaseLayoutPkBinding((ConstraintLayout) rootView, guideline, leftAvatarIv,
          leftUsernameTv, leftVoteTv, pkUserContainer, pkView, rightAvatarIv, rightUsernameTv,
          rightVoteTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
