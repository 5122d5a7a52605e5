/*
 * Binds the menu layout, whose FrameLayout root doubles as the bjplayerRvFl field and contains a
 * RecyclerView. Unlike the other bindings here, bind takes one field by casting the root and only
 * the RecyclerView by id.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutMenuComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot and this field are interchangeable.
   */
  @NonNull
  public final FrameLayout bjplayerRvFl;

  @NonNull
  public final RecyclerView rvBjplayer;

  private BjyPbLayoutMenuComponentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bjplayerRvFl, @NonNull RecyclerView rvBjplayer) {
    this.rootView = rootView;
    this.bjplayerRvFl = bjplayerRvFl;
    this.rvBjplayer = rvBjplayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutMenuComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutMenuComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_layout_menu_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutMenuComponentBinding bind(@NonNull View rootView) {
    // The root view itself is the bjplayer_rv_fl container.
    FrameLayout bjplayerRvFl = (FrameLayout) rootView;

    // The root cast above runs before any lookup, so a wrong root type throws ClassCastException
    // even before rv_bjplayer is checked.
    int id;
    missingId: {
      id = R.id.rv_bjplayer;
      // findChildViewById skips the root itself, which is why the container is taken by casting
      // rather than by id.
      RecyclerView rvBjplayer = ViewBindings.findChildViewById(rootView, id);
      if (rvBjplayer == null) {
        break missingId;
      }

      // rootView is cast a second time here and yields the same reference as bjplayerRvFl.
      return new BjyPbLayoutMenuComponentBinding((FrameLayout) rootView, bjplayerRvFl, rvBjplayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
