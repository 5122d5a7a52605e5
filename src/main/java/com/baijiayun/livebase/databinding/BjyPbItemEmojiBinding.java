/*
 * Binds the bjy_pb_item_emoji layout, a LinearLayout root around a single ImageView, itemEmojiIv.
 * bind looks up that one id below the root. It returns the binding, or throws with that id's
 * resource name when the view is missing.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.R;

public final class BjyPbItemEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemEmojiIv;

  private BjyPbItemEmojiBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemEmojiIv) {
    this.rootView = rootView;
    this.itemEmojiIv = itemEmojiIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned binding's root has no parent
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than through inflate, which keeps root
    // equal to the item's LinearLayout for bind.
    View root = inflater.inflate(R.layout.bjy_pb_item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemEmojiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_emoji_iv;
      ImageView itemEmojiIv = ViewBindings.findChildViewById(rootView, id);
      if (itemEmojiIv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new BjyPbItemEmojiBinding((LinearLayout) rootView, itemEmojiIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
