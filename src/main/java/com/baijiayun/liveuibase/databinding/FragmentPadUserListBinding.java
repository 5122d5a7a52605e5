/*
 * Binds the user list layout, a FrameLayout root that holds a single expandable list of online
 * groups. inflate creates the views and passes the root to bind. bind requires that one list to be
 * present and throws, naming its id, if it is not.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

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
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pad_user_list, parent, false);
    // Adding by hand after an unattached inflate requires parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elv_online_group;
      // Only the children of rootView are searched, so the root does not match even if it has this
      // id.
      ExpandableListView elvOnlineGroup = ViewBindings.findChildViewById(rootView, id);
      if (elvOnlineGroup == null) {
        break missingId;
      }

      return new FragmentPadUserListBinding((FrameLayout) rootView, elvOnlineGroup);
    }
    // Reached only through the break above, with id still set to elv_online_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
