/*
 * Holds the views of the question-sending layout: a root RelativeLayout, four text views, an image
 * send button and an edit text. Callers get an instance either from inflate or from bind on an
 * existing view. bind checks six ids in a fixed order and stops at the first one missing. The
 * private constructor sets every field once, and all fields are final.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class FragmentPadQuestionSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qaCancelBtn;

  @NonNull
  public final TextView qaCopyText;

  @NonNull
  public final TextView qaInputText;

  @NonNull
  public final TextView qaSaveBtn;

  @NonNull
  public final AppCompatImageView qaSendBtn;

  @NonNull
  public final EditText qaSendEt;

  private FragmentPadQuestionSendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView qaCancelBtn, @NonNull TextView qaCopyText, @NonNull TextView qaInputText,
      @NonNull TextView qaSaveBtn, @NonNull AppCompatImageView qaSendBtn,
      @NonNull EditText qaSendEt) {
    this.rootView = rootView;
    this.qaCancelBtn = qaCancelBtn;
    this.qaCopyText = qaCopyText;
    this.qaInputText = qaInputText;
    this.qaSaveBtn = qaSaveBtn;
    this.qaSendBtn = qaSendBtn;
    this.qaSendEt = qaSendEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadQuestionSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the layout's root params are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadQuestionSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, which requires a non-null parent when it
    // is true.
    View root = inflater.inflate(R.layout.fragment_pad_question_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadQuestionSendBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order only decides which id the error names; if qa_cancel_btn and qa_send_et are
    // both absent, the message names qa_cancel_btn.
    missingId: {
      id = R.id.qa_cancel_btn;
      TextView qaCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (qaCancelBtn == null) {
        break missingId;
      }

      id = R.id.qa_copy_text;
      TextView qaCopyText = ViewBindings.findChildViewById(rootView, id);
      if (qaCopyText == null) {
        break missingId;
      }

      id = R.id.qa_input_text;
      TextView qaInputText = ViewBindings.findChildViewById(rootView, id);
      if (qaInputText == null) {
        break missingId;
      }

      id = R.id.qa_save_btn;
      TextView qaSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (qaSaveBtn == null) {
        break missingId;
      }

      id = R.id.qa_send_btn;
      // The result type comes from the variable; a view with this id but of another class fails
      // here with ClassCastException, not through the null branch.
      AppCompatImageView qaSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (qaSendBtn == null) {
        break missingId;
      }

      id = R.id.qa_send_et;
      EditText qaSendEt = ViewBindings.findChildViewById(rootView, id);
      if (qaSendEt == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six children have been found.
      return new FragmentPadQuestionSendBinding((RelativeLayout) rootView, qaCancelBtn, qaCopyText,
          qaInputText, qaSaveBtn, qaSendBtn, qaSendEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException carries the missing id, so callers need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
