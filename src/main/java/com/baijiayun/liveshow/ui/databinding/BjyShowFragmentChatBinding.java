/*
 * Binds bjy_show_fragment_chat: a ConstraintLayout root with a TextView field,
 * liveShowNewMessageReminder, and a RecyclerView for the message list. inflate creates the tree
 * and hands it to bind. bind resolves both children by id and constructs the binding only if both
 * are present; otherwise it throws, naming the first absent id.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowFragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveShowNewMessageReminder;

  @NonNull
  public final RecyclerView recyclerView;

  private BjyShowFragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveShowNewMessageReminder, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.liveShowNewMessageReminder = liveShowNewMessageReminder;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but attached only on request; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bjy_show_fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // The reminder view is checked first, so a layout missing both children reports
    // live_show_new_message_reminder.
    missingId: {
      id = R.id.live_show_new_message_reminder;
      TextView liveShowNewMessageReminder = ViewBindings.findChildViewById(rootView, id);
      if (liveShowNewMessageReminder == null) {
        break missingId;
      }

      // The gift fragment layout also uses this recyclerView id; the lookup runs only within this
      // root's hierarchy, so the two layouts do not clash.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BjyShowFragmentChatBinding((ConstraintLayout) rootView, liveShowNewMessageReminder,
          recyclerView);
    }
    // The resource name of the id stored last gives the NullPointerException message, so the error
    // identifies the exact view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
