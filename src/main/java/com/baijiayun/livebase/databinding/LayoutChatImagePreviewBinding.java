/*
 * Gives typed access to the layout_chat_image_preview layout: a FrameLayout root around a single
 * PreviewViewpager. Callers either inflate the layout, which delegates to bind, or call bind on an
 * existing tree. bind returns a binding only when the pager is found and otherwise throws with the
 * missing ID.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.R;
import com.baijiayun.livebase.widgets.dialog.preview.PreviewViewpager;

public final class LayoutChatImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewViewpager chatPreviewViewpager;

  private LayoutChatImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewViewpager chatPreviewViewpager) {
    this.rootView = rootView;
    this.chatPreviewViewpager = chatPreviewViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under this method's control. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_chat_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_preview_viewpager;
      PreviewViewpager chatPreviewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (chatPreviewViewpager == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. A tree with any other root type throws
      // ClassCastException rather than returning a binding.
      return new LayoutChatImagePreviewBinding((FrameLayout) rootView, chatPreviewViewpager);
    }
    // Converts the numeric ID left in id into its resource name, so the exception names the view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
