/*
 * Binds a layout made of an ImageView and a TextView under a LinearLayout root; bind resolves both
 * children and either returns the holder or throws, naming the first one missing.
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

public final class BjyPbItemSubtitleMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView subtitleCheckIv;

  @NonNull
  public final TextView subtitleTextView;

  private BjyPbItemSubtitleMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView subtitleCheckIv, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.subtitleCheckIv = subtitleCheckIv;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemSubtitleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemSubtitleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached by the inflater; a true
    // attachToParent then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_item_subtitle_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemSubtitleMenuBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run with the image view first, then the text view; if subtitle_check_iv is
    // absent, id still holds it at the break and subtitle_text_view is never searched.
    missingId: {
      id = R.id.subtitle_check_iv;
      ImageView subtitleCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleCheckIv == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      return new BjyPbItemSubtitleMenuBinding((LinearLayout) rootView, subtitleCheckIv,
          subtitleTextView);
    }
    // The resource name is read only on failure, turning the int id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
