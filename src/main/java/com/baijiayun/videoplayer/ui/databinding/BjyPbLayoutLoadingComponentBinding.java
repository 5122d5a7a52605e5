/*
 * Binds the loading layout, a LinearLayout root with a single tips TextView; inflate delegates to
 * bind, which either finds that view or throws.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutLoadingComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingTipsTv;

  private BjyPbLayoutLoadingComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingTipsTv) {
    this.rootView = rootView;
    this.loadingTipsTv = loadingTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutLoadingComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutLoadingComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_layout_loading_component, parent, false);
    // A true attachToParent with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutLoadingComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_tips_tv;
      // Only descendants are searched, so a root that is itself the loading_tips_tv view would
      // still count as missing.
      TextView loadingTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTipsTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the child was
      // already found.
      return new BjyPbLayoutLoadingComponentBinding((LinearLayout) rootView, loadingTipsTv);
    }
    // Reached only through the break; the resource name in the message identifies loading_tips_tv
    // with its package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
