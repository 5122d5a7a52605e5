/*
 * Gives typed access to the eva layout: a LinearLayout root with a ProgressBar and a
 * BJWebViewImpl. Both inflate overloads hand the inflated root to bind. bind finds the progress
 * bar, then the web view, and returns a binding only when both exist; otherwise it throws naming
 * the first absent id.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveuibase.R;

public final class BjyFragmentEvaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbWebViewEva;

  /**
   * The view with id wv_eva_main must be a BJWebViewImpl or a subclass. A view of another class
   * there makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BJWebViewImpl wvEvaMain;

  private BjyFragmentEvaBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbWebViewEva,
      @NonNull BJWebViewImpl wvEvaMain) {
    this.rootView = rootView;
    this.pbWebViewEva = pbWebViewEva;
    this.wvEvaMain = wvEvaMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentEvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true the next step calls addView
    // on the parent, so it must not be null then.
    View root = inflater.inflate(R.layout.bjy_fragment_eva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyFragmentEvaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // If the progress bar is absent, the web view is never searched and the error names
      // pb_web_view_eva.
      id = R.id.pb_web_view_eva;
      ProgressBar pbWebViewEva = ViewBindings.findChildViewById(rootView, id);
      if (pbWebViewEva == null) {
        break missingId;
      }

      id = R.id.wv_eva_main;
      BJWebViewImpl wvEvaMain = ViewBindings.findChildViewById(rootView, id);
      if (wvEvaMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails the cast here.
      return new BjyFragmentEvaBinding((LinearLayout) rootView, pbWebViewEva, wvEvaMain);
    }
    // Reached only through a break; the id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
