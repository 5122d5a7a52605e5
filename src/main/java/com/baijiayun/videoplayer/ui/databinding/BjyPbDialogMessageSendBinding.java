/*
 * Binds the message-send dialog layout: a LinearLayout root with an emoji icon, a FrameLayout
 * emoji area, the EditText for the message and the send TextView. Inflation and binding both run
 * through bind, which checks the four children in field order and throws naming the first absent
 * id. Code holding a binding can therefore use every field without null checks.
 */
package com.baijiayun.videoplayer.ui.databinding;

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

import com.baijiayun.videoplayer.ui.R;

/**
 * A view binding class for the layout resource {@code R.layout.bjy_pb_dialog_message_send}.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class BjyPbDialogMessageSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view at {@code R.id.chat_ic_emoji}.
   */
  @NonNull
  public final AppCompatImageView chatIcEmoji;

  /**
   * A view at {@code R.id.dialog_message_send_emoji}.
   */
  @NonNull
  public final FrameLayout dialogMessageSendEmoji;

  /**
   * A view at {@code R.id.etMsgSend}.
   */
  @NonNull
  public final EditText etMsgSend;

  /**
   * A view at {@code R.id.tvSend}.
   */
  @NonNull
  public final TextView tvSend;

  /**
   * Private, so a binding comes only from bind, which has already found every argument under the
   * root.
   */
  private BjyPbDialogMessageSendBinding(@NonNull LinearLayout rootView,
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
  public static BjyPbDialogMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbDialogMessageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, then adds the root
    // itself. This way bind always receives the layout root and not the parent that inflating with
    // attach would return.
    View root = inflater.inflate(R.layout.bjy_pb_dialog_message_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbDialogMessageSendBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks to the lines after it, skipping later lookups and the
    // constructor.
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

      // Reached only when all four lookups returned non-null; rootView must also be a LinearLayout
      // or the cast throws.
      return new BjyPbDialogMessageSendBinding((LinearLayout) rootView, chatIcEmoji,
          dialogMessageSendEmoji, etMsgSend, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name. For example, a layout without
    // etMsgSend passes both emoji checks, reports the name of R.id.etMsgSend, and tvSend is never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
