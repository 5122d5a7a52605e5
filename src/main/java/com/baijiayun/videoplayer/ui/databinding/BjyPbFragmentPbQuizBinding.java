/*
 * Inflates the bjy_pb_fragment_pb_quiz layout and keeps its LinearLayout root plus a ProgressBar
 * and a LollipopFixedWebView, each found by id in bind. An instance exists only after both lookups
 * succeed, so both public fields are non-null.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.playback.ppt.animppt.LollipopFixedWebView;
import com.baijiayun.videoplayer.ui.R;

public final class BjyPbFragmentPbQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbWebViewQuiz;

  @NonNull
  public final LollipopFixedWebView wvQuizMain;

  private BjyPbFragmentPbQuizBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbWebViewQuiz, @NonNull LollipopFixedWebView wvQuizMain) {
    this.rootView = rootView;
    this.pbWebViewQuiz = pbWebViewQuiz;
    this.wvQuizMain = wvQuizMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbFragmentPbQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbFragmentPbQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root. addView
    // below performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_fragment_pb_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbFragmentPbQuizBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run for the ProgressBar first, then the web view. If both are missing, id still
    // holds pb_web_view_quiz when the block is left, so that is the one reported.
    missingId: {
      id = R.id.pb_web_view_quiz;
      ProgressBar pbWebViewQuiz = ViewBindings.findChildViewById(rootView, id);
      if (pbWebViewQuiz == null) {
        break missingId;
      }

      id = R.id.wv_quiz_main;
      LollipopFixedWebView wvQuizMain = ViewBindings.findChildViewById(rootView, id);
      if (wvQuizMain == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException.
      return new BjyPbFragmentPbQuizBinding((LinearLayout) rootView, pbWebViewQuiz, wvQuizMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
