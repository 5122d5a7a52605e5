/*
 * Binds the bjy_item_video_album_recycler layout: a ConstraintLayout root with two ImageViews and
 * one TextView. inflate builds the view tree and hands it to bind. bind resolves every child by ID
 * and returns the holder, or throws on the first ID it cannot find.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

@SuppressWarnings({"ununsed", "NullableProblems"})
public final class BjyItemVideoAlbumRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumItemIv;

  @NonNull
  public final TextView albumItemTv;

  @NonNull
  public final ImageView albumSelectedIconIv;

  private BjyItemVideoAlbumRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumItemIv, @NonNull TextView albumItemTv,
      @NonNull ImageView albumSelectedIconIv) {
    this.rootView = rootView;
    this.albumItemIv = albumItemIv;
    this.albumItemTv = albumItemTv;
    this.albumSelectedIconIv = albumSelectedIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemVideoAlbumRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemVideoAlbumRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the root itself; parent only contributes layout
    // params. The root is attached manually only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.bjy_item_video_album_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemVideoAlbumRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a child is null the break carries that child's
    // ID to the error below. The order of lookups decides which ID is reported when several are
    // missing.
    missingId: {
      id = R.id.album_item_iv;
      ImageView albumItemIv = ViewBindings.findChildViewById(rootView, id);
      if (albumItemIv == null) {
        break missingId;
      }

      id = R.id.album_item_tv;
      TextView albumItemTv = ViewBindings.findChildViewById(rootView, id);
      if (albumItemTv == null) {
        break missingId;
      }

      id = R.id.album_selected_icon_iv;
      ImageView albumSelectedIconIv = ViewBindings.findChildViewById(rootView, id);
      if (albumSelectedIconIv == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BjyItemVideoAlbumRecyclerBinding((ConstraintLayout) rootView, albumItemIv,
          albumItemTv, albumSelectedIconIv);
    }
    // getResourceName turns the saved int ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
