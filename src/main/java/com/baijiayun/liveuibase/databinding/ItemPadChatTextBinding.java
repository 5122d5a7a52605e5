/*
 * Wraps the one ChatMessageView of the pad chat text layout. inflate loads the layout straight
 * into the given parent, which then serves as the binding root, and bind finds the view anywhere
 * beneath that root.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.chat.ChatMessageView;

public final class ItemPadChatTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ChatMessageView chatMessageContent;

  private ItemPadChatTextBinding(@NonNull View rootView,
      @NonNull ChatMessageView chatMessageContent) {
    this.rootView = rootView;
    this.chatMessageContent = chatMessageContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPadChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it receives the inflated views and becomes the root passed to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_pad_chat_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPadChatTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_message_content;
      // Searches the descendants of rootView; a null result jumps to the exception below, with id
      // still holding the ID that was not found.
      ChatMessageView chatMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageContent == null) {
        break missingId;
      }

      return new ItemPadChatTextBinding(rootView, chatMessageContent);
    }
    // Turns the numeric ID into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
