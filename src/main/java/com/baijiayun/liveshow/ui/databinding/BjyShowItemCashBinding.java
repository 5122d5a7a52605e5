/*
 * Binds four views of the cash item layout under a ConstraintLayout root: a Guideline, an image
 * and two text views. Either inflate form resolves the layout and passes its top view to bind.
 * bind looks up each ID in turn and throws on the first missing one, so every public field is set
 * once construction succeeds.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowItemCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views and draws nothing, but bind still requires it to be
   * present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivCash;

  @NonNull
  public final TextView tvCashPrice;

  @NonNull
  public final TextView tvCashSend;

  private BjyShowItemCashBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivCash, @NonNull TextView tvCashPrice,
      @NonNull TextView tvCashSend) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivCash = ivCash;
    this.tvCashPrice = tvCashPrice;
    this.tvCashSend = tvCashSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowItemCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowItemCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params keeps root as the inflated top view; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.bjy_show_item_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowItemCashBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so the break leaves id on the failing view. For
    // example, a missing tvCashPrice is reported even if tvCashSend is also absent.
    missingId:
    {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivCash;
      AppCompatImageView ivCash = ViewBindings.findChildViewById(rootView, id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.tvCashPrice;
      TextView tvCashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPrice == null) {
        break missingId;
      }

      id = R.id.tvCashSend;
      TextView tvCashSend = ViewBindings.findChildViewById(rootView, id);
      if (tvCashSend == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for a root that is not a ConstraintLayout.
      return new BjyShowItemCashBinding((ConstraintLayout) rootView, guideline, ivCash, tvCashPrice,
          tvCashSend);
    }
    // Converts the failing integer ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
