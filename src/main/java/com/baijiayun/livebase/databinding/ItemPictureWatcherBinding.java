/*
 * Gives typed access to the item_picture_watcher layout, whose ConstraintLayout root must contain
 * one FullWidthImageView. inflate creates the tree and passes it to bind. bind checks that the
 * image view exists and returns a binding holding final references to it and to the root.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.R;
import com.baijiayun.livebase.widgets.view.FullWidthImageView;

public final class ItemPictureWatcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FullWidthImageView itemPhotoView;

  private ItemPictureWatcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull FullWidthImageView itemPhotoView) {
    this.rootView = rootView;
    this.itemPhotoView = itemPhotoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens in the next step, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_picture_watcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureWatcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_photo_view;
      // The search covers only descendants of rootView, so a root that itself carries this ID does
      // not satisfy the lookup.
      FullWidthImageView itemPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoView == null) {
        break missingId;
      }

      return new ItemPictureWatcherBinding((ConstraintLayout) rootView, itemPhotoView);
    }
    // Reached only through the break above, so id is always R.id.item_photo_view, and its resource
    // name is placed in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
