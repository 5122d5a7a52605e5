/*
 * View binding for the placeholder layout: a background image, an empty-state icon, a tip text and
 * a guide line under a ConstraintLayout root. The inflate overloads inflate the layout and hand it
 * to bind. bind looks up each required child by id and throws if any is absent.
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

public final class BjyShowLayoutPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View guideLine;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivEmptyHolderIcon;

  @NonNull
  public final TextView tvTip;

  private BjyShowLayoutPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideLine, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivEmptyHolderIcon, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivBg = ivBg;
    this.ivEmptyHolderIcon = ivEmptyHolderIcon;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowLayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowLayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent's layout params still apply. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bjy_show_layout_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowLayoutPlaceholderBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so the exception names the view that was not found.
    int id;
    // Lookups run in the order guideLine, ivBg, ivEmptyHolderIcon, tvTip. The first missing view
    // breaks out to the throw, and later ones are not checked.
    missingId: {
      id = R.id.guideLine;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivEmptyHolderIcon;
      AppCompatImageView ivEmptyHolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyHolderIcon == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of another type throws
      // ClassCastException.
      return new BjyShowLayoutPlaceholderBinding((ConstraintLayout) rootView, guideLine, ivBg,
          ivEmptyHolderIcon, tvTip);
    }
    // getResourceName returns the "package:type/name" form, so a missing tvTip is reported as
    // "...:id/tvTip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
