/*
 * Binds the shared dialog frame layout: a toolbar with a title TextView and a close image, a
 * divider view, a content container and a confirm button, held as typed final fields alongside the
 * root. inflate inflates bjy_show_dialog_layout and hands the root to bind. bind resolves six
 * children by id and reuses the root itself as dialogContentRoot. It throws on the first absent
 * child instead of returning a partial binding.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmBt;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Same object as the view returned by getRoot; bind fills it from a cast of the root, not from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout dialogContentRoot;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatImageView toolbarCloseIv;

  @NonNull
  public final TextView toolbarTitleTv;

  private BjyShowDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmBt,
      @NonNull ConstraintLayout contentContainer, @NonNull ConstraintLayout dialogContentRoot,
      @NonNull View dividerLine, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatImageView toolbarCloseIv, @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.confirmBt = confirmBt;
    this.contentContainer = contentContainer;
    this.dialogContentRoot = dialogContentRoot;
    this.dividerLine = dividerLine;
    this.toolbar = toolbar;
    this.toolbarCloseIv = toolbarCloseIv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several are absent; confirm_bt is
    // checked first, so a layout lacking both confirm_bt and toolbar reports confirm_bt.
    missingId: {
      id = R.id.confirm_bt;
      Button confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // No lookup or null check: the root is this view, so it cannot be absent, and id keeps
      // content_container's value because this step never assigns it.
      ConstraintLayout dialogContentRoot = (ConstraintLayout) rootView;

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_close_iv;
      AppCompatImageView toolbarCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseIv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // The first argument and dialogContentRoot come from the same cast, so a root that is not a
      // ConstraintLayout throws ClassCastException at the dialogContentRoot assignment, once
      // confirm_bt and content_container have been found.
      return new BjyShowDialogLayoutBinding((ConstraintLayout) rootView, confirmBt, contentContainer,
          dialogContentRoot, dividerLine, toolbar, toolbarCloseIv, toolbarTitleTv);
    }
    // Only a break reaches this point; the id left by the last assignment becomes the resource
    // name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
