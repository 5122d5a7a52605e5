/*
 * Wraps the announcement dialog layout, whose root is a LinearLayout, in a binding that exposes
 * its eight required child views as typed fields. inflate builds the view tree and then calls
 * bind. bind finds each child by ID and builds the instance through the private constructor. If
 * any child is missing, bind throws and names the first missing ID in its lookup order, so a
 * returned binding always has every field set.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuiee.R;

public final class BjyEeDialogAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView announcementExit;

  @NonNull
  public final FrameLayout flAnnouncement;

  @NonNull
  public final RelativeLayout rlAnnouncementContainer;

  @NonNull
  public final TextView tvAnnouncementEditButton;

  @NonNull
  public final TextView tvAnnouncementEditCancel;

  @NonNull
  public final ConstraintLayout tvAnnouncementEditLayout;

  @NonNull
  public final TextView tvAnnouncementEditSend;

  @NonNull
  public final TextView tvAnnouncementTitle;

  /**
   * Reached only from bind after all eight lookups succeeded, so no field can be null.
   */
  private BjyEeDialogAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView announcementExit, @NonNull FrameLayout flAnnouncement,
      @NonNull RelativeLayout rlAnnouncementContainer, @NonNull TextView tvAnnouncementEditButton,
      @NonNull TextView tvAnnouncementEditCancel,
      @NonNull ConstraintLayout tvAnnouncementEditLayout, @NonNull TextView tvAnnouncementEditSend,
      @NonNull TextView tvAnnouncementTitle) {
    this.rootView = rootView;
    this.announcementExit = announcementExit;
    this.flAnnouncement = flAnnouncement;
    this.rlAnnouncementContainer = rlAnnouncementContainer;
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
  public static BjyEeDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root element's layout_ attributes have nothing to be
    // resolved against and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEeDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attaching is wanted, the addView below does it.
    // Passing true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.bjy_ee_dialog_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyEeDialogAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's ID; a
    // successful run returns from inside it and never reaches the throw.
    missingId: {
      id = R.id.announcement_exit;
      // Searches below rootView only, not rootView itself; the result is cast to
      // AppCompatImageView on assignment, so a view of another class with this ID throws a
      // ClassCastException.
      AppCompatImageView announcementExit = ViewBindings.findChildViewById(rootView, id);
      if (announcementExit == null) {
        break missingId;
      }

      id = R.id.fl_announcement;
      FrameLayout flAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (flAnnouncement == null) {
        break missingId;
      }

      id = R.id.rl_announcement_container;
      RelativeLayout rlAnnouncementContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAnnouncementContainer == null) {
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

      id = R.id.tv_announcement_edit_layout;
      // The view under this ID must be a ConstraintLayout; the assignment cast fails for any other
      // class, whatever its ID suggests.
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

      // Casting rootView to LinearLayout throws a ClassCastException if bind is handed a view of
      // another type, even after all child lookups pass.
      return new BjyEeDialogAnnouncementBinding((LinearLayout) rootView, announcementExit,
          flAnnouncement, rlAnnouncementContainer, tvAnnouncementEditButton,
          tvAnnouncementEditCancel, tvAnnouncementEditLayout, tvAnnouncementEditSend,
          tvAnnouncementTitle);
    }
    // Turns the integer ID into its resource name so the message is readable; only the first
    // missing view in the order above is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
