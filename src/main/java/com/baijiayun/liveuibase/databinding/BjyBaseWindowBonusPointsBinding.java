/*
 * Holds typed references to the bonus-points window views. The inflate overloads create the layout
 * and hand its root to bind. bind requires the close image and the info text, and throws naming
 * the missing id if either is absent. The root must be a LinearLayout.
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
 * Binds the bonus-points window (R.layout.bjy_base_window_bonus_points).
 */
public final class BjyBaseWindowBonusPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bonusPointsCloseIv;

  @NonNull
  public final TextView bonusPointsInfoTv;

  private BjyBaseWindowBonusPointsBinding(@NonNull LinearLayout rootView, @NonNull ImageView bonusPointsCloseIv, @NonNull TextView bonusPointsInfoTv) {
    this.rootView = rootView;
    this.bonusPointsCloseIv = bonusPointsCloseIv;
    this.bonusPointsInfoTv = bonusPointsInfoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseWindowBonusPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseWindowBonusPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout parameters. Adding the root is a separate step
    // that runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bjy_base_window_bonus_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseWindowBonusPointsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves in id the first lookup that failed.
    missingId: {
      id = R.id.bonus_points_close_iv;
      ImageView bonusPointsCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (bonusPointsCloseIv == null) {
        break missingId;
      }

      id = R.id.bonus_points_info_tv;
      TextView bonusPointsInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (bonusPointsInfoTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new BjyBaseWindowBonusPointsBinding((LinearLayout) rootView, bonusPointsCloseIv, bonusPointsInfoTv);
    }
    // getResourceName returns the id's full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
