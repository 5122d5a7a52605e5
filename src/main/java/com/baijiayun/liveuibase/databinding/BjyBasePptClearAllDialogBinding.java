/*
 * Binds the bjy_base_ppt_clear_all_dialog layout, giving typed access to four TextViews and an
 * AppCompatCheckBox under a ConstraintLayout root. inflate creates the tree and forwards the root
 * to bind. bind resolves the five ids in order and throws naming the first absent one; otherwise
 * it builds the binding, whose getRoot returns that same root.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBasePptClearAllDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogConfirmTv;

  @NonNull
  public final TextView dialogHintTv;

  /**
   * Typed as AppCompatCheckBox, so a view of another class under dialog_not_remind_cb fails the
   * cast in bind.
   */
  @NonNull
  public final AppCompatCheckBox dialogNotRemindCb;

  @NonNull
  public final TextView dialogNotRemindTv;

  @NonNull
  public final TextView dialogTitleTv;

  private BjyBasePptClearAllDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogConfirmTv, @NonNull TextView dialogHintTv,
      @NonNull AppCompatCheckBox dialogNotRemindCb, @NonNull TextView dialogNotRemindTv,
      @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogConfirmTv = dialogConfirmTv;
    this.dialogHintTv = dialogHintTv;
    this.dialogNotRemindCb = dialogNotRemindCb;
    this.dialogNotRemindTv = dialogNotRemindTv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBasePptClearAllDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and its layout attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBasePptClearAllDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_base_ppt_clear_all_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBasePptClearAllDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow the order of the fields. A layout missing both dialog_hint_tv and
    // dialog_title_tv reports dialog_hint_tv, since it is checked second and the title last.
    missingId: {
      id = R.id.dialog_confirm_tv;
      TextView dialogConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmTv == null) {
        break missingId;
      }

      id = R.id.dialog_hint_tv;
      TextView dialogHintTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogHintTv == null) {
        break missingId;
      }

      id = R.id.dialog_not_remind_cb;
      AppCompatCheckBox dialogNotRemindCb = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotRemindCb == null) {
        break missingId;
      }

      id = R.id.dialog_not_remind_tv;
      TextView dialogNotRemindTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotRemindTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root cast requires a ConstraintLayout
      // root element.
      return new BjyBasePptClearAllDialogBinding((ConstraintLayout) rootView, dialogConfirmTv,
          dialogHintTv, dialogNotRemindCb, dialogNotRemindTv, dialogTitleTv);
    }
    // getResourceName yields the id's package:type/entry name, which the NullPointerException
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
