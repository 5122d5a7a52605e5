/*
 * Binds a layout of four text views and a nested LinearLayout under a LinearLayout root. Both
 * inflate overloads lead into bind, which resolves the five children in one fixed order. bind then
 * either returns a fully populated holder or throws, naming the first child it could not find.
 * Each holder only keeps references into the view tree it was built from.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentQuestionAnswerContent;

  @NonNull
  public final TextView fragmentQuestionAnswerName;

  /**
   * Unlike the root, this LinearLayout is a separate child found by its own id, so it is a
   * different object from getRoot().
   */
  @NonNull
  public final LinearLayout fragmentQuestionAnswerReply;

  @NonNull
  public final TextView fragmentQuestionAnswerSymbol;

  @NonNull
  public final TextView fragmentQuestionAnswerTime;

  private BjyPbItemQuestionAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentQuestionAnswerContent, @NonNull TextView fragmentQuestionAnswerName,
      @NonNull LinearLayout fragmentQuestionAnswerReply,
      @NonNull TextView fragmentQuestionAnswerSymbol, @NonNull TextView fragmentQuestionAnswerTime) {
    this.rootView = rootView;
    this.fragmentQuestionAnswerContent = fragmentQuestionAnswerContent;
    this.fragmentQuestionAnswerName = fragmentQuestionAnswerName;
    this.fragmentQuestionAnswerReply = fragmentQuestionAnswerReply;
    this.fragmentQuestionAnswerSymbol = fragmentQuestionAnswerSymbol;
    this.fragmentQuestionAnswerTime = fragmentQuestionAnswerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may only be true with a non-null parent, because the root is then added with
    // parent.addView rather than by the inflater.
    View root = inflater.inflate(R.layout.bjy_pb_item_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that a break carries the failing id out of the block;
    // for example, if fragment_question_answer_reply is missing, the symbol and time views are
    // never looked up and the message names the reply view.
    missingId: {
      id = R.id.fragment_question_answer_content;
      TextView fragmentQuestionAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerContent == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_name;
      TextView fragmentQuestionAnswerName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerName == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_reply;
      LinearLayout fragmentQuestionAnswerReply = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerReply == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_symbol;
      TextView fragmentQuestionAnswerSymbol = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerSymbol == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_time;
      TextView fragmentQuestionAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerTime == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed, which is why each field can be
      // declared NonNull.
      return new BjyPbItemQuestionAnswerBinding((LinearLayout) rootView,
          fragmentQuestionAnswerContent, fragmentQuestionAnswerName, fragmentQuestionAnswerReply,
          fragmentQuestionAnswerSymbol, fragmentQuestionAnswerTime);
    }
    // The message reads Missing required view with ID: followed by the resource's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
