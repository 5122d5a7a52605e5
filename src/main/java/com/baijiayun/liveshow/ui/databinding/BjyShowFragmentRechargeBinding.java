/*
 * Holds typed references to the seven ID-bearing views of the recharge layout, rooted at a
 * ConstraintLayout. There are two ways to get them: inflate the layout resource and then bind, or
 * bind a view tree that is already inflated. Both inflate overloads end in bind, which looks up
 * each view by resource ID and stops at the first one it cannot find. Once built, the object only
 * returns the views it was given and keeps no other state.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyRelativeLayout;

public final class BjyShowFragmentRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbWepay;

  @NonNull
  public final RadioGroup rgPayMethod;

  @NonNull
  public final MoneyRelativeLayout rlRechargeAmount;

  @NonNull
  public final TextView tvAllBalance;

  @NonNull
  public final TextView tvPayConfirm;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvRechargeTips;

  private BjyShowFragmentRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbWepay, @NonNull RadioGroup rgPayMethod,
      @NonNull MoneyRelativeLayout rlRechargeAmount, @NonNull TextView tvAllBalance,
      @NonNull TextView tvPayConfirm, @NonNull TextView tvPayMethod,
      @NonNull TextView tvRechargeTips) {
    this.rootView = rootView;
    this.rbWepay = rbWepay;
    this.rgPayMethod = rgPayMethod;
    this.rlRechargeAmount = rlRechargeAmount;
    this.tvAllBalance = tvAllBalance;
    this.tvPayConfirm = tvPayConfirm;
    this.tvPayMethod = tvPayMethod;
    this.tvRechargeTips = tvRechargeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a parent and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params and still
    // returns the layout's own top view, which is attached by hand below. If attachToParent is
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bjy_show_fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before testing the result, so a break leaves id naming the
    // first missing view. For example, if rb_wepay is found but rg_pay_method is not, the error
    // names rg_pay_method and the later five are never searched.
    missingId:
    {
      id = R.id.rb_wepay;
      RadioButton rbWepay = ViewBindings.findChildViewById(rootView, id);
      if (rbWepay == null) {
        break missingId;
      }

      id = R.id.rg_pay_method;
      RadioGroup rgPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgPayMethod == null) {
        break missingId;
      }

      id = R.id.rl_recharge_amount;
      MoneyRelativeLayout rlRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlRechargeAmount == null) {
        break missingId;
      }

      id = R.id.tv_all_balance;
      TextView tvAllBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAllBalance == null) {
        break missingId;
      }

      id = R.id.tv_pay_confirm;
      TextView tvPayConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPayConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tips;
      TextView tvRechargeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTips == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new BjyShowFragmentRechargeBinding((ConstraintLayout) rootView, rbWepay, rgPayMethod,
          rlRechargeAmount, tvAllBalance, tvPayConfirm, tvPayMethod, tvRechargeTips);
    }
    // Reached only through a break; the name lookup lets the message show the readable ID instead
    // of its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
