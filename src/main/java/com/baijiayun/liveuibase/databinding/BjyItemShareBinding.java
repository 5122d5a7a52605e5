/*
 * Holds the three required children of the bjy_item_share layout under a ConstraintLayout root: a
 * corner TextView, an icon AppCompatImageView and a title TextView. Either inflate overload
 * inflates the layout and hands the root to bind. bind finds each child by id in a fixed order and
 * builds the holder, or throws for the first child it could not find.
 */
package com.baijiayun.liveuibase.databinding;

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

import com.baijiayun.liveuibase.R;

public final class BjyItemShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lpItemShareCorner;

  @NonNull
  public final AppCompatImageView lpItemShareIcon;

  @NonNull
  public final TextView lpItemShareTitle;

  private BjyItemShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lpItemShareCorner, @NonNull AppCompatImageView lpItemShareIcon,
      @NonNull TextView lpItemShareTitle) {
    this.rootView = rootView;
    this.lpItemShareCorner = lpItemShareCorner;
    this.lpItemShareIcon = lpItemShareIcon;
    this.lpItemShareTitle = lpItemShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.bjy_item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemShareBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name below.
    int id;
    missingId: {
      id = R.id.lp_item_share_corner;
      // Lookups run corner, icon, title. If both the corner and the title were absent, only the
      // corner would be named in the error, since the first failure ends the block.
      TextView lpItemShareCorner = ViewBindings.findChildViewById(rootView, id);
      if (lpItemShareCorner == null) {
        break missingId;
      }

      id = R.id.lp_item_share_icon;
      AppCompatImageView lpItemShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (lpItemShareIcon == null) {
        break missingId;
      }

      id = R.id.lp_item_share_title;
      TextView lpItemShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (lpItemShareTitle == null) {
        break missingId;
      }

      return new BjyItemShareBinding((ConstraintLayout) rootView, lpItemShareCorner, lpItemShareIcon,
          lpItemShareTitle);
    }
    // Reached only by a break, so id is the resource that came back null, and getResourceName
    // turns it into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
