/*
 * Binds the subtitle menu layout and exposes its list view and on/off switch as final fields. Both
 * inflate overloads inflate the layout and hand the root to bind, which callers holding an
 * existing view can also use directly. bind finds the list first and the switch second. The first
 * one that is absent stops the search and produces a NullPointerException naming its id.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutSubtitleMenuComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView subtitleListView;

  @NonNull
  public final Switch subtitleSwitch;

  private BjyPbLayoutSubtitleMenuComponentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView subtitleListView, @NonNull Switch subtitleSwitch) {
    this.rootView = rootView;
    this.subtitleListView = subtitleListView;
    this.subtitleSwitch = subtitleSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutSubtitleMenuComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutSubtitleMenuComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the addView call below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_pb_layout_subtitle_menu_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutSubtitleMenuComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.subtitle_list_view;
      RecyclerView subtitleListView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleListView == null) {
        break missingId;
      }

      id = R.id.subtitle_switch;
      Switch subtitleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSwitch == null) {
        break missingId;
      }

      // The cast means bind accepts only a view whose root is a FrameLayout; any other root throws
      // ClassCastException here, not the missing-view error.
      return new BjyPbLayoutSubtitleMenuComponentBinding((FrameLayout) rootView, subtitleListView,
          subtitleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
