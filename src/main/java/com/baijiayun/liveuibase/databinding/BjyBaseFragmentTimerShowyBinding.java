/*
 * Binds the showy timer layout to typed fields: a close icon, a logo, a time text and a spacer
 * view, all inside a RelativeLayout background. inflate builds the tree and calls bind. bind
 * resolves the children by id in a fixed order and fails fast on the first one missing. The
 * background field is the root view itself, not a separate child, so only four lookups are made.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseFragmentTimerShowyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogCloseIv;

  @NonNull
  public final RelativeLayout dialogTimerShowyBg;

  @NonNull
  public final ImageView dialogTimerShowyLogo;

  @NonNull
  public final TextView dialogTimerShowyTime;

  /**
   * Typed as plain View, so only base View operations are available without a further cast.
   */
  @NonNull
  public final View dialogViewSpace;

  private BjyBaseFragmentTimerShowyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogCloseIv, @NonNull RelativeLayout dialogTimerShowyBg,
      @NonNull ImageView dialogTimerShowyLogo, @NonNull TextView dialogTimerShowyTime,
      @NonNull View dialogViewSpace) {
    this.rootView = rootView;
    this.dialogCloseIv = dialogCloseIv;
    this.dialogTimerShowyBg = dialogTimerShowyBg;
    this.dialogTimerShowyLogo = dialogTimerShowyLogo;
    this.dialogTimerShowyTime = dialogTimerShowyTime;
    this.dialogViewSpace = dialogViewSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseFragmentTimerShowyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseFragmentTimerShowyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the inflated root rather than the parent. The
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_base_fragment_timer_showy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseFragmentTimerShowyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that cannot be found.
    int id;
    // Lookup order decides which id is reported when several are missing: the close icon first,
    // then the logo, the time text and the spacer.
    missingId: {
      id = R.id.dialog_close_iv;
      ImageView dialogCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseIv == null) {
        break missingId;
      }

      // There is no lookup for the background because it is the root, so this field and getRoot
      // return the same object. If the root is not a RelativeLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      RelativeLayout dialogTimerShowyBg = (RelativeLayout) rootView;

      id = R.id.dialog_timer_showy_logo;
      ImageView dialogTimerShowyLogo = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerShowyLogo == null) {
        break missingId;
      }

      id = R.id.dialog_timer_showy_time;
      TextView dialogTimerShowyTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerShowyTime == null) {
        break missingId;
      }

      id = R.id.dialog_view_space;
      View dialogViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogViewSpace == null) {
        break missingId;
      }

      return new BjyBaseFragmentTimerShowyBinding((RelativeLayout) rootView, dialogCloseIv,
          dialogTimerShowyBg, dialogTimerShowyLogo, dialogTimerShowyTime, dialogViewSpace);
    }
    // Reached only through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
