/*
 * Holds typed references to the views of an inflated answer-result layout. The inflate overloads
 * create the layout and hand its root to bind. bind looks up each required child by id and builds
 * the holder, or fails naming the first id it could not find. The root must be a ScrollView.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Binds the answers' result (R.layout.bjy_base_answer_window_result): the summary and the list of answers.
 */
public final class BjyBaseAnswerWindowResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout answerResultListLl;

  @NonNull
  public final TextView answerResultSummaryTv;

  private BjyBaseAnswerWindowResultBinding(@NonNull ScrollView rootView, @NonNull LinearLayout answerResultListLl, @NonNull TextView answerResultSummaryTv) {
    this.rootView = rootView;
    this.answerResultListLl = answerResultListLl;
    this.answerResultSummaryTv = answerResultSummaryTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseAnswerWindowResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseAnswerWindowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but never attaches to it here, so the root's layout parameters
    // come from the parent. Attaching happens through addView only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.bjy_base_answer_window_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseAnswerWindowResultBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves the id of the first missing view
    // for the error message.
    missingId: {
      id = R.id.answer_result_list_ll;
      LinearLayout answerResultListLl = ViewBindings.findChildViewById(rootView, id);
      if (answerResultListLl == null) {
        break missingId;
      }

      id = R.id.answer_result_summary_tv;
      TextView answerResultSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (answerResultSummaryTv == null) {
        break missingId;
      }

      return new BjyBaseAnswerWindowResultBinding((ScrollView) rootView, answerResultListLl, answerResultSummaryTv);
    }
    // getResourceName gives the full package:type/entry name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
