/*
 * Wraps the layout_menu_opt_header view tree in one object exposing its RoundImageView avatar and
 * two text views as final fields. inflate builds the tree, attaches it only on request, then
 * delegates to bind. bind resolves the avatar, name and role views in that order and returns an
 * instance only when all are present. Otherwise it throws NullPointerException carrying the
 * resource name of the first absent ID.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;
import com.baijiayun.livebase.widgets.view.RoundImageView;

public final class LayoutMenuOptHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRole;

  private LayoutMenuOptHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView userAvatar, @NonNull TextView userName, @NonNull TextView userRole) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.userRole = userRole;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuOptHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuOptHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps its layout params for the root; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_menu_opt_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuOptHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, so one throw site
    // reports whichever view was missing; later lookups are skipped.
    missingId: {
      id = R.id.userAvatar;
      RoundImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userRole;
      TextView userRole = ViewBindings.findChildViewById(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, since the cast throws ClassCastException for any other
      // type.
      return new LayoutMenuOptHeaderBinding((RelativeLayout) rootView, userAvatar, userName,
          userRole);
    }
    // The resource name replaces the raw integer ID in the exception text, e.g. naming userRole
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
