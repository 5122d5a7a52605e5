/*
 * Binds a layout whose LinearLayout root holds a single ProgressBar, giving callers typed access
 * to both through one holder that bind builds.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemOnlineUserLoadmoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This child is required: bind refuses to build a holder without it, so this field is never
   * null.
   */
  @NonNull
  public final ProgressBar itemOnlineUserProgress;

  private BjyPbItemOnlineUserLoadmoreBinding(@NonNull LinearLayout rootView,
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
  public static BjyPbItemOnlineUserLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemOnlineUserLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the root take its layout params from
    // parent; a true attachToParent then adds it explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_item_online_user_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemOnlineUserLoadmoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup; here only
    // item_online_user_progress can fail, so that name is always the one reported.
    missingId: {
      id = R.id.item_online_user_progress;
      ProgressBar itemOnlineUserProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineUserProgress == null) {
        break missingId;
      }

      return new BjyPbItemOnlineUserLoadmoreBinding((LinearLayout) rootView,
          itemOnlineUserProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
