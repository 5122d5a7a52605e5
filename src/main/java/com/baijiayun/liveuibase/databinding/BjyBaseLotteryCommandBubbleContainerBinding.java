/*
 * Binds the bjy_base_lottery_command_bubble_container layout, exposing two nested
 * ConstraintLayouts, three TextViews, a plain View and a second reference to the root. inflate
 * creates the tree and passes its root to bind. bind looks up six children by id, takes the root
 * container straight from rootView, and throws naming the first child it cannot find. Only after
 * every lookup succeeds does the private constructor store the references.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseLotteryCommandBubbleContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commandBubbleContainer;

  @NonNull
  public final ConstraintLayout commandCountdownContainer;

  @NonNull
  public final TextView commandCountdownTv;

  @NonNull
  public final TextView commandTv;

  /**
   * Holds the same object as rootView, so this field and getRoot() return one and the same view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tv;

  /**
   * Declared as plain View, so any view class under view_div satisfies the lookup without a
   * narrower cast.
   */
  @NonNull
  public final View viewDiv;

  private BjyBaseLotteryCommandBubbleContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commandBubbleContainer,
      @NonNull ConstraintLayout commandCountdownContainer, @NonNull TextView commandCountdownTv,
      @NonNull TextView commandTv, @NonNull ConstraintLayout rootContainer, @NonNull TextView tv,
      @NonNull View viewDiv) {
    this.rootView = rootView;
    this.commandBubbleContainer = commandBubbleContainer;
    this.commandCountdownContainer = commandCountdownContainer;
    this.commandCountdownTv = commandCountdownTv;
    this.commandTv = commandTv;
    this.rootContainer = rootContainer;
    this.tv = tv;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLotteryCommandBubbleContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLotteryCommandBubbleContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams generation. The root is attached separately so that
    // the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.bjy_base_lottery_command_bubble_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLotteryCommandBubbleContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.command_bubble_container;
      ConstraintLayout commandBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandBubbleContainer == null) {
        break missingId;
      }

      id = R.id.command_countdown_container;
      ConstraintLayout commandCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandCountdownContainer == null) {
        break missingId;
      }

      id = R.id.command_countdown_tv;
      TextView commandCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (commandCountdownTv == null) {
        break missingId;
      }

      id = R.id.command_tv;
      TextView commandTv = ViewBindings.findChildViewById(rootView, id);
      if (commandTv == null) {
        break missingId;
      }

      // The root container comes from a cast rather than a lookup because findChildViewById skips
      // rootView itself and would not find it. id stays at R.id.command_tv meanwhile, and that is
      // harmless because this step cannot break out.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.view_div;
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      return new BjyBaseLotteryCommandBubbleContainerBinding((ConstraintLayout) rootView,
          commandBubbleContainer, commandCountdownContainer, commandCountdownTv, commandTv,
          rootContainer, tv, viewDiv);
    }
    // id still holds the lookup that failed, for example R.id.tv when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
