/*
 * Binds the question display dialog layout. Its LinearLayout root contains a title and its
 * RelativeLayout container, a LinearLayout close control, a LinearLayout container for shown
 * content, and TextViews for the standard answer and a no-answer message. Callers inflate it or
 * bind an existing root; bind requires all six children and throws on the first missing one. The
 * title and title-container ids are the same ones the base dialog and question tool bindings look
 * up, and each binding searches only under the root it is given.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/**
 * A view binding class for the layout resource {@code R.layout.bjy_pb_dialog_question_show}.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class BjyPbDialogQuestionShowBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot; the layout root must be a LinearLayout for bind to
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view at {@code R.id.dialog_base_title}.
   */
  @NonNull
  public final TextView dialogBaseTitle;

  /**
   * A view at {@code R.id.dialog_base_title_container}.
   */
  @NonNull
  public final RelativeLayout dialogBaseTitleContainer;

  /**
   * A view at {@code R.id.dialog_close}.
   */
  @NonNull
  public final LinearLayout dialogClose;

  /**
   * A view at {@code R.id.ll_show_container}.
   */
  @NonNull
  public final LinearLayout llShowContainer;

  /**
   * A view at {@code R.id.tv_no_answer}.
   */
  @NonNull
  public final TextView tvNoAnswer;

  /**
   * A view at {@code R.id.tv_standard_answer}.
   */
  @NonNull
  public final TextView tvStandardAnswer;

  /**
   * Only stores the references; all checking is done in bind before this is called.
   */
  private BjyPbDialogQuestionShowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBaseTitle, @NonNull RelativeLayout dialogBaseTitleContainer,
      @NonNull LinearLayout dialogClose, @NonNull LinearLayout llShowContainer,
      @NonNull TextView tvNoAnswer, @NonNull TextView tvStandardAnswer) {
    this.rootView = rootView;
    this.dialogBaseTitle = dialogBaseTitle;
    this.dialogBaseTitleContainer = dialogBaseTitleContainer;
    this.dialogClose = dialogClose;
    this.llShowContainer = llShowContainer;
    this.tvNoAnswer = tvNoAnswer;
    this.tvStandardAnswer = tvStandardAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbDialogQuestionShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbDialogQuestionShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_dialog_question_show, parent, false);
    // parent is marked nullable but must be non-null whenever attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbDialogQuestionShowBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and can be
    // reported.
    int id;
    missingId: {
      id = R.id.dialog_base_title;
      TextView dialogBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseTitle == null) {
        break missingId;
      }

      id = R.id.dialog_base_title_container;
      RelativeLayout dialogBaseTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseTitleContainer == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      LinearLayout dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.ll_show_container;
      LinearLayout llShowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShowContainer == null) {
        break missingId;
      }

      // tv_no_answer and tv_standard_answer are both required. A layout that has only one of them
      // fails bind even though every other view was found.
      id = R.id.tv_no_answer;
      TextView tvNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswer == null) {
        break missingId;
      }

      id = R.id.tv_standard_answer;
      TextView tvStandardAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardAnswer == null) {
        break missingId;
      }

      return new BjyPbDialogQuestionShowBinding((LinearLayout) rootView, dialogBaseTitle,
          dialogBaseTitleContainer, dialogClose, llShowContainer, tvNoAnswer, tvStandardAnswer);
    }
    // The message is built from the id left by the failing step. For example, a missing
    // dialog_close leaves id at R.id.dialog_close after both title lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
