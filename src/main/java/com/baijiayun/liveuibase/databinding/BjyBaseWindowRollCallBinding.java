/*
 * Wraps the roll-call window's inflated layout so callers reach its action text, close icon and
 * status text as typed fields instead of by id lookups. Both inflate methods end in bind, which
 * finds each view under the root and builds the binding. If a view is absent, bind throws and
 * names the first id it failed on. The constructor is private, so bind is the only way to get an
 * instance.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Binds the roll call window (R.layout.bjy_base_window_roll_call).
 */
public final class BjyBaseWindowRollCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rollCallActionTv;

  @NonNull
  public final ImageView rollCallCloseIv;

  @NonNull
  public final TextView rollCallStatusTv;

  private BjyBaseWindowRollCallBinding(@NonNull LinearLayout rootView, @NonNull TextView rollCallActionTv, @NonNull ImageView rollCallCloseIv, @NonNull TextView rollCallStatusTv) {
    this.rootView = rootView;
    this.rollCallActionTv = rollCallActionTv;
    this.rollCallCloseIv = rollCallCloseIv;
    this.rollCallStatusTv = rollCallStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseWindowRollCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseWindowRollCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the returned root is the layout
    // itself, not the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.bjy_base_window_roll_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseWindowRollCallBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it looked
    // for. For example, a missing close icon yields a message naming roll_call_close_iv.
    missingId: {
      id = R.id.roll_call_action_tv;
      TextView rollCallActionTv = ViewBindings.findChildViewById(rootView, id);
      if (rollCallActionTv == null) {
        break missingId;
      }

      id = R.id.roll_call_close_iv;
      ImageView rollCallCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (rollCallCloseIv == null) {
        break missingId;
      }

      id = R.id.roll_call_status_tv;
      TextView rollCallStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (rollCallStatusTv == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new BjyBaseWindowRollCallBinding((LinearLayout) rootView, rollCallActionTv, rollCallCloseIv, rollCallStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
