/*
 * Binds the fragment_layout_white_study_report_detail layout: a ConstraintLayout root holding a
 * BJWebViewImpl detail web view, a toolbar back image and a toolbar title text view. The inflate
 * overloads expand the layout and pass the root to bind. bind resolves the three children by id in
 * a fixed order and keeps them as final fields, throwing a NullPointerException that names the
 * first id it cannot find.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveuibase.R;

public final class FragmentLayoutWhiteStudyReportDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJWebViewImpl detailWebView;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final TextView toolbarTitleTv;

  private FragmentLayoutWhiteStudyReportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJWebViewImpl detailWebView, @NonNull ImageView toolbarBackIv,
      @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.detailWebView = detailWebView;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutWhiteStudyReportDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutWhiteStudyReportDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a parent given here is used only for layout params until the
    // explicit attach below.
    View root = inflater.inflate(R.layout.fragment_layout_white_study_report_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutWhiteStudyReportDetailBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error names the missing view.
    int id;
    // Lookups run in the order web view, back icon, title; the first null exits the block with id
    // naming that view.
    missingId: {
      id = R.id.detail_webView;
      // The result is typed as BJWebViewImpl, so a view of another class under this id fails with
      // ClassCastException rather than a null check.
      BJWebViewImpl detailWebView = ViewBindings.findChildViewById(rootView, id);
      if (detailWebView == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // Built only once all three views are found; the root cast requires a ConstraintLayout.
      return new FragmentLayoutWhiteStudyReportDetailBinding((ConstraintLayout) rootView,
          detailWebView, toolbarBackIv, toolbarTitleTv);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
