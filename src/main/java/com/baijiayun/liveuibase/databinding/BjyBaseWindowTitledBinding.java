/*
 * Binds the bjy_base_window_titled layout, whose root is a DragScaleRelativeLayout, and exposes
 * six required children: four FrameLayouts, one ImageView and one plain View. getRoot returns the
 * root as DragScaleRelativeLayout rather than plain View, so callers reach that class's own
 * methods without a cast. Both inflate overloads end in bind, which is the only route to the
 * private constructor and builds an instance only after all six lookups succeed.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.DragScaleRelativeLayout;

public final class BjyBaseWindowTitledBinding implements ViewBinding {
  @NonNull
  private final DragScaleRelativeLayout rootView;

  @NonNull
  public final FrameLayout windowTitledContent;

  @NonNull
  public final FrameLayout windowTitledContentContainer;

  /**
   * Declared as plain View, so the lookup accepts whatever view class sits under
   * window_titled_content_layer.
   */
  @NonNull
  public final View windowTitledContentLayer;

  @NonNull
  public final FrameLayout windowTitledFooterContainer;

  @NonNull
  public final ImageView windowTitledScaleIcon;

  @NonNull
  public final FrameLayout windowTitledTopContainer;

  private BjyBaseWindowTitledBinding(@NonNull DragScaleRelativeLayout rootView,
      @NonNull FrameLayout windowTitledContent,
      @NonNull FrameLayout windowTitledContentContainer, @NonNull View windowTitledContentLayer,
      @NonNull FrameLayout windowTitledFooterContainer, @NonNull ImageView windowTitledScaleIcon,
      @NonNull FrameLayout windowTitledTopContainer) {
    this.rootView = rootView;
    this.windowTitledContent = windowTitledContent;
    this.windowTitledContentContainer = windowTitledContentContainer;
    this.windowTitledContentLayer = windowTitledContentLayer;
    this.windowTitledFooterContainer = windowTitledFooterContainer;
    this.windowTitledScaleIcon = windowTitledScaleIcon;
    this.windowTitledTopContainer = windowTitledTopContainer;
  }

  /**
   * Narrows the return type to DragScaleRelativeLayout, which Java allows because an override may
   * declare a covariant return type for ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public DragScaleRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseWindowTitledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches afterwards, so bind always receives the layout's
   * own root; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static BjyBaseWindowTitledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_base_window_titled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseWindowTitledBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups run in field order, content first and top container last. If, say, only
    // window_titled_scale_icon and window_titled_top_container are missing, the first four views
    // are found, the fifth lookup breaks out, and the message names window_titled_scale_icon.
    missingId: {
      id = R.id.window_titled_content;
      FrameLayout windowTitledContent = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledContent == null) {
        break missingId;
      }

      id = R.id.window_titled_content_container;
      FrameLayout windowTitledContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledContentContainer == null) {
        break missingId;
      }

      id = R.id.window_titled_content_layer;
      View windowTitledContentLayer = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledContentLayer == null) {
        break missingId;
      }

      id = R.id.window_titled_footer_container;
      FrameLayout windowTitledFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledFooterContainer == null) {
        break missingId;
      }

      id = R.id.window_titled_scale_icon;
      ImageView windowTitledScaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledScaleIcon == null) {
        break missingId;
      }

      id = R.id.window_titled_top_container;
      FrameLayout windowTitledTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledTopContainer == null) {
        break missingId;
      }

      // The root must be a DragScaleRelativeLayout or the cast throws ClassCastException, even
      // when all six children were found.
      return new BjyBaseWindowTitledBinding((DragScaleRelativeLayout) rootView, windowTitledContent,
          windowTitledContentContainer, windowTitledContentLayer, windowTitledFooterContainer,
          windowTitledScaleIcon, windowTitledTopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
