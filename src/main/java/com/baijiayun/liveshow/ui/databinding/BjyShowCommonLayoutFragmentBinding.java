/*
 * Binds a titled panel layout made of a close icon, a title, a divider, a FrameLayout slot and a
 * content ConstraintLayout. inflate builds R.layout.bjy_show_common_layout_fragment and passes the
 * root to bind. bind looks up five ids in order under that root, then either returns the filled
 * binding or throws naming the first missing id.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * Instances come only from bind, and every field is final, so the references stay fixed for the
 * binding's life.
 */
public final class BjyShowCommonLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  /**
   * A nested ConstraintLayout separate from rootView, which is reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout commonContentContainer;

  @NonNull
  public final View dividerLine;

  /**
   * Only held here; the binding adds nothing to this slot.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvTitle;

  private BjyShowCommonLayoutFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull ConstraintLayout commonContentContainer,
      @NonNull View dividerLine, @NonNull FrameLayout flContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.commonContentContainer = commonContentContainer;
    this.dividerLine = dividerLine;
    this.flContainer = flContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowCommonLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowCommonLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent only supplies layout params, and the returned view is
    // always the layout root.
    View root = inflater.inflate(R.layout.bjy_show_common_layout_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since addView is called on it when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowCommonLayoutFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out to the throw after this block, with id set to the view that was
    // not found.
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.common_content_container;
      ConstraintLayout commonContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonContentContainer == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new BjyShowCommonLayoutFragmentBinding((ConstraintLayout) rootView, closeIv,
          commonContentContainer, dividerLine, flContainer, tvTitle);
    }
    // Example: if fl_container is missing, the first three lookups succeed and the fourth breaks,
    // so the message reports fl_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
