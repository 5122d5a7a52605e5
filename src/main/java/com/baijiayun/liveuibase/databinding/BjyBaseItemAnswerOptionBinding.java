/*
 * Wraps the answer-option layout, whose root is itself the option text. bind does no id lookup; it
 * stores the root in both the root field and answerOptionTv, so both refer to the same TextView
 * and text set through either shows on it.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

/**
 * Binds one option of an answer sheet (R.layout.bjy_base_item_answer_option); its root is its only view.
 */
public final class BjyBaseItemAnswerOptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView answerOptionTv;

  private BjyBaseItemAnswerOptionBinding(@NonNull TextView rootView, @NonNull TextView answerOptionTv) {
    this.rootView = rootView;
    this.answerOptionTv = answerOptionTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseItemAnswerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseItemAnswerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only through addView and only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_base_item_answer_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseItemAnswerOptionBinding bind(@NonNull View rootView) {
    // Rejects a null root with a message naming it, before the cast can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    TextView answerOptionTv = (TextView) rootView;
    return new BjyBaseItemAnswerOptionBinding((TextView) rootView, answerOptionTv);
  }
}
