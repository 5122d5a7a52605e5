/*
 * Binds the views of the courseware item's more-actions popup. inflate turns the layout resource
 * into a view tree and hands it to bind. bind finds six required children by id and stores them,
 * with the ConstraintLayout root, in an immutable holder that callers read through its public
 * final fields and getRoot. If any required view is absent, bind throws instead of returning a
 * partial binding.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class PopupWindowCoursewareItemMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View popupWindowDividerLine;

  @NonNull
  public final View popupWindowDividerLine2;

  @NonNull
  public final LinearLayout windowCourseWareDelete;

  @NonNull
  public final LinearLayout windowCourseWareDownload;

  @NonNull
  public final LinearLayout windowCourseWarePlay;

  @NonNull
  public final TextView windowCourseWarePlayName;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private PopupWindowCoursewareItemMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View popupWindowDividerLine, @NonNull View popupWindowDividerLine2,
      @NonNull LinearLayout windowCourseWareDelete, @NonNull LinearLayout windowCourseWareDownload,
      @NonNull LinearLayout windowCourseWarePlay, @NonNull TextView windowCourseWarePlayName) {
    this.rootView = rootView;
    this.popupWindowDividerLine = popupWindowDividerLine;
    this.popupWindowDividerLine2 = popupWindowDividerLine2;
    this.windowCourseWareDelete = windowCourseWareDelete;
    this.windowCourseWareDownload = windowCourseWareDownload;
    this.windowCourseWarePlay = windowCourseWarePlay;
    this.windowCourseWarePlayName = windowCourseWarePlayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowCoursewareItemMoreLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowCoursewareItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always giving false lets the parent's layout params apply to the root.
    // The attach is done separately below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.popup_window_courseware_item_more_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowCoursewareItemMoreLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below, with
    // id still holding the lookup that failed. For example, if the delete row is missing, id is
    // window_course_ware_delete when the throw runs.
    missingId: {
      id = R.id.popup_window_divider_line;
      View popupWindowDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowDividerLine == null) {
        break missingId;
      }

      id = R.id.popup_window_divider_line_2;
      View popupWindowDividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowDividerLine2 == null) {
        break missingId;
      }

      id = R.id.window_course_ware_delete;
      LinearLayout windowCourseWareDelete = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareDelete == null) {
        break missingId;
      }

      id = R.id.window_course_ware_download;
      LinearLayout windowCourseWareDownload = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareDownload == null) {
        break missingId;
      }

      id = R.id.window_course_ware_play;
      LinearLayout windowCourseWarePlay = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWarePlay == null) {
        break missingId;
      }

      id = R.id.window_course_ware_play_name;
      TextView windowCourseWarePlayName = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWarePlayName == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException.
      return new PopupWindowCoursewareItemMoreLayoutBinding((ConstraintLayout) rootView,
          popupWindowDividerLine, popupWindowDividerLine2, windowCourseWareDelete,
          windowCourseWareDownload, windowCourseWarePlay, windowCourseWarePlayName);
    }
    // getResourceName yields the full package:id/entry name, so the message names the exact view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
