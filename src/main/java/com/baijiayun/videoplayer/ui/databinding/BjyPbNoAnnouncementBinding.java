/*
 * Binds an empty-announcement layout that has no id-bearing child views, so the binding holds only
 * its LinearLayout root. inflate and bind follow the same flow as the other bindings, except that
 * bind does no child lookups.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbNoAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BjyPbNoAnnouncementBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbNoAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbNoAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_no_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbNoAnnouncementBinding bind(@NonNull View rootView) {
    // No lookup here would touch rootView, and casting null succeeds, so without this check a null
    // root would be stored silently; instead it throws NullPointerException with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BjyPbNoAnnouncementBinding((LinearLayout) rootView);
  }
}
