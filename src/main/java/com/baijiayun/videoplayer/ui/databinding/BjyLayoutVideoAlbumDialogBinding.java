/*
 * Binds the bjy_layout_video_album_dialog layout, whose ConstraintLayout root holds a single
 * RecyclerView. Inflating delegates to bind, which either returns the holder or throws naming the
 * missing RecyclerView ID.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

@SuppressWarnings({"ununsed", "NullableProblems"})
public final class BjyLayoutVideoAlbumDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumRecycler;

  private BjyLayoutVideoAlbumDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumRecycler) {
    this.rootView = rootView;
    this.albumRecycler = albumRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyLayoutVideoAlbumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyLayoutVideoAlbumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent, so bind receives
    // the right view. A non-null parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_layout_video_album_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyLayoutVideoAlbumDialogBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the only ID that can reach the error path is album_recycler.
    missingId: {
      id = R.id.album_recycler;
      RecyclerView albumRecycler = ViewBindings.findChildViewById(rootView, id);
      if (albumRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type raises ClassCastException.
      return new BjyLayoutVideoAlbumDialogBinding((ConstraintLayout) rootView, albumRecycler);
    }
    // id still holds album_recycler here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
