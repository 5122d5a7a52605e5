/*
 * Holds typed references to the views of the bjy_dialog_ppt_switch layout: two RecyclerViews, two
 * ImageViews, four LinearLayouts, a TextView, and the RelativeLayout root. Either inflate overload
 * inflates that layout and passes its root to bind. bind looks up nine children by ID and takes
 * rlPptSwitch directly from the root without a lookup. The instance is created only after every
 * lookup succeeds, so all of its fields are non-null.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyDialogPptSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Two RecyclerViews are bound under separate IDs, dialog_switch_ppt and dialog_switch_ppt_rv.
   * Each one must be present and must be a RecyclerView.
   */
  @NonNull
  public final RecyclerView dialogSwitchPpt;

  @NonNull
  public final RecyclerView dialogSwitchPptRv;

  @NonNull
  public final ImageView ivBoardAdd;

  @NonNull
  public final ImageView ivPptSwitch;

  @NonNull
  public final LinearLayout llAddPage;

  @NonNull
  public final LinearLayout llPpt;

  @NonNull
  public final LinearLayout llPptOk;

  /**
   * This field refers to the same object that getRoot returns, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout rlPptSwitch;

  @NonNull
  public final LinearLayout stuTipsLl;

  @NonNull
  public final TextView tvPptOk;

  private BjyDialogPptSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dialogSwitchPpt, @NonNull RecyclerView dialogSwitchPptRv,
      @NonNull ImageView ivBoardAdd, @NonNull ImageView ivPptSwitch,
      @NonNull LinearLayout llAddPage, @NonNull LinearLayout llPpt, @NonNull LinearLayout llPptOk,
      @NonNull RelativeLayout rlPptSwitch, @NonNull LinearLayout stuTipsLl,
      @NonNull TextView tvPptOk) {
    this.rootView = rootView;
    this.dialogSwitchPpt = dialogSwitchPpt;
    this.dialogSwitchPptRv = dialogSwitchPptRv;
    this.ivBoardAdd = ivBoardAdd;
    this.ivPptSwitch = ivPptSwitch;
    this.llAddPage = llAddPage;
    this.llPpt = llPpt;
    this.llPptOk = llPptOk;
    this.rlPptSwitch = rlPptSwitch;
    this.stuTipsLl = stuTipsLl;
    this.tvPptOk = tvPptOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyDialogPptSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyDialogPptSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent only for its layout params. Attaching happens on
    // the next lines, and a null parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.bjy_dialog_ppt_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyDialogPptSwitchBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.dialog_switch_ppt;
      RecyclerView dialogSwitchPpt = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchPpt == null) {
        break missingId;
      }

      id = R.id.dialog_switch_ppt_rv;
      RecyclerView dialogSwitchPptRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchPptRv == null) {
        break missingId;
      }

      id = R.id.iv_board_add;
      ImageView ivBoardAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBoardAdd == null) {
        break missingId;
      }

      id = R.id.iv_ppt_switch;
      ImageView ivPptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPptSwitch == null) {
        break missingId;
      }

      id = R.id.ll_add_page;
      LinearLayout llAddPage = ViewBindings.findChildViewById(rootView, id);
      if (llAddPage == null) {
        break missingId;
      }

      id = R.id.ll_ppt;
      LinearLayout llPpt = ViewBindings.findChildViewById(rootView, id);
      if (llPpt == null) {
        break missingId;
      }

      id = R.id.ll_ppt_ok;
      LinearLayout llPptOk = ViewBindings.findChildViewById(rootView, id);
      if (llPptOk == null) {
        break missingId;
      }

      // This field is taken by casting the root, not by a lookup, so it can never trigger the
      // missing-view exception, and it fails with a ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rlPptSwitch = (RelativeLayout) rootView;

      // id was not changed by the cast above, so this assignment keeps the failure message
      // accurate for the lookups that follow.
      id = R.id.stu_tips_ll;
      LinearLayout stuTipsLl = ViewBindings.findChildViewById(rootView, id);
      if (stuTipsLl == null) {
        break missingId;
      }

      id = R.id.tv_ppt_ok;
      TextView tvPptOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPptOk == null) {
        break missingId;
      }

      // rootView and rlPptSwitch are the same object cast twice, so the root field and the
      // rlPptSwitch field end up equal.
      return new BjyDialogPptSwitchBinding((RelativeLayout) rootView, dialogSwitchPpt,
          dialogSwitchPptRv, ivBoardAdd, ivPptSwitch, llAddPage, llPpt, llPptOk, rlPptSwitch,
          stuTipsLl, tvPptOk);
    }
    // This code runs only after a break, and it names the resource whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
