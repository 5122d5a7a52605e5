/*
 * Holds typed references to the five child views of the bjy_dialog_chat_users layout and to its
 * LinearLayout root. Either inflate overload inflates that layout and hands the root to bind. bind
 * resolves each child by ID in turn and constructs the object only after all of them are found.
 * After construction, the fields never change and cannot be null.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyDialogChatUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under this ID must be a RecyclerView; a different view class makes bind throw a
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView dialogChatUserRecyclerView;

  @NonNull
  public final RelativeLayout dialogPrivateChatContainer;

  @NonNull
  public final TextView dialogPrivateChatStatusContent;

  @NonNull
  public final TextView endPrivateChatBtn;

  /**
   * This is a LinearLayout child, distinct from the LinearLayout root that getRoot returns.
   */
  @NonNull
  public final LinearLayout noOnlineChat;

  private BjyDialogChatUsersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogChatUserRecyclerView,
      @NonNull RelativeLayout dialogPrivateChatContainer,
      @NonNull TextView dialogPrivateChatStatusContent, @NonNull TextView endPrivateChatBtn,
      @NonNull LinearLayout noOnlineChat) {
    this.rootView = rootView;
    this.dialogChatUserRecyclerView = dialogChatUserRecyclerView;
    this.dialogPrivateChatContainer = dialogPrivateChatContainer;
    this.dialogPrivateChatStatusContent = dialogPrivateChatStatusContent;
    this.endPrivateChatBtn = endPrivateChatBtn;
    this.noOnlineChat = noOnlineChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyDialogChatUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyDialogChatUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is added by hand on the next
    // lines, and a null parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.bjy_dialog_chat_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyDialogChatUsersBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The lookups run in field order. The first one that returns null ends the block, and the
      // later lookups do not run.
      id = R.id.dialog_chat_user_recycler_view;
      RecyclerView dialogChatUserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogChatUserRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_private_chat_container;
      RelativeLayout dialogPrivateChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateChatContainer == null) {
        break missingId;
      }

      id = R.id.dialog_private_chat_status_content;
      TextView dialogPrivateChatStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateChatStatusContent == null) {
        break missingId;
      }

      id = R.id.end_private_chat_btn;
      TextView endPrivateChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (endPrivateChatBtn == null) {
        break missingId;
      }

      id = R.id.no_online_chat;
      LinearLayout noOnlineChat = ViewBindings.findChildViewById(rootView, id);
      if (noOnlineChat == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws a ClassCastException.
      return new BjyDialogChatUsersBinding((LinearLayout) rootView, dialogChatUserRecyclerView,
          dialogPrivateChatContainer, dialogPrivateChatStatusContent, endPrivateChatBtn,
          noOnlineChat);
    }
    // id still holds the ID of the failed lookup, which is converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
