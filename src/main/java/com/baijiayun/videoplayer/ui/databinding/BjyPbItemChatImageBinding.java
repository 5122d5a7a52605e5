/*
 * Holds direct references to the views of one chat row layout, so callers read fields instead of
 * repeating findViewById. Both inflate overloads end in bind, which looks up every required child
 * once and then builds the holder. If any child is absent, bind throws, so every public field is
 * non-null in a constructed instance.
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

public final class BjyPbItemChatImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pbItemChatImage;

  @NonNull
  public final TextView pbItemChatImageExclamation;

  /**
   * This is not a child lookup: bind assigns the root view itself here, so this field and
   * getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout pbItemChatImageGroup;

  @NonNull
  public final TextView pbItemChatImageName;

  private BjyPbItemChatImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pbItemChatImage, @NonNull TextView pbItemChatImageExclamation,
      @NonNull LinearLayout pbItemChatImageGroup, @NonNull TextView pbItemChatImageName) {
    this.rootView = rootView;
    this.pbItemChatImage = pbItemChatImage;
    this.pbItemChatImageExclamation = pbItemChatImageExclamation;
    this.pbItemChatImageGroup = pbItemChatImageGroup;
    this.pbItemChatImageName = pbItemChatImageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching happens
    // separately below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_item_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemChatImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first child that was not found; for example, if the exclamation view is absent, the name
    // view is never searched.
    missingId: {
      id = R.id.pb_item_chat_image;
      ImageView pbItemChatImage = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatImage == null) {
        break missingId;
      }

      id = R.id.pb_item_chat_image_exclamation;
      TextView pbItemChatImageExclamation = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatImageExclamation == null) {
        break missingId;
      }

      LinearLayout pbItemChatImageGroup = (LinearLayout) rootView;

      id = R.id.pb_item_chat_image_name;
      TextView pbItemChatImageName = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatImageName == null) {
        break missingId;
      }

      return new BjyPbItemChatImageBinding((LinearLayout) rootView, pbItemChatImage,
          pbItemChatImageExclamation, pbItemChatImageGroup, pbItemChatImageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
