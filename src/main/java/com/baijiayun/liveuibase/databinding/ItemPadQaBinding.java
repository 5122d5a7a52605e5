/*
 * Binds the item_pad_qa layout, whose RelativeLayout root holds six required child views. inflate
 * always inflates with attach set to false and adds the view itself only when asked, so bind
 * always receives the inflated root rather than the parent. bind looks up the IDs in a fixed order
 * and stops at the first one not found, naming it in a NullPointerException; otherwise it returns
 * a binding that holds all six views.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class ItemPadQaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout qaAskContainer;

  @NonNull
  public final TextView qaAskFromMe;

  @NonNull
  public final TextView qaAskFromName;

  @NonNull
  public final TextView qaAskPublished;

  @NonNull
  public final TextView qaAskTime;

  @NonNull
  public final LinearLayout qaContentContainer;

  private ItemPadQaBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout qaAskContainer, @NonNull TextView qaAskFromMe,
      @NonNull TextView qaAskFromName, @NonNull TextView qaAskPublished, @NonNull TextView qaAskTime,
      @NonNull LinearLayout qaContentContainer) {
    this.rootView = rootView;
    this.qaAskContainer = qaAskContainer;
    this.qaAskFromMe = qaAskFromMe;
    this.qaAskFromName = qaAskFromName;
    this.qaAskPublished = qaAskPublished;
    this.qaAskTime = qaAskTime;
    this.qaContentContainer = qaContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPadQaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPadQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the parent's layout params apply to the root;
    // the view is added explicitly below instead.
    View root = inflater.inflate(R.layout.item_pad_qa, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPadQaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view's ID, so
    // the message below names exactly the first view that is missing.
    missingId: {
      id = R.id.qa_ask_container;
      ConstraintLayout qaAskContainer = ViewBindings.findChildViewById(rootView, id);
      if (qaAskContainer == null) {
        break missingId;
      }

      id = R.id.qa_ask_from_me;
      TextView qaAskFromMe = ViewBindings.findChildViewById(rootView, id);
      if (qaAskFromMe == null) {
        break missingId;
      }

      id = R.id.qa_ask_from_name;
      TextView qaAskFromName = ViewBindings.findChildViewById(rootView, id);
      if (qaAskFromName == null) {
        break missingId;
      }

      id = R.id.qa_ask_published;
      TextView qaAskPublished = ViewBindings.findChildViewById(rootView, id);
      if (qaAskPublished == null) {
        break missingId;
      }

      id = R.id.qa_ask_time;
      TextView qaAskTime = ViewBindings.findChildViewById(rootView, id);
      if (qaAskTime == null) {
        break missingId;
      }

      id = R.id.qa_content_container;
      LinearLayout qaContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (qaContentContainer == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout, matching the type that getRoot
      // returns.
      return new ItemPadQaBinding((RelativeLayout) rootView, qaAskContainer, qaAskFromMe,
          qaAskFromName, qaAskPublished, qaAskTime, qaContentContainer);
    }
    // Reached only through a break, meaning one of the six required views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
