/*
 * Inflates the bjy_pb_item_chat_emoji layout and holds its LinearLayout root, an ImageView and a
 * TextView found by id, plus a group field. bind looks up the two children and throws
 * NullPointerException with the missing id's name if either is absent, then calls the private
 * constructor.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemChatEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pbItemChatEmoji;

  /**
   * Set from rootView in bind rather than found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout pbItemChatEmojiGroup;

  @NonNull
  public final TextView pbItemChatEmojiName;

  private BjyPbItemChatEmojiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pbItemChatEmoji, @NonNull LinearLayout pbItemChatEmojiGroup,
      @NonNull TextView pbItemChatEmojiName) {
    this.rootView = rootView;
    this.pbItemChatEmoji = pbItemChatEmoji;
    this.pbItemChatEmojiGroup = pbItemChatEmojiGroup;
    this.pbItemChatEmojiName = pbItemChatEmojiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind gets the layout root. addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_item_chat_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemChatEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs first, so if both children are missing, the reported id is
      // pb_item_chat_emoji.
      id = R.id.pb_item_chat_emoji;
      ImageView pbItemChatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatEmoji == null) {
        break missingId;
      }

      // The group view is the root layout itself
      LinearLayout pbItemChatEmojiGroup = (LinearLayout) rootView;

      // id is reassigned here, so a missing name view is reported as pb_item_chat_emoji_name, not
      // as the emoji image.
      id = R.id.pb_item_chat_emoji_name;
      TextView pbItemChatEmojiName = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatEmojiName == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as group. The group has no lookup, so it can never
      // be the reported missing id; the cast still requires a LinearLayout root.
      return new BjyPbItemChatEmojiBinding((LinearLayout) rootView, pbItemChatEmoji,
          pbItemChatEmojiGroup, pbItemChatEmojiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
