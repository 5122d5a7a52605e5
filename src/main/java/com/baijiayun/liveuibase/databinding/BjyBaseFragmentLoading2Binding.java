/*
 * Wraps the loading-screen layout so callers reach its RelativeLayout root and four child views
 * through typed final fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind, which finds each required child and creates the holder through
 * the private constructor. bind can also be called alone on a view tree that is already inflated.
 * A layout that lacks any of the four ids fails in bind with an exception naming the missing id,
 * so no field is null once an instance exists.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.loading.ProgressBarWithNumber;

public final class BjyBaseFragmentLoading2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loadingProgressContainer;

  @NonNull
  public final ImageView windowLoadingBgIv;

  @NonNull
  public final ImageView windowLoadingLogoIv;

  @NonNull
  public final ProgressBarWithNumber windowLoadingProgressbar;

  private BjyBaseFragmentLoading2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout loadingProgressContainer, @NonNull ImageView windowLoadingBgIv,
      @NonNull ImageView windowLoadingLogoIv,
      @NonNull ProgressBarWithNumber windowLoadingProgressbar) {
    this.rootView = rootView;
    this.loadingProgressContainer = loadingProgressContainer;
    this.windowLoadingBgIv = windowLoadingBgIv;
    this.windowLoadingLogoIv = windowLoadingLogoIv;
    this.windowLoadingProgressbar = windowLoadingProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseFragmentLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout
   * parameters for the new root. Attaching, when asked for, is done by the explicit addView below,
   * which needs a non-null parent.
   */
  @NonNull
  public static BjyBaseFragmentLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_base_fragment_loading2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseFragmentLoading2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and lands on the exception code, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.loading_progress_container;
      LinearLayout loadingProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressContainer == null) {
        break missingId;
      }

      id = R.id.window_loading_bg_iv;
      ImageView windowLoadingBgIv = ViewBindings.findChildViewById(rootView, id);
      if (windowLoadingBgIv == null) {
        break missingId;
      }

      id = R.id.window_loading_logo_iv;
      ImageView windowLoadingLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (windowLoadingLogoIv == null) {
        break missingId;
      }

      id = R.id.window_loading_progressbar;
      ProgressBarWithNumber windowLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (windowLoadingProgressbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new BjyBaseFragmentLoading2Binding((RelativeLayout) rootView,
          loadingProgressContainer, windowLoadingBgIv, windowLoadingLogoIv,
          windowLoadingProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
