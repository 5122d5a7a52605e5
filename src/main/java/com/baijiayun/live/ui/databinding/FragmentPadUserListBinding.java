/*
 * Binds the fragment_pad_user_list layout, a FrameLayout root holding one ExpandableListView,
 * elv_online_group. inflate delegates to bind, which returns the binding only when that list is
 * found and otherwise throws NullPointerException naming its id.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

public final class FragmentPadUserListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableListView elvOnlineGroup;

  private FragmentPadUserListBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableListView elvOnlineGroup) {
    this.rootView = rootView;
    this.elvOnlineGroup = elvOnlineGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached by addView below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadUserListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.elv_online_group;
      ExpandableListView elvOnlineGroup = ViewBindings.findChildViewById(rootView, id);
      if (elvOnlineGroup == null) {
        break missingId;
      }

      // The FrameLayout cast is checked here, after the lookup, so another root type throws
      // ClassCastException.
      return new FragmentPadUserListBinding((FrameLayout) rootView, elvOnlineGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
