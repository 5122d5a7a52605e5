/*
 * Gives typed access to the four views of the bjy_ee_base_toolbox_popup_window layout: close icon,
 * content container, divider and title. inflate builds the layout without attaching it through the
 * inflater and passes the root to bind. bind finds each id beneath that root in order and builds
 * the binding only when all four exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuiee.R;

public final class BjyEeBaseToolboxPopupWindowBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView baseToolboxPopupWindowCloseIv;

  @NonNull
  public final RelativeLayout baseToolboxPopupWindowContentContainer;

  /**
   * Declared as plain View, so any view class under base_toolbox_popup_window_divider_view passes
   * the type check in bind.
   */
  @NonNull
  public final View baseToolboxPopupWindowDividerView;

  @NonNull
  public final TextView baseToolboxPopupWindowTitleTv;

  /**
   * Called only by bind after all four lookups returned non-null.
   */
  private BjyEeBaseToolboxPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView baseToolboxPopupWindowCloseIv,
      @NonNull RelativeLayout baseToolboxPopupWindowContentContainer,
      @NonNull View baseToolboxPopupWindowDividerView,
      @NonNull TextView baseToolboxPopupWindowTitleTv) {
    this.rootView = rootView;
    this.baseToolboxPopupWindowCloseIv = baseToolboxPopupWindowCloseIv;
    this.baseToolboxPopupWindowContentContainer = baseToolboxPopupWindowContentContainer;
    this.baseToolboxPopupWindowDividerView = baseToolboxPopupWindowDividerView;
    this.baseToolboxPopupWindowTitleTv = baseToolboxPopupWindowTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyEeBaseToolboxPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEeBaseToolboxPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so root is the layout's top view, never the
    // parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bjy_ee_base_toolbox_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyEeBaseToolboxPopupWindowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path below with the id of the missing view.
    int id;
    missingId: {
      // Checked first, so if several views are missing the error names the close icon's id.
      id = R.id.base_toolbox_popup_window_close_iv;
      AppCompatImageView baseToolboxPopupWindowCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (baseToolboxPopupWindowCloseIv == null) {
        break missingId;
      }

      id = R.id.base_toolbox_popup_window_content_container;
      RelativeLayout baseToolboxPopupWindowContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseToolboxPopupWindowContentContainer == null) {
        break missingId;
      }

      id = R.id.base_toolbox_popup_window_divider_view;
      View baseToolboxPopupWindowDividerView = ViewBindings.findChildViewById(rootView, id);
      if (baseToolboxPopupWindowDividerView == null) {
        break missingId;
      }

      id = R.id.base_toolbox_popup_window_title_tv;
      TextView baseToolboxPopupWindowTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (baseToolboxPopupWindowTitleTv == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a ConstraintLayout throws
      // ClassCastException after all four lookups succeed.
      return new BjyEeBaseToolboxPopupWindowBinding((ConstraintLayout) rootView,
          baseToolboxPopupWindowCloseIv, baseToolboxPopupWindowContentContainer,
          baseToolboxPopupWindowDividerView, baseToolboxPopupWindowTitleTv);
    }
    // Converts the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
