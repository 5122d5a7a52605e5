/*
 * Gives typed access to the lottery layout: a ConstraintLayout root with a FocusConstraintLayout
 * named btnSubmit, three image views and two nested ConstraintLayouts. Both inflate overloads and
 * direct bind calls end in bind. bind finds the six children in declaration order and returns a
 * binding only when every one exists. The first absent child stops the search and is named in a
 * NullPointerException, so a returned binding never holds a null field.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.focus.FocusConstraintLayout;

public final class BjyFragmentLotteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FocusConstraintLayout, not a Button, so the view with id btnSubmit must be that class
   * or a subclass.
   */
  @NonNull
  public final FocusConstraintLayout btnSubmit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLotteryHeader;

  @NonNull
  public final ImageView ivSubmit;

  /**
   * The typed assignment checks only the declared type, so a ConstraintLayout subclass with this
   * id is accepted as well.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout lotteryContentLayout;

  private BjyFragmentLotteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FocusConstraintLayout btnSubmit, @NonNull ImageView ivClose,
      @NonNull ImageView ivLotteryHeader, @NonNull ImageView ivSubmit,
      @NonNull ConstraintLayout layoutContainer, @NonNull ConstraintLayout lotteryContentLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivClose = ivClose;
    this.ivLotteryHeader = ivLotteryHeader;
    this.ivSubmit = ivSubmit;
    this.layoutContainer = layoutContainer;
    this.lotteryContentLayout = lotteryContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root comes back free-standing, with no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView in the next step attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_fragment_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyFragmentLotteryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // These ids are camelCase and match the field names exactly. id is set before each search,
      // so a break keeps the failed one.
      id = R.id.btnSubmit;
      FocusConstraintLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLotteryHeader;
      ImageView ivLotteryHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivLotteryHeader == null) {
        break missingId;
      }

      id = R.id.ivSubmit;
      ImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.lotteryContentLayout;
      ConstraintLayout lotteryContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (lotteryContentLayout == null) {
        break missingId;
      }

      // Passes the six children in constructor order. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new BjyFragmentLotteryBinding((ConstraintLayout) rootView, btnSubmit, ivClose,
          ivLotteryHeader, ivSubmit, layoutContainer, lotteryContentLayout);
    }
    // Reached only by a break. The kept id's resource name tells which of the six views was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
