/*
 * Binds the bjy_layout_lottery_content layout: a ConstraintLayout root holding a LinearLayout, two
 * TextViews and a plain View. bind finds the four by id in field order and returns the holder. On
 * the first missing one it throws a NullPointerException with that id's resource name. Both
 * inflate overloads end in bind.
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

public final class BjyLayoutLotteryContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvLotteryTip;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final View viewDiv;

  private BjyLayoutLotteryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvLotteryTip,
      @NonNull TextView tvNickname, @NonNull View viewDiv) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvLotteryTip = tvLotteryTip;
    this.tvNickname = tvNickname;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyLayoutLotteryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyLayoutLotteryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params while inflation stays unattached. The explicit
    // addView below runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_layout_lottery_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyLayoutLotteryContentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name below.
    int id;
    missingId: {
      // These ids are camelCase, unlike the snake_case ids used by the other bindings here, and
      // the error message names them exactly as declared.
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvLotteryTip;
      TextView tvLotteryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryTip == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.viewDiv;
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The cast then requires the
      // root to be a ConstraintLayout or throws ClassCastException.
      return new BjyLayoutLotteryContentBinding((ConstraintLayout) rootView, llContainer,
          tvLotteryTip, tvNickname, viewDiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
