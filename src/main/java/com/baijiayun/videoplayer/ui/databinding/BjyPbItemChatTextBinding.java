/*
 * Binds a layout with one required TextView under a LinearLayout root: inflate builds the view
 * tree, and bind finds the TextView and returns the holder.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemChatTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pbItemChatText;

  private BjyPbItemChatTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pbItemChatText) {
    this.rootView = rootView;
    this.pbItemChatText = pbItemChatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; when attachToParent is true, the
    // root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.bjy_pb_item_chat_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemChatTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_item_chat_text;
      TextView pbItemChatText = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new BjyPbItemChatTextBinding((LinearLayout) rootView, pbItemChatText);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
