/*
 * Wraps the bonus-points popup layout, which is a single TextView. bind does no id lookup, so
 * bonusPointsPopupTv and the root refer to the same view, and text set on one shows on the other.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

/**
 * Binds the bonus-points bubble (R.layout.bjy_base_popup_bonus_points); its root is its only view.
 */
public final class BjyBasePopupBonusPointsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView bonusPointsPopupTv;

  private BjyBasePopupBonusPointsBinding(@NonNull TextView rootView, @NonNull TextView bonusPointsPopupTv) {
    this.rootView = rootView;
    this.bonusPointsPopupTv = bonusPointsPopupTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBasePopupBonusPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBasePopupBonusPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true, the root is
    // added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bjy_base_popup_bonus_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBasePopupBonusPointsBinding bind(@NonNull View rootView) {
    // This explicit check gives a null-pointer message naming rootView instead of failing at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView bonusPointsPopupTv = (TextView) rootView;
    return new BjyBasePopupBonusPointsBinding((TextView) rootView, bonusPointsPopupTv);
  }
}
