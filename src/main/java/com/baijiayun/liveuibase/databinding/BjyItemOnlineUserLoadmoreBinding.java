/*
 * Wraps the bjy_item_online_user_loadmore layout, a LinearLayout root holding one ProgressBar, so
 * callers reach that child through a field instead of searching for it. Both inflate overloads end
 * in bind, which finds the progress bar by id and builds the holder, or throws naming the id it
 * could not find.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyItemOnlineUserLoadmoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar itemOnlineUserProgress;

  private BjyItemOnlineUserLoadmoreBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar itemOnlineUserProgress) {
    this.rootView = rootView;
    this.itemOnlineUserProgress = itemOnlineUserProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemOnlineUserLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemOnlineUserLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it. Attaching happens next only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bjy_item_online_user_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemOnlineUserLoadmoreBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name below.
    int id;
    missingId: {
      id = R.id.item_online_user_progress;
      ProgressBar itemOnlineUserProgress = ViewBindings.findChildViewById(rootView, id);
      // A null here means no child has this id, so control jumps past the return to the error
      // lines with id still set to this lookup.
      if (itemOnlineUserProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new BjyItemOnlineUserLoadmoreBinding((LinearLayout) rootView, itemOnlineUserProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
