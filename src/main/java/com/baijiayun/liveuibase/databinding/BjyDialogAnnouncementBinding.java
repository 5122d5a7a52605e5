/*
 * Holds typed references to the seven child views of the bjy_dialog_announcement layout and to its
 * LinearLayout root. Either inflate overload builds the view tree from that layout and passes its
 * root to bind. bind looks up every child by ID in a fixed order and fails on the first one it
 * cannot find, so a constructed instance never holds a null view. Callers reach the views through
 * the public final fields and reach the root through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyDialogAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView announcementExit;

  @NonNull
  public final FrameLayout flAnnouncement;

  @NonNull
  public final TextView tvAnnouncementEditButton;

  @NonNull
  public final TextView tvAnnouncementEditCancel;

  /**
   * This field is declared as a ConstraintLayout, so the view under this ID must be a
   * ConstraintLayout, or assigning the lookup result throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout tvAnnouncementEditLayout;

  @NonNull
  public final TextView tvAnnouncementEditSend;

  @NonNull
  public final TextView tvAnnouncementTitle;

  private BjyDialogAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView announcementExit, @NonNull FrameLayout flAnnouncement,
      @NonNull TextView tvAnnouncementEditButton, @NonNull TextView tvAnnouncementEditCancel,
      @NonNull ConstraintLayout tvAnnouncementEditLayout, @NonNull TextView tvAnnouncementEditSend,
      @NonNull TextView tvAnnouncementTitle) {
    this.rootView = rootView;
    this.announcementExit = announcementExit;
    this.flAnnouncement = flAnnouncement;
    this.tvAnnouncementEditButton = tvAnnouncementEditButton;
    this.tvAnnouncementEditCancel = tvAnnouncementEditCancel;
    this.tvAnnouncementEditLayout = tvAnnouncementEditLayout;
    this.tvAnnouncementEditSend = tvAnnouncementEditSend;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Adding the root to the parent happens below, so
    // it happens at most once.
    View root = inflater.inflate(R.layout.bjy_dialog_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyDialogAnnouncementBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.announcement_exit;
      // The lookup is generic and returns whatever type the assignment expects. If the view found
      // under the ID is not an AppCompatImageView, the failure is a ClassCastException, not the
      // missing-view exception.
      AppCompatImageView announcementExit = ViewBindings.findChildViewById(rootView, id);
      if (announcementExit == null) {
        break missingId;
      }

      id = R.id.fl_announcement;
      FrameLayout flAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (flAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_announcement_edit_button;
      TextView tvAnnouncementEditButton = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementEditButton == null) {
        break missingId;
      }

      id = R.id.tv_announcement_edit_cancel;
      TextView tvAnnouncementEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementEditCancel == null) {
        break missingId;
      }

      // The checks run in the field order, so if both this ID and a later one were absent, the
      // message would name only this one.
      id = R.id.tv_announcement_edit_layout;
      ConstraintLayout tvAnnouncementEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementEditLayout == null) {
        break missingId;
      }

      id = R.id.tv_announcement_edit_send;
      TextView tvAnnouncementEditSend = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementEditSend == null) {
        break missingId;
      }

      id = R.id.tv_announcement_title;
      TextView tvAnnouncementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BjyDialogAnnouncementBinding((LinearLayout) rootView, announcementExit,
          flAnnouncement, tvAnnouncementEditButton, tvAnnouncementEditCancel,
          tvAnnouncementEditLayout, tvAnnouncementEditSend, tvAnnouncementTitle);
    }
    // Example: if announcement_exit is absent, the block breaks before id changes again, and the
    // message names announcement_exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
