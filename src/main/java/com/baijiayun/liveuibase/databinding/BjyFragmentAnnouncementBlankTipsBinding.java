/*
 * Gives typed access to the announcement blank-tips layout, a RelativeLayout root with one
 * TextView. inflate builds the tree and passes its root to bind. bind finds that text by id and
 * returns a binding, or throws naming the id if it is absent.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyFragmentAnnouncementBlankTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAnnouncementBlankNoticeInfo;

  private BjyFragmentAnnouncementBlankTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAnnouncementBlankNoticeInfo) {
    this.rootView = rootView;
    this.tvAnnouncementBlankNoticeInfo = tvAnnouncementBlankNoticeInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentAnnouncementBlankTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentAnnouncementBlankTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.bjy_fragment_announcement_blank_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyFragmentAnnouncementBlankTipsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // findChildViewById searches the children of the root and their descendants, but not the
      // root itself. The text may therefore sit at any depth under the RelativeLayout.
      id = R.id.tv_announcement_blank_notice_info;
      TextView tvAnnouncementBlankNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementBlankNoticeInfo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new BjyFragmentAnnouncementBlankTipsBinding((RelativeLayout) rootView,
          tvAnnouncementBlankNoticeInfo);
    }
    // Builds the message from the resource name of the id kept before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
