/*
 * Binds the bjy_base_window_pk layout: a root ConstraintLayout holding four required children, a
 * plain View, an ImageView, a FrameLayout and a TextView, exposed as public final fields. Either
 * inflate overload funnels into bind, which also works on a root inflated elsewhere. Only bind
 * calls the private constructor, and only after each child was found, so none of the fields is
 * ever null.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseWindowPkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under div_view satisfies the lookup.
   */
  @NonNull
  public final View divView;

  @NonNull
  public final ImageView windowCloseIv;

  /**
   * Held as FrameLayout, so the lookup's assignment throws ClassCastException if the view under
   * window_container is some other class.
   */
  @NonNull
  public final FrameLayout windowContainer;

  @NonNull
  public final TextView windowTitleTv;

  private BjyBaseWindowPkBinding(@NonNull ConstraintLayout rootView, @NonNull View divView,
      @NonNull ImageView windowCloseIv, @NonNull FrameLayout windowContainer,
      @NonNull TextView windowTitleTv) {
    this.rootView = rootView;
    this.divView = divView;
    this.windowCloseIv = windowCloseIv;
    this.windowContainer = windowContainer;
    this.windowTitleTv = windowTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseWindowPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseWindowPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind then
    // needs.
    View root = inflater.inflate(R.layout.bjy_base_window_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseWindowPkBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The lookup order div_view, window_close_iv, window_container, window_title_tv decides which
    // id is reported when several are missing. With both window_close_iv and window_title_tv
    // absent, the exception names window_close_iv.
    missingId: {
      id = R.id.div_view;
      View divView = ViewBindings.findChildViewById(rootView, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.window_close_iv;
      ImageView windowCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (windowCloseIv == null) {
        break missingId;
      }

      id = R.id.window_container;
      FrameLayout windowContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowContainer == null) {
        break missingId;
      }

      id = R.id.window_title_tv;
      TextView windowTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleTv == null) {
        break missingId;
      }

      return new BjyBaseWindowPkBinding((ConstraintLayout) rootView, divView, windowCloseIv,
          windowContainer, windowTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
