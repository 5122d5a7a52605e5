/*
 * Binds the share layout's five ID-bearing views under a ConstraintLayout root: a RecyclerView, a
 * PageIndicator, a heading text and two dividers. inflate builds the layout and delegates to bind,
 * which resolves each view by ID. A binding is returned only if every view exists, so callers can
 * use the public fields without null checks.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.view.PageIndicator;

public final class BjyShowFragmentShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageIndicator recyclerViewIndicator;

  @NonNull
  public final TextView tvChooseShare;

  /**
   * Typed as plain View, so bind needs only a view with this ID, of any class; the same holds for
   * viewDiv2.
   */
  @NonNull
  public final View viewDiv1;

  @NonNull
  public final View viewDiv2;

  private BjyShowFragmentShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull PageIndicator recyclerViewIndicator,
      @NonNull TextView tvChooseShare, @NonNull View viewDiv1, @NonNull View viewDiv2) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewIndicator = recyclerViewIndicator;
    this.tvChooseShare = tvChooseShare;
    this.viewDiv1 = viewDiv1;
    this.viewDiv2 = viewDiv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but returns the layout's own root; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.bjy_show_fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentShareBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the break reports the first failure in this order.
    // For example, if recyclerView through viewDiv1 are found but viewDiv2 is not, the message
    // names viewDiv2.
    missingId:
    {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewIndicator;
      PageIndicator recyclerViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIndicator == null) {
        break missingId;
      }

      id = R.id.tvChooseShare;
      TextView tvChooseShare = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseShare == null) {
        break missingId;
      }

      id = R.id.viewDiv1;
      View viewDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv1 == null) {
        break missingId;
      }

      id = R.id.viewDiv2;
      View viewDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv2 == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; the lookups above only
      // searched its children.
      return new BjyShowFragmentShareBinding((ConstraintLayout) rootView, recyclerView,
          recyclerViewIndicator, tvChooseShare, viewDiv1, viewDiv2);
    }
    // Converts the numeric ID of the first missing view into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
