/*
 * Gives typed access to the complex window layout: a LinearLayout root holding a FrameLayout
 * container, back, exit and refresh image views, and a title text. Both inflate overloads and a
 * direct bind call end in bind, which checks the five children in declaration order. Only a fully
 * populated binding is ever returned, so each public field is non-null once an instance exists.
 * Any absent child aborts with a NullPointerException naming it.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyEeBaseComplexWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout complexWindowContainer;

  @NonNull
  public final AppCompatImageView ivComplexWindowBack;

  @NonNull
  public final AppCompatImageView ivComplexWindowExit;

  @NonNull
  public final AppCompatImageView ivComplexWindowRefresh;

  @NonNull
  public final TextView tvComplexWindowTitle;

  private BjyEeBaseComplexWindowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout complexWindowContainer,
      @NonNull AppCompatImageView ivComplexWindowBack,
      @NonNull AppCompatImageView ivComplexWindowExit,
      @NonNull AppCompatImageView ivComplexWindowRefresh,
      @NonNull TextView tvComplexWindowTitle) {
    this.rootView = rootView;
    this.complexWindowContainer = complexWindowContainer;
    this.ivComplexWindowBack = ivComplexWindowBack;
    this.ivComplexWindowExit = ivComplexWindowExit;
    this.ivComplexWindowRefresh = ivComplexWindowRefresh;
    this.tvComplexWindowTitle = tvComplexWindowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyEeBaseComplexWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEeBaseComplexWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. addView below attaches the root
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_ee_base_complex_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyEeBaseComplexWindowBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds the id that was not found.
      // If the back and exit icons are both absent, the exit lookup never runs and the message
      // names iv_complex_window_back.
      id = R.id.complex_window_container;
      FrameLayout complexWindowContainer = ViewBindings.findChildViewById(rootView, id);
      if (complexWindowContainer == null) {
        break missingId;
      }

      id = R.id.iv_complex_window_back;
      // If a child with this id exists but is not an AppCompatImageView, the typed assignment
      // throws ClassCastException instead of reaching the missing-view error.
      AppCompatImageView ivComplexWindowBack = ViewBindings.findChildViewById(rootView, id);
      if (ivComplexWindowBack == null) {
        break missingId;
      }

      id = R.id.iv_complex_window_exit;
      AppCompatImageView ivComplexWindowExit = ViewBindings.findChildViewById(rootView, id);
      if (ivComplexWindowExit == null) {
        break missingId;
      }

      id = R.id.iv_complex_window_refresh;
      AppCompatImageView ivComplexWindowRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivComplexWindowRefresh == null) {
        break missingId;
      }

      id = R.id.tv_complex_window_title;
      TextView tvComplexWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComplexWindowTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      return new BjyEeBaseComplexWindowBinding((LinearLayout) rootView, complexWindowContainer,
          ivComplexWindowBack, ivComplexWindowExit, ivComplexWindowRefresh, tvComplexWindowTitle);
    }
    // Reached only via break. The message carries the resource name rather than the raw int, so
    // the absent view can be matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
