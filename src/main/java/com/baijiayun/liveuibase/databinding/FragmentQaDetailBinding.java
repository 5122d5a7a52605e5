/*
 * Binds the Q&A detail layout: a FrameLayout root holding an empty-state group (container, icon
 * and text), a new-message reminder bar, a recycler view and a swipe-refresh wrapper. bind
 * resolves all six children by id before it builds the object, so it never returns a partly bound
 * instance. getRoot returns the FrameLayout for the caller to attach or to use as fragment
 * content.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class FragmentQaDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout qaEmptyContainer;

  @NonNull
  public final AppCompatImageView qaEmptyIconIv;

  @NonNull
  public final TextView qaEmptyTv;

  @NonNull
  public final LinearLayout qaNewReminderContainer;

  @NonNull
  public final RecyclerView qaRecyclerview;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentQaDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout qaEmptyContainer, @NonNull AppCompatImageView qaEmptyIconIv,
      @NonNull TextView qaEmptyTv, @NonNull LinearLayout qaNewReminderContainer,
      @NonNull RecyclerView qaRecyclerview, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.qaEmptyContainer = qaEmptyContainer;
    this.qaEmptyIconIv = qaEmptyIconIv;
    this.qaEmptyTv = qaEmptyTv;
    this.qaNewReminderContainer = qaNewReminderContainer;
    this.qaRecyclerview = qaRecyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params still apply; the view is added only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_qa_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQaDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The empty-state views are looked up first, so if they and the list are both missing, the
      // error names qa_empty_container.
      id = R.id.qa_empty_container;
      LinearLayout qaEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (qaEmptyContainer == null) {
        break missingId;
      }

      id = R.id.qa_empty_icon_iv;
      AppCompatImageView qaEmptyIconIv = ViewBindings.findChildViewById(rootView, id);
      if (qaEmptyIconIv == null) {
        break missingId;
      }

      id = R.id.qa_empty_tv;
      TextView qaEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (qaEmptyTv == null) {
        break missingId;
      }

      id = R.id.qa_new_reminder_container;
      LinearLayout qaNewReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (qaNewReminderContainer == null) {
        break missingId;
      }

      id = R.id.qa_recyclerview;
      // Like every lookup here, this searches the root's children only, so nested views with the
      // same id are found through their ancestors.
      RecyclerView qaRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (qaRecyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The constructor receives views that have all been checked as non-null, which keeps the
      // NonNull field annotations true.
      return new FragmentQaDetailBinding((FrameLayout) rootView, qaEmptyContainer, qaEmptyIconIv,
          qaEmptyTv, qaNewReminderContainer, qaRecyclerview, refreshLayout);
    }
    // The id still holds the last value assigned before the break, so the message names the view
    // that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
