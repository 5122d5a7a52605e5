/*
 * Binds the common dialog layout, which has a LinearLayout root and three required children: a
 * list, a title and an exit image. inflate creates the tree and passes it to bind, which looks up
 * each child by ID and either builds the binding or throws. The exception names the first missing
 * resource.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuiee.R;

public final class BjyEeDialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commonRecycler;

  @NonNull
  public final TextView tvWindowTitle;

  @NonNull
  public final AppCompatImageView windowExit;

  private BjyEeDialogCommonBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commonRecycler, @NonNull TextView tvWindowTitle,
      @NonNull AppCompatImageView windowExit) {
    this.rootView = rootView;
    this.commonRecycler = commonRecycler;
    this.tvWindowTitle = tvWindowTitle;
    this.windowExit = windowExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyEeDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEeDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_ee_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyEeDialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // If the title lookup fails, id still holds R.id.tv_window_title when the break happens, so
    // the message names that ID and the exit image is never looked up.
    missingId: {
      id = R.id.common_recycler;
      // findChildViewById skips rootView itself and checks only its children. A view with this ID
      // that is not a RecyclerView causes a ClassCastException on assignment.
      RecyclerView commonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commonRecycler == null) {
        break missingId;
      }

      id = R.id.tv_window_title;
      TextView tvWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowTitle == null) {
        break missingId;
      }

      id = R.id.window_exit;
      AppCompatImageView windowExit = ViewBindings.findChildViewById(rootView, id);
      if (windowExit == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed to bind is not a LinearLayout.
      return new BjyEeDialogCommonBinding((LinearLayout) rootView, commonRecycler, tvWindowTitle,
          windowExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
