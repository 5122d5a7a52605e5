/*
 * Inflates the bjy_pb_fragment_pb_chat layout and wraps its LinearLayout root together with the
 * single RecyclerView found by id, using the same inflate, bind and constructor chain as the other
 * bindings here.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbFragmentPbChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPbFragmentChat;

  private BjyPbFragmentPbChatBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPbFragmentChat) {
    this.rootView = rootView;
    this.rvPbFragmentChat = rvPbFragmentChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbFragmentPbChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbFragmentPbChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so bind receives the layout root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_fragment_pb_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbFragmentPbChatBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block has one exit: a missing rv_pb_fragment_chat breaks out,
    // and the throw below reports that id.
    missingId: {
      id = R.id.rv_pb_fragment_chat;
      RecyclerView rvPbFragmentChat = ViewBindings.findChildViewById(rootView, id);
      if (rvPbFragmentChat == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new BjyPbFragmentPbChatBinding((LinearLayout) rootView, rvPbFragmentChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
