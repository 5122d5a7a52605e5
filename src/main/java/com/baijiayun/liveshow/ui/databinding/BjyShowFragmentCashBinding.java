/*
 * Binds bjy_show_fragment_cash, a ConstraintLayout root holding one RecyclerView exposed as
 * cashRecyclerView. inflate delegates to bind, which throws a NullPointerException naming
 * cash_recyclerView if that child is absent.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowFragmentCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cashRecyclerView;

  private BjyShowFragmentCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cashRecyclerView) {
    this.rootView = rootView;
    this.cashRecyclerView = cashRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent even when not attaching; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_fragment_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentCashBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, cash_recyclerView is the only id the error path can report.
    missingId: {
      id = R.id.cash_recyclerView;
      RecyclerView cashRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cashRecyclerView == null) {
        break missingId;
      }

      // The root cast runs after the child check, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new BjyShowFragmentCashBinding((ConstraintLayout) rootView, cashRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
