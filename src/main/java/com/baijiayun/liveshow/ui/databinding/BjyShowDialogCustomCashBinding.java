/*
 * Wraps the root of the bjy_show_dialog_custom_cash layout and exposes its three child views (two
 * TextViews and one EditText) as typed final fields. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by id and calls the private constructor only after
 * every lookup succeeds, so a returned instance always holds all three views.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowDialogCustomCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cashPrefix;

  @NonNull
  public final EditText inputCashIv;

  @NonNull
  public final TextView inputCashTv;

  private BjyShowDialogCustomCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cashPrefix, @NonNull EditText inputCashIv, @NonNull TextView inputCashTv) {
    this.rootView = rootView;
    this.cashPrefix = cashPrefix;
    this.inputCashIv = inputCashIv;
    this.inputCashTv = inputCashTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowDialogCustomCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowDialogCustomCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attaching is
    // done by hand afterwards; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bjy_show_dialog_custom_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowDialogCustomCashBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so breaking out of the labeled block
    // leaves id naming the first absent view; checks run in field order.
    missingId: {
      id = R.id.cash_prefix;
      TextView cashPrefix = ViewBindings.findChildViewById(rootView, id);
      if (cashPrefix == null) {
        break missingId;
      }

      id = R.id.input_cash_iv;
      EditText inputCashIv = ViewBindings.findChildViewById(rootView, id);
      if (inputCashIv == null) {
        break missingId;
      }

      id = R.id.input_cash_tv;
      TextView inputCashTv = ViewBindings.findChildViewById(rootView, id);
      if (inputCashTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; a root of any other
      // type throws ClassCastException here, after all three lookups pass.
      return new BjyShowDialogCustomCashBinding((ConstraintLayout) rootView, cashPrefix,
          inputCashIv, inputCashTv);
    }
    // Reached only through a break; for example, a layout without input_cash_iv fails here with
    // that resource name in the message and never reaches the cast on the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
