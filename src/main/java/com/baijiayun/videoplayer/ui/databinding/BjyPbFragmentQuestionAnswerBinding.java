/*
 * Inflates the bjy_pb_fragment_question_answer layout and holds its RelativeLayout root with an
 * ImageView, a TextView and a RecyclerView, each found by id. inflate hands the root to bind,
 * which reaches the private constructor only if all three lookups succeed. Otherwise it throws
 * NullPointerException naming the first absent id, so an instance never carries a null field.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbFragmentQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentQuestionAnswerEmpty;

  @NonNull
  public final TextView fragmentQuestionAnswerEmptyTips;

  @NonNull
  public final RecyclerView fragmentQuestionAnswerList;

  /**
   * Only bind calls this, once every view has been found. The fields are final and stay bound to
   * this one inflated tree.
   */
  private BjyPbFragmentQuestionAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentQuestionAnswerEmpty,
      @NonNull TextView fragmentQuestionAnswerEmptyTips,
      @NonNull RecyclerView fragmentQuestionAnswerList) {
    this.rootView = rootView;
    this.fragmentQuestionAnswerEmpty = fragmentQuestionAnswerEmpty;
    this.fragmentQuestionAnswerEmptyTips = fragmentQuestionAnswerEmptyTips;
    this.fragmentQuestionAnswerList = fragmentQuestionAnswerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbFragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbFragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; addView below does when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_fragment_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbFragmentQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups sets which id is reported. With the empty ImageView present but the
      // tips TextView and the list missing, the break leaves id at
      // fragment_question_answer_empty_tips.
      id = R.id.fragment_question_answer_empty;
      ImageView fragmentQuestionAnswerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerEmpty == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_empty_tips;
      TextView fragmentQuestionAnswerEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerEmptyTips == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_list;
      RecyclerView fragmentQuestionAnswerList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerList == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new BjyPbFragmentQuestionAnswerBinding((RelativeLayout) rootView,
          fragmentQuestionAnswerEmpty, fragmentQuestionAnswerEmptyTips, fragmentQuestionAnswerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
