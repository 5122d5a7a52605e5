/*
 * Binds the bjy_layout_cdn_switch_dialog layout: a ConstraintLayout root with a close
 * AppCompatImageView, a plain View, a RadioGroup and a NestedScrollView. Both inflate overloads
 * create the root and call bind. bind resolves the four children by id in declaration order and
 * builds the holder, or throws a NullPointerException naming the first id it could not resolve.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyLayoutCdnSwitchDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  /**
   * Typed as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View divView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final NestedScrollView scrollView;

  private BjyLayoutCdnSwitchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull View divView, @NonNull RadioGroup radioGroup,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.divView = divView;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyLayoutCdnSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyLayoutCdnSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false keeps its layout params for the root but leaves
    // attaching to the explicit addView below. That call runs only when attachToParent is true and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_layout_cdn_switch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyLayoutCdnSwitchDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name below.
    int id;
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.div_view;
      View divView = ViewBindings.findChildViewById(rootView, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      // Every lookup must succeed. A layout without scroll_view fails at this step even after the
      // first three passed, and the message names scroll_view.
      if (scrollView == null) {
        break missingId;
      }

      return new BjyLayoutCdnSwitchDialogBinding((ConstraintLayout) rootView, closeIv, divView,
          radioGroup, scrollView);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message shows the id as declared in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
