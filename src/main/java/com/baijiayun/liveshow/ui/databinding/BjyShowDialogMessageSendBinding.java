/*
 * Binds the message-send layout, whose LinearLayout root holds an emoji image, a FrameLayout, a
 * text input and a send TextView. inflate creates the tree from bjy_show_dialog_message_send and
 * passes it to bind. bind resolves the four children by id in declaration order. It builds the
 * binding only when all four exist and otherwise throws, naming the first absent id.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowDialogMessageSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chatIcEmoji;

  @NonNull
  public final FrameLayout dialogMessageSendEmoji;

  @NonNull
  public final EditText etMsgSend;

  @NonNull
  public final TextView tvSend;

  private BjyShowDialogMessageSendBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chatIcEmoji, @NonNull FrameLayout dialogMessageSendEmoji,
      @NonNull EditText etMsgSend, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.chatIcEmoji = chatIcEmoji;
    this.dialogMessageSendEmoji = dialogMessageSendEmoji;
    this.etMsgSend = etMsgSend;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowDialogMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowDialogMessageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching; the manual addView runs
    // only for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_dialog_message_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowDialogMessageSendBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it holds exactly the id that failed.
    missingId: {
      id = R.id.chat_ic_emoji;
      AppCompatImageView chatIcEmoji = ViewBindings.findChildViewById(rootView, id);
      if (chatIcEmoji == null) {
        break missingId;
      }

      id = R.id.dialog_message_send_emoji;
      FrameLayout dialogMessageSendEmoji = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageSendEmoji == null) {
        break missingId;
      }

      // These two ids are camelCase, unlike the snake_case ids above; the lookup uses whatever
      // name the layout declares, so renaming either side breaks binding.
      id = R.id.etMsgSend;
      EditText etMsgSend = ViewBindings.findChildViewById(rootView, id);
      if (etMsgSend == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // every child lookup has succeeded.
      return new BjyShowDialogMessageSendBinding((LinearLayout) rootView, chatIcEmoji,
          dialogMessageSendEmoji, etMsgSend, tvSend);
    }
    // For example, a layout without tvSend passes the first three checks and then throws here with
    // tvSend's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
