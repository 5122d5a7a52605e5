/*
 * Gives typed access to the common item layout, made of a corner label, an icon and a title.
 * inflate loads the layout and hands its root to bind. bind resolves the three children by id,
 * fails fast with the resource name of the first one absent, and otherwise builds a binding whose
 * getRoot returns the ConstraintLayout root.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuiee.R;

public final class BjyEeItemCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCommonCorner;

  @NonNull
  public final AppCompatImageView itemCommonIcon;

  @NonNull
  public final AppCompatTextView itemCommonTitle;

  private BjyEeItemCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCommonCorner, @NonNull AppCompatImageView itemCommonIcon,
      @NonNull AppCompatTextView itemCommonTitle) {
    this.rootView = rootView;
    this.itemCommonCorner = itemCommonCorner;
    this.itemCommonIcon = itemCommonIcon;
    this.itemCommonTitle = itemCommonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyEeItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEeItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the third argument is false, the view returned is the item root itself, which bind
    // then casts. When attachToParent is set, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.bjy_ee_item_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyEeItemCommonBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    // Example: if the icon is absent, id already holds R.id.item_common_icon when the break fires,
    // so the message names the icon, while the corner lookup above has passed.
    missingId: {
      id = R.id.item_common_corner;
      TextView itemCommonCorner = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonCorner == null) {
        break missingId;
      }

      id = R.id.item_common_icon;
      AppCompatImageView itemCommonIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonIcon == null) {
        break missingId;
      }

      id = R.id.item_common_title;
      AppCompatTextView itemCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new BjyEeItemCommonBinding((ConstraintLayout) rootView, itemCommonCorner,
          itemCommonIcon, itemCommonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
