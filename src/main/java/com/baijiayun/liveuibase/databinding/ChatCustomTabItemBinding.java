/*
 * Binds the chat_custom_tab_item layout, whose FrameLayout root holds a chat label text view and a
 * red tip text view. inflate expands the layout and delegates to bind. bind looks up both views by
 * id and stores them with the root. If either is missing, it throws a NullPointerException naming
 * the id.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class ChatCustomTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemChatTv;

  @NonNull
  public final TextView itemRedTipTv;

  private ChatCustomTabItemBinding(@NonNull FrameLayout rootView, @NonNull TextView itemChatTv,
      @NonNull TextView itemRedTipTv) {
    this.rootView = rootView;
    this.itemChatTv = itemChatTv;
    this.itemRedTipTv = itemRedTipTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCustomTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCustomTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only shapes the layout
    // params; attaching happens in the following step.
    View root = inflater.inflate(R.layout.chat_custom_tab_item, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCustomTabItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error names the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.item_chat_tv;
      TextView itemChatTv = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTv == null) {
        break missingId;
      }

      id = R.id.item_red_tip_tv;
      TextView itemRedTipTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRedTipTv == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast fails with ClassCastException if the
      // root is not a FrameLayout.
      return new ChatCustomTabItemBinding((FrameLayout) rootView, itemChatTv, itemRedTipTv);
    }
    // The thrown message carries the full resource name, so the missing item_chat_tv or
    // item_red_tip_tv is visible in the crash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
