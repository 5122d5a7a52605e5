/*
 * Wraps the bjy_pb_fragment_emoji layout: a LinearLayout root with one ViewPager,
 * fragmentEmojiContainerViewpager. inflate creates the hierarchy and defers to bind. bind makes a
 * single lookup, so the only missing view it can report is that ViewPager.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.livebase.R;

public final class BjyPbFragmentEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager fragmentEmojiContainerViewpager;

  private BjyPbFragmentEmojiBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager fragmentEmojiContainerViewpager) {
    this.rootView = rootView;
    this.fragmentEmojiContainerViewpager = fragmentEmojiContainerViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbFragmentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbFragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the LinearLayout itself. Attaching afterwards
    // with a null parent would throw NullPointerException.
    View root = inflater.inflate(R.layout.bjy_pb_fragment_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbFragmentEmojiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_emoji_container_viewpager;
      ViewPager fragmentEmojiContainerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmojiContainerViewpager == null) {
        break missingId;
      }

      // Reached only after the ViewPager is found; the cast needs the root to be a LinearLayout.
      return new BjyPbFragmentEmojiBinding((LinearLayout) rootView,
          fragmentEmojiContainerViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
