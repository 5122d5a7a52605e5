/*
 * Wraps the interactive screen's root container, tab layout and custom view pager in one binding
 * object. inflate builds the views from the layout and passes the root to bind. bind looks up each
 * required child by id and throws as soon as one is absent, so every instance it returns has all
 * fields set.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPadInteractiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout interactiveContainer;

  @NonNull
  public final TabLayout userChatTablayout;

  @NonNull
  public final CustomViewPager userChatViewpager;

  private FragmentPadInteractiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout interactiveContainer, @NonNull TabLayout userChatTablayout,
      @NonNull CustomViewPager userChatViewpager) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.userChatTablayout = userChatTablayout;
    this.userChatViewpager = userChatViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params; it is
    // added by hand when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_pad_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadInteractiveBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view that
    // was not found, which the error below uses.
    missingId: {
      // The container is the root itself, so it needs no lookup and cannot be missing; a root of
      // another class fails this cast with ClassCastException.
      RelativeLayout interactiveContainer = (RelativeLayout) rootView;

      id = R.id.user_chat_tablayout;
      TabLayout userChatTablayout = ViewBindings.findChildViewById(rootView, id);
      if (userChatTablayout == null) {
        break missingId;
      }

      id = R.id.user_chat_viewpager;
      CustomViewPager userChatViewpager = ViewBindings.findChildViewById(rootView, id);
      if (userChatViewpager == null) {
        break missingId;
      }

      return new FragmentPadInteractiveBinding((RelativeLayout) rootView, interactiveContainer,
          userChatTablayout, userChatViewpager);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
