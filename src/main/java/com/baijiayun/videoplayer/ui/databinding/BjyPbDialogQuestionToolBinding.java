/*
 * Binds the question tool dialog layout: a LinearLayout root with title views, a close control, a
 * countdown TextView, a description TextView, a LinearLayout of options and a submit Button.
 * inflate builds the layout and passes its root to bind. bind resolves seven children one after
 * another and returns a binding only if every one is present; otherwise it throws a
 * NullPointerException naming the first absent id. Fields are final and set once in the private
 * constructor, so a binding always points at the views it was bound to.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/**
 * A view binding class for the layout resource {@code R.layout.bjy_pb_dialog_question_tool}.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class BjyPbDialogQuestionToolBinding implements ViewBinding {
  /**
   * Kept private behind getRoot; it is the same object passed to bind, cast to LinearLayout.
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
   * A view at {@code R.id.dialog_btn_submit}.
   */
  @NonNull
  public final Button dialogBtnSubmit;

  /**
   * A view at {@code R.id.dialog_close}.
   */
  @NonNull
  public final LinearLayout dialogClose;

  /**
   * A view at {@code R.id.dialog_question_tool_countDown}.
   */
  @NonNull
  public final TextView dialogQuestionToolCountDown;

  /**
   * A view at {@code R.id.dialog_question_tool_desc}.
   */
  @NonNull
  public final TextView dialogQuestionToolDesc;

  /**
   * A view at {@code R.id.dialog_question_tool_options}.
   */
  @NonNull
  public final LinearLayout dialogQuestionToolOptions;

  /**
   * Takes the root plus the seven children in the order bind looks them up.
   */
  private BjyPbDialogQuestionToolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBaseTitle, @NonNull RelativeLayout dialogBaseTitleContainer,
      @NonNull Button dialogBtnSubmit, @NonNull LinearLayout dialogClose,
      @NonNull TextView dialogQuestionToolCountDown, @NonNull TextView dialogQuestionToolDesc,
      @NonNull LinearLayout dialogQuestionToolOptions) {
    this.rootView = rootView;
    this.dialogBaseTitle = dialogBaseTitle;
    this.dialogBaseTitleContainer = dialogBaseTitleContainer;
    this.dialogBtnSubmit = dialogBtnSubmit;
    this.dialogClose = dialogClose;
    this.dialogQuestionToolCountDown = dialogQuestionToolCountDown;
    this.dialogQuestionToolDesc = dialogQuestionToolDesc;
    this.dialogQuestionToolOptions = dialogQuestionToolOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbDialogQuestionToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbDialogQuestionToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attaching is false. With attachToParent true, that
    // root is then added to parent as its last child.
    View root = inflater.inflate(R.layout.bjy_pb_dialog_question_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbDialogQuestionToolBinding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up; each of the seven steps below updates it first, so on
    // a break it points at the failing view.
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

      id = R.id.dialog_btn_submit;
      Button dialogBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      LinearLayout dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // Lookup is by exact id, so the layout must keep dialog_question_tool_countDown with its
      // capital D or bind throws here.
      id = R.id.dialog_question_tool_countDown;
      TextView dialogQuestionToolCountDown = ViewBindings.findChildViewById(rootView, id);
      if (dialogQuestionToolCountDown == null) {
        break missingId;
      }

      id = R.id.dialog_question_tool_desc;
      TextView dialogQuestionToolDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogQuestionToolDesc == null) {
        break missingId;
      }

      id = R.id.dialog_question_tool_options;
      LinearLayout dialogQuestionToolOptions = ViewBindings.findChildViewById(rootView, id);
      if (dialogQuestionToolOptions == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the cast of rootView to LinearLayout can still
      // throw ClassCastException for a layout with a different root.
      return new BjyPbDialogQuestionToolBinding((LinearLayout) rootView, dialogBaseTitle,
          dialogBaseTitleContainer, dialogBtnSubmit, dialogClose, dialogQuestionToolCountDown,
          dialogQuestionToolDesc, dialogQuestionToolOptions);
    }
    // For example, a layout lacking dialog_btn_submit passes the two title lookups, sets id to
    // R.id.dialog_btn_submit and breaks; the message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
