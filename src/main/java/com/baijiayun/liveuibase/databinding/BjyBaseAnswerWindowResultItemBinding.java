/*
 * Holds typed references to the views of one inflated answer-result row. inflate creates the
 * layout and passes its root to bind. bind looks up the answer text, the name text and the image
 * in that order, and builds the holder only if all three exist. The root must be a LinearLayout,
 * otherwise the cast throws.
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
 * Binds one student's answer in the result (R.layout.bjy_base_answer_window_result_item).
 */
public final class BjyBaseAnswerWindowResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerResultAnswerTv;

  @NonNull
  public final TextView answerResultNameTv;

  @NonNull
  public final ImageView answerResultRightIv;

  private BjyBaseAnswerWindowResultItemBinding(@NonNull LinearLayout rootView, @NonNull TextView answerResultAnswerTv, @NonNull TextView answerResultNameTv, @NonNull ImageView answerResultRightIv) {
    this.rootView = rootView;
    this.answerResultAnswerTv = answerResultAnswerTv;
    this.answerResultNameTv = answerResultNameTv;
    this.answerResultRightIv = answerResultRightIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseAnswerWindowResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseAnswerWindowResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters. When attachToParent is
    // true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_base_answer_window_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseAnswerWindowResultItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups search the views inside rootView. The first lookup that returns null ends the
    // block, with its id still held in id.
    missingId: {
      id = R.id.answer_result_answer_tv;
      TextView answerResultAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (answerResultAnswerTv == null) {
        break missingId;
      }

      id = R.id.answer_result_name_tv;
      TextView answerResultNameTv = ViewBindings.findChildViewById(rootView, id);
      if (answerResultNameTv == null) {
        break missingId;
      }

      id = R.id.answer_result_right_iv;
      ImageView answerResultRightIv = ViewBindings.findChildViewById(rootView, id);
      if (answerResultRightIv == null) {
        break missingId;
      }

      return new BjyBaseAnswerWindowResultItemBinding((LinearLayout) rootView, answerResultAnswerTv, answerResultNameTv, answerResultRightIv);
    }
    // The thrown message names the first missing view by its full resource name. A layout edit
    // that renames or removes one of these ids therefore surfaces here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
