/*
 * Binds the room outline layout: a FrameLayout root containing a ConstraintLayout container with a
 * close image, a TabLayout, a divider view and a ViewPager. Callers inflate through one of the
 * overloads or bind an existing root; bind resolves the five children by id and returns the
 * binding or throws naming the first missing id. The binding only exposes the TabLayout and
 * ViewPager; it does not connect them to each other.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.videoplayer.ui.R;
import com.google.android.material.tabs.TabLayout;

public final class BjyPbLayoutRoomOutlineComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bjplayerRlRoomOutlineContainer;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so any view class with the view_div id satisfies the lookup and no
   * ClassCastException is possible for it.
   */
  @NonNull
  public final View viewDiv;

  @NonNull
  public final ViewPager viewPager;

  private BjyPbLayoutRoomOutlineComponentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bjplayerRlRoomOutlineContainer, @NonNull ImageView closeIv,
      @NonNull TabLayout tabLayout, @NonNull View viewDiv, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bjplayerRlRoomOutlineContainer = bjplayerRlRoomOutlineContainer;
    this.closeIv = closeIv;
    this.tabLayout = tabLayout;
    this.viewDiv = viewDiv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutRoomOutlineComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutRoomOutlineComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_layout_room_outline_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutRoomOutlineComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bjplayer_rl_room_outline_container;
      // The container is looked up first; its children are then found from the root as well, since
      // findChildViewById searches all descendants of the root.
      ConstraintLayout bjplayerRlRoomOutlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerRlRoomOutlineContainer == null) {
        break missingId;
      }

      // Same R.id.close_iv constant as the pip binding uses; the search is limited to this root,
      // so only a close_iv inside this layout is returned.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_div;
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound root is not a FrameLayout, even though every
      // child was found.
      return new BjyPbLayoutRoomOutlineComponentBinding((FrameLayout) rootView,
          bjplayerRlRoomOutlineContainer, closeIv, tabLayout, viewDiv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
