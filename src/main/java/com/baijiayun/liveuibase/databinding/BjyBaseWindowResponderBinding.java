/*
 * Holds typed references to the responder window's views. Both inflate overloads end in bind. bind
 * looks up six children by id in a fixed order and builds the holder only when all are found.
 * Otherwise it throws with the full name of the first id not found, and later ids are not checked.
 * The root must be a LinearLayout.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Binds the teacher's answer race window (R.layout.bjy_base_window_responder).
 */
public final class BjyBaseWindowResponderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView responderCloseIv;

  @NonNull
  public final TextView responderMinusTv;

  @NonNull
  public final TextView responderPlusTv;

  @NonNull
  public final TextView responderStartTv;

  @NonNull
  public final TextView responderTimeTv;

  @NonNull
  public final TextView responderWinnerTv;

  private BjyBaseWindowResponderBinding(@NonNull LinearLayout rootView, @NonNull ImageView responderCloseIv, @NonNull TextView responderMinusTv, @NonNull TextView responderPlusTv, @NonNull TextView responderStartTv, @NonNull TextView responderTimeTv, @NonNull TextView responderWinnerTv) {
    this.rootView = rootView;
    this.responderCloseIv = responderCloseIv;
    this.responderMinusTv = responderMinusTv;
    this.responderPlusTv = responderPlusTv;
    this.responderStartTv = responderStartTv;
    this.responderTimeTv = responderTimeTv;
    this.responderWinnerTv = responderWinnerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseWindowResponderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseWindowResponderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes resolve against it. Attaching stays a
    // separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_base_window_responder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseWindowResponderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id first, so the break below always carries the id of the lookup that
    // failed.
    missingId: {
      id = R.id.responder_close_iv;
      // findChildViewById searches the views inside rootView, not the root itself, so none of
      // these ids can sit on the root view.
      ImageView responderCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (responderCloseIv == null) {
        break missingId;
      }

      id = R.id.responder_minus_tv;
      TextView responderMinusTv = ViewBindings.findChildViewById(rootView, id);
      if (responderMinusTv == null) {
        break missingId;
      }

      id = R.id.responder_plus_tv;
      TextView responderPlusTv = ViewBindings.findChildViewById(rootView, id);
      if (responderPlusTv == null) {
        break missingId;
      }

      id = R.id.responder_start_tv;
      TextView responderStartTv = ViewBindings.findChildViewById(rootView, id);
      if (responderStartTv == null) {
        break missingId;
      }

      id = R.id.responder_time_tv;
      TextView responderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (responderTimeTv == null) {
        break missingId;
      }

      id = R.id.responder_winner_tv;
      TextView responderWinnerTv = ViewBindings.findChildViewById(rootView, id);
      if (responderWinnerTv == null) {
        break missingId;
      }

      // Reached only when all six views exist. The cast of rootView still throws
      // ClassCastException if the root is not a LinearLayout.
      return new BjyBaseWindowResponderBinding((LinearLayout) rootView, responderCloseIv, responderMinusTv, responderPlusTv, responderStartTv, responderTimeTv, responderWinnerTv);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
