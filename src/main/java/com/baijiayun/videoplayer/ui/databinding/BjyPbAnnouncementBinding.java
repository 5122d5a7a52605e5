/*
 * Holds typed references to the announcement layout's ConstraintLayout root, its ViewStub and its
 * two TextViews, so callers use fields instead of repeated id lookups. Either inflate overload
 * builds the layout and hands its root to bind. bind resolves every required child id in a fixed
 * order and builds the immutable binding only when all of them are found. A missing child ends in
 * a NullPointerException naming that id.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/**
 * A view binding class for the layout resource {@code R.layout.bjy_pb_announcement}.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class BjyPbAnnouncementBinding implements ViewBinding {
  /**
   * Same object bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view at {@code R.id.empty_announcement_layout}.
   */
  @NonNull
  public final ViewStub emptyAnnouncementLayout;

  /**
   * A view at {@code R.id.tv_announcement_notice_info}.
   */
  @NonNull
  public final TextView tvAnnouncementNoticeInfo;

  /**
   * A view at {@code R.id.tv_announcement_notice_info_tips}.
   */
  @NonNull
  public final TextView tvAnnouncementNoticeInfoTips;

  private BjyPbAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub emptyAnnouncementLayout, @NonNull TextView tvAnnouncementNoticeInfo,
      @NonNull TextView tvAnnouncementNoticeInfoTips) {
    this.rootView = rootView;
    // An inflated ViewStub removes itself from its parent, so after the stub is inflated this
    // field still refers to the detached stub and not to the view that replaced it.
    this.emptyAnnouncementLayout = emptyAnnouncementLayout;
    this.tvAnnouncementNoticeInfo = tvAnnouncementNoticeInfo;
    this.tvAnnouncementNoticeInfoTips = tvAnnouncementNoticeInfoTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is
    // always false here and is done by addView below, so a null parent with attachToParent true
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.bjy_pb_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a step breaks out of this block id still names
    // the first child not found. For example, if tv_announcement_notice_info is absent, the first
    // lookup passes, id becomes R.id.tv_announcement_notice_info, and the break skips the third
    // lookup.
    missingId: {
      id = R.id.empty_announcement_layout;
      ViewStub emptyAnnouncementLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnnouncementLayout == null) {
        break missingId;
      }

      id = R.id.tv_announcement_notice_info;
      TextView tvAnnouncementNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementNoticeInfo == null) {
        break missingId;
      }

      id = R.id.tv_announcement_notice_info_tips;
      TextView tvAnnouncementNoticeInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementNoticeInfoTips == null) {
        break missingId;
      }

      return new BjyPbAnnouncementBinding((ConstraintLayout) rootView, emptyAnnouncementLayout,
          tvAnnouncementNoticeInfo, tvAnnouncementNoticeInfoTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
