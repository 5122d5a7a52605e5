/*
 * Binds the bjy_item_tv_ppt_floating_recycler layout, a LinearLayout root with two TextViews. The
 * inflate overloads inflate the layout and defer to bind. bind finds the content view, then the
 * user view, and either returns the holder or throws a NullPointerException naming whichever id
 * was missing first.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyItemTvPptFloatingRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView floatChatContentTv;

  @NonNull
  public final TextView floatChatUserTv;

  private BjyItemTvPptFloatingRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView floatChatContentTv, @NonNull TextView floatChatUserTv) {
    this.rootView = rootView;
    this.floatChatContentTv = floatChatContentTv;
    this.floatChatUserTv = floatChatUserTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemTvPptFloatingRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemTvPptFloatingRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. When attachToParent is true, parent must be non-null
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.bjy_item_tv_ppt_floating_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemTvPptFloatingRecyclerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name below.
    int id;
    missingId: {
      id = R.id.float_chat_content_tv;
      TextView floatChatContentTv = ViewBindings.findChildViewById(rootView, id);
      if (floatChatContentTv == null) {
        break missingId;
      }

      id = R.id.float_chat_user_tv;
      // If the content view was found but this one was not, id now equals R.id.float_chat_user_tv,
      // and that is the name the error reports.
      TextView floatChatUserTv = ViewBindings.findChildViewById(rootView, id);
      if (floatChatUserTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new BjyItemTvPptFloatingRecyclerBinding((LinearLayout) rootView, floatChatContentTv,
          floatChatUserTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
