/*
 * Binds the top bar of a window: a LinearLayout root holding a close icon, two maximize icons and
 * a title TextView. inflate inflates without attaching, adds the view to the parent only when
 * attachToParent is true, and then passes the new root to bind. bind looks up the four IDs in a
 * fixed order; the first one not found stops it with a NullPointerException naming that ID, and
 * otherwise it returns a binding holding all four views.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class LayoutWindowTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView windowTitledClose;

  @NonNull
  public final AppCompatImageView windowTitledMaxInFullLayer;

  @NonNull
  public final AppCompatImageView windowTitledMaxInSyncLayer;

  @NonNull
  public final TextView windowTitledTitle;

  /**
   * Private, so only bind creates instances, and only after all four lookups have succeeded.
   */
  private LayoutWindowTopBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView windowTitledClose,
      @NonNull AppCompatImageView windowTitledMaxInFullLayer,
      @NonNull AppCompatImageView windowTitledMaxInSyncLayer,
      @NonNull TextView windowTitledTitle) {
    this.rootView = rootView;
    this.windowTitledClose = windowTitledClose;
    this.windowTitledMaxInFullLayer = windowTitledMaxInFullLayer;
    this.windowTitledMaxInSyncLayer = windowTitledMaxInSyncLayer;
    this.windowTitledTitle = windowTitledTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindowTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attachment happens on the next lines,
    // and requesting it with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_window_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each failure breaks out with id set to that view's ID,
    // so with several views missing only the first one in this order is reported.
    missingId: {
      id = R.id.window_titled_close;
      AppCompatImageView windowTitledClose = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledClose == null) {
        break missingId;
      }

      id = R.id.window_titled_max_in_full_layer;
      AppCompatImageView windowTitledMaxInFullLayer = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledMaxInFullLayer == null) {
        break missingId;
      }

      id = R.id.window_titled_max_in_sync_layer;
      AppCompatImageView windowTitledMaxInSyncLayer = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledMaxInSyncLayer == null) {
        break missingId;
      }

      id = R.id.window_titled_title;
      TextView windowTitledTitle = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, the type that getRoot returns.
      return new LayoutWindowTopBinding((LinearLayout) rootView, windowTitledClose,
          windowTitledMaxInFullLayer, windowTitledMaxInSyncLayer, windowTitledTitle);
    }
    // Converts the failed ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
