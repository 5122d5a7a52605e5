/*
 * Holds typed references to the bjy_ee_fragment_tools layout: a ConstraintLayout root and twenty
 * required children. These include a Button, image views, CheckedTextViews, TextViews, a
 * RecyclerView, a ProgressCircleView, a RelativeLayout and two inner ConstraintLayouts. The two
 * inflate overloads reduce to bind, which walks the ids in a fixed order and stops at the first
 * one with no matching child. It then throws a NullPointerException naming that id; otherwise it
 * passes every view to the private constructor. Unlike the PPT binding, no field here aliases the
 * root: leftContainer and rightContainer are both found as children.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.widgets.common.ProgressCircleView;
import com.baijiayun.liveuiee.R;

/**
 * All fields are final and set once, so each reference stays tied to the views found in bind for
 * the lifetime of the binding.
 */
public final class BjyEeFragmentToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btStartClass;

  @NonNull
  public final ImageView downSeatIv;

  /**
   * The binding only stores this RecyclerView and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView floatingRecycler;

  @NonNull
  public final TextView floatingTv;

  @NonNull
  public final ImageView fullScreenIv;

  @NonNull
  public final ImageView ivHandsUpImg;

  /**
   * Found by id like any other child, so it is a separate view from the root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final AppCompatImageView menuExpandIv;

  @NonNull
  public final AppCompatImageView menuQaIv;

  @NonNull
  public final AppCompatImageView menuToolboxIv;

  @NonNull
  public final TextView qaTip;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final RelativeLayout rlSpeakWrapper;

  @NonNull
  public final AppCompatImageView screenShotIv;

  @NonNull
  public final TextView toolboxTip;

  /**
   * tvAudio, tvSpeakApply and tvVideo are CheckedTextViews, so each keeps a checked state in
   * addition to its text.
   */
  @NonNull
  public final CheckedTextView tvAudio;

  /**
   * Typed as ProgressCircleView despite its tv prefix, so TextView methods are not available on
   * it.
   */
  @NonNull
  public final ProgressCircleView tvCountDown;

  @NonNull
  public final TextView tvHandsUpCount;

  @NonNull
  public final CheckedTextView tvSpeakApply;

  @NonNull
  public final CheckedTextView tvVideo;

  private BjyEeFragmentToolsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btStartClass,
      @NonNull ImageView downSeatIv, @NonNull RecyclerView floatingRecycler,
      @NonNull TextView floatingTv, @NonNull ImageView fullScreenIv,
      @NonNull ImageView ivHandsUpImg, @NonNull ConstraintLayout leftContainer,
      @NonNull AppCompatImageView menuExpandIv, @NonNull AppCompatImageView menuQaIv,
      @NonNull AppCompatImageView menuToolboxIv, @NonNull TextView qaTip,
      @NonNull ConstraintLayout rightContainer, @NonNull RelativeLayout rlSpeakWrapper,
      @NonNull AppCompatImageView screenShotIv, @NonNull TextView toolboxTip,
      @NonNull CheckedTextView tvAudio, @NonNull ProgressCircleView tvCountDown,
      @NonNull TextView tvHandsUpCount, @NonNull CheckedTextView tvSpeakApply,
      @NonNull CheckedTextView tvVideo) {
    this.rootView = rootView;
    this.btStartClass = btStartClass;
    this.downSeatIv = downSeatIv;
    this.floatingRecycler = floatingRecycler;
    this.floatingTv = floatingTv;
    this.fullScreenIv = fullScreenIv;
    this.ivHandsUpImg = ivHandsUpImg;
    this.leftContainer = leftContainer;
    this.menuExpandIv = menuExpandIv;
    this.menuQaIv = menuQaIv;
    this.menuToolboxIv = menuToolboxIv;
    this.qaTip = qaTip;
    this.rightContainer = rightContainer;
    this.rlSpeakWrapper = rlSpeakWrapper;
    this.screenShotIv = screenShotIv;
    this.toolboxTip = toolboxTip;
    this.tvAudio = tvAudio;
    this.tvCountDown = tvCountDown;
    this.tvHandsUpCount = tvHandsUpCount;
    this.tvSpeakApply = tvSpeakApply;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyEeFragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to be applied
    // against until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEeFragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.bjy_ee_fragment_tools, parent, false);
    if (attachToParent) {
      // Precondition: a true attachToParent with a null parent makes this call throw
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyEeFragmentToolsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id of the first view not
    // found.
    int id;
    // Breaking out of this block skips the return. The block either returns a complete binding or
    // falls through to the throw.
    missingId: {
      id = R.id.bt_start_class;
      // findChildViewById searches beneath rootView only. If the view found under this id is not a
      // Button, the cast throws ClassCastException instead of the missing-view error.
      Button btStartClass = ViewBindings.findChildViewById(rootView, id);
      if (btStartClass == null) {
        break missingId;
      }

      id = R.id.down_seat_iv;
      ImageView downSeatIv = ViewBindings.findChildViewById(rootView, id);
      if (downSeatIv == null) {
        break missingId;
      }

      id = R.id.floating_recycler;
      RecyclerView floatingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floatingRecycler == null) {
        break missingId;
      }

      id = R.id.floating_tv;
      TextView floatingTv = ViewBindings.findChildViewById(rootView, id);
      if (floatingTv == null) {
        break missingId;
      }

      id = R.id.full_screen_iv;
      ImageView fullScreenIv = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenIv == null) {
        break missingId;
      }

      id = R.id.ivHandsUpImg;
      ImageView ivHandsUpImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHandsUpImg == null) {
        break missingId;
      }

      id = R.id.left_container;
      ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.menu_expand_iv;
      AppCompatImageView menuExpandIv = ViewBindings.findChildViewById(rootView, id);
      if (menuExpandIv == null) {
        break missingId;
      }

      id = R.id.menu_qa_iv;
      AppCompatImageView menuQaIv = ViewBindings.findChildViewById(rootView, id);
      if (menuQaIv == null) {
        break missingId;
      }

      id = R.id.menu_toolbox_iv;
      AppCompatImageView menuToolboxIv = ViewBindings.findChildViewById(rootView, id);
      if (menuToolboxIv == null) {
        break missingId;
      }

      id = R.id.qaTip;
      TextView qaTip = ViewBindings.findChildViewById(rootView, id);
      if (qaTip == null) {
        break missingId;
      }

      // This right_container lookup searches only this binding's root, so it never finds the PPT
      // layout's view with the same id name.
      id = R.id.right_container;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.rlSpeakWrapper;
      RelativeLayout rlSpeakWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeakWrapper == null) {
        break missingId;
      }

      id = R.id.screen_shot_iv;
      AppCompatImageView screenShotIv = ViewBindings.findChildViewById(rootView, id);
      if (screenShotIv == null) {
        break missingId;
      }

      id = R.id.toolboxTip;
      TextView toolboxTip = ViewBindings.findChildViewById(rootView, id);
      if (toolboxTip == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      CheckedTextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      // The lookup succeeds only if the layout declares a ProgressCircleView, or a subclass of it,
      // under tvCountDown.
      id = R.id.tvCountDown;
      ProgressCircleView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvHandsUpCount;
      TextView tvHandsUpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHandsUpCount == null) {
        break missingId;
      }

      id = R.id.tvSpeakApply;
      CheckedTextView tvSpeakApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakApply == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      CheckedTextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Groups such as the four AppCompatImageViews
      // and the three CheckedTextViews share a type, so a swap would compile and bind the wrong
      // views.
      return new BjyEeFragmentToolsBinding((ConstraintLayout) rootView, btStartClass, downSeatIv,
          floatingRecycler, floatingTv, fullScreenIv, ivHandsUpImg, leftContainer, menuExpandIv,
          menuQaIv, menuToolboxIv, qaTip, rightContainer, rlSpeakWrapper, screenShotIv, toolboxTip,
          tvAudio, tvCountDown, tvHandsUpCount, tvSpeakApply, tvVideo);
    }
    // getResourceName gives the package:type/entry name. For example, if tvVideo is the only
    // absent view, id still equals R.id.tvVideo and the message ends with id/tvVideo.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when later views are also
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
