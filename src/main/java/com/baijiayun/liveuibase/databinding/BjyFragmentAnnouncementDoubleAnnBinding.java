/*
 * Gives typed access to the double-announcement layout: a RelativeLayout root with an image, a
 * plain-View delimiter and six text views. Both inflate overloads pass the inflated root to bind,
 * which finds the eight children one by one in declaration order. The first absent child ends the
 * search and is named in a NullPointerException. Otherwise all eight are handed to the private
 * constructor, so no binding ever holds a null field.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyFragmentAnnouncementDoubleAnnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivDoubleAnnDown;

  /**
   * Held as a plain View, so a view of any class carrying this id satisfies the lookup, and only
   * View methods are reachable through it.
   */
  @NonNull
  public final View tvAnnouncementDoubleGroupDelimiter;

  @NonNull
  public final TextView tvAnnouncementDoubleGroupTitle2;

  @NonNull
  public final TextView tvAnnouncementDoubleInfoTips;

  @NonNull
  public final TextView tvAnnouncementNoticeGroupInfo;

  @NonNull
  public final TextView tvAnnouncementNoticeInfo;

  @NonNull
  public final TextView tvAnnouncementNoticeInfoTips;

  @NonNull
  public final TextView tvDoubleAnnInfo;

  private BjyFragmentAnnouncementDoubleAnnBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivDoubleAnnDown,
      @NonNull View tvAnnouncementDoubleGroupDelimiter,
      @NonNull TextView tvAnnouncementDoubleGroupTitle2,
      @NonNull TextView tvAnnouncementDoubleInfoTips,
      @NonNull TextView tvAnnouncementNoticeGroupInfo, @NonNull TextView tvAnnouncementNoticeInfo,
      @NonNull TextView tvAnnouncementNoticeInfoTips, @NonNull TextView tvDoubleAnnInfo) {
    this.rootView = rootView;
    this.ivDoubleAnnDown = ivDoubleAnnDown;
    this.tvAnnouncementDoubleGroupDelimiter = tvAnnouncementDoubleGroupDelimiter;
    this.tvAnnouncementDoubleGroupTitle2 = tvAnnouncementDoubleGroupTitle2;
    this.tvAnnouncementDoubleInfoTips = tvAnnouncementDoubleInfoTips;
    this.tvAnnouncementNoticeGroupInfo = tvAnnouncementNoticeGroupInfo;
    this.tvAnnouncementNoticeInfo = tvAnnouncementNoticeInfo;
    this.tvAnnouncementNoticeInfoTips = tvAnnouncementNoticeInfoTips;
    this.tvDoubleAnnInfo = tvDoubleAnnInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentAnnouncementDoubleAnnBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are created for the root; the caller supplies placement
    // when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentAnnouncementDoubleAnnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to create layout params. Attachment happens in the next
    // step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_fragment_announcement_double_ann, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyFragmentAnnouncementDoubleAnnBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The search covers descendants of the root but not the root view itself. A null result
      // breaks out with id still set to this lookup.
      id = R.id.iv_double_ann_down;
      AppCompatImageView ivDoubleAnnDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleAnnDown == null) {
        break missingId;
      }

      id = R.id.tv_announcement_double_group_delimiter;
      // With a View target no narrowing cast applies. The typed lookups around it throw
      // ClassCastException if the found view is of another class.
      View tvAnnouncementDoubleGroupDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementDoubleGroupDelimiter == null) {
        break missingId;
      }

      id = R.id.tv_announcement_double_group_title2;
      // If this title and tv_double_ann_info are both absent, the error names
      // tv_announcement_double_group_title2, since lookups after the first failure never run.
      TextView tvAnnouncementDoubleGroupTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementDoubleGroupTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_announcement_double_info_tips;
      TextView tvAnnouncementDoubleInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementDoubleInfoTips == null) {
        break missingId;
      }

      id = R.id.tv_announcement_notice_group_info;
      TextView tvAnnouncementNoticeGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementNoticeGroupInfo == null) {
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

      id = R.id.tv_double_ann_info;
      TextView tvDoubleAnnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleAnnInfo == null) {
        break missingId;
      }

      // Passes the eight children in the constructor's parameter order. The root must be a
      // RelativeLayout or the cast throws.
      return new BjyFragmentAnnouncementDoubleAnnBinding((RelativeLayout) rootView,
          ivDoubleAnnDown, tvAnnouncementDoubleGroupDelimiter, tvAnnouncementDoubleGroupTitle2,
          tvAnnouncementDoubleInfoTips, tvAnnouncementNoticeGroupInfo, tvAnnouncementNoticeInfo,
          tvAnnouncementNoticeInfoTips, tvDoubleAnnInfo);
    }
    // Only reached by a break, with id holding the failed lookup. The resource name makes the
    // message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
