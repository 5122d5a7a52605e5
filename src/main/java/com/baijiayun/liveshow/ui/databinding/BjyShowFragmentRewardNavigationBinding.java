/*
 * Binds four views of the reward navigation layout under a ConstraintLayout root: a TabLayout, a
 * ViewPager, a close image and a balance text. A caller either inflates, which builds the layout
 * and passes its root to bind, or calls bind directly on an existing tree. bind returns a binding
 * only when all four IDs resolve; otherwise it throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.liveshow.ui.R;
import com.google.android.material.tabs.TabLayout;

public final class BjyShowFragmentRewardNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout rewardTab;

  @NonNull
  public final ViewPager rewardViewPager;

  @NonNull
  public final AppCompatImageView rewardWindowClose;

  @NonNull
  public final TextView tvBalance;

  private BjyShowFragmentRewardNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout rewardTab, @NonNull ViewPager rewardViewPager,
      @NonNull AppCompatImageView rewardWindowClose, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.rewardTab = rewardTab;
    this.rewardViewPager = rewardViewPager;
    this.rewardWindowClose = rewardWindowClose;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentRewardNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent, so attachToParent is false and the
    // result stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentRewardNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation, rather than inside inflate, keeps root as the layout's top view
    // rather than the parent. The parent still provides layout params.
    View root = inflater.inflate(R.layout.bjy_show_fragment_reward_navigation, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentRewardNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tab, pager, close, balance. id always holds the ID under test, so a
    // missing reward_view_pager is reported even if later views are also absent.
    missingId:
    {
      id = R.id.reward_tab;
      TabLayout rewardTab = ViewBindings.findChildViewById(rootView, id);
      if (rewardTab == null) {
        break missingId;
      }

      id = R.id.reward_view_pager;
      ViewPager rewardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rewardViewPager == null) {
        break missingId;
      }

      id = R.id.reward_window_close;
      AppCompatImageView rewardWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (rewardWindowClose == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new BjyShowFragmentRewardNavigationBinding((ConstraintLayout) rootView, rewardTab,
          rewardViewPager, rewardWindowClose, tvBalance);
    }
    // getResourceName turns the integer ID into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
