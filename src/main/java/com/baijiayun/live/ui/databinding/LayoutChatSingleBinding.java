/*
 * Wraps the layout_chat_single view tree in one object whose final fields give direct access to
 * its image view, name text and red tip text. Callers either inflate the layout or pass an
 * existing root to bind. bind looks up each child by ID in a fixed order, builds the object only
 * when all three are found, and otherwise throws naming the first ID it could not find. The
 * private constructor means bind is the only way an instance is made.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

public final class LayoutChatSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChatSingle;

  @NonNull
  public final AppCompatTextView tvChatName;

  @NonNull
  public final TextView tvRedTip;

  private LayoutChatSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChatSingle, @NonNull AppCompatTextView tvChatName,
      @NonNull TextView tvRedTip) {
    this.rootView = rootView;
    this.ivChatSingle = ivChatSingle;
    this.tvChatName = tvChatName;
    this.tvRedTip = tvRedTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params, and it
    // returns the inflated root rather than the parent; when attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_chat_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatSingleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path with id still holding the
    // missing ID; e.g. if tv_chat_name is absent, id equals R.id.tv_chat_name on exit and
    // tv_red_tip is never searched.
    missingId: {
      id = R.id.iv_chat_single;
      AppCompatImageView ivChatSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivChatSingle == null) {
        break missingId;
      }

      id = R.id.tv_chat_name;
      AppCompatTextView tvChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatName == null) {
        break missingId;
      }

      id = R.id.tv_red_tip;
      TextView tvRedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRedTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutChatSingleBinding((ConstraintLayout) rootView, ivChatSingle, tvChatName,
          tvRedTip);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
