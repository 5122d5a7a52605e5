/*
 * Binds the children of the pad live-room layout to typed final fields, so callers can reach each
 * view without repeated lookups. Each inflate inflates R.layout.activity_live_room_pad without
 * letting the inflater attach it, adds the result to the parent by hand if asked, and then passes
 * the root to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one it cannot find, throwing an exception that names that resource. Otherwise bind passes
 * every view to the private constructor. The root must be a ConstraintLayout, and that one object
 * fills both rootView and activityLiveRoomRootContainer, while the top parent is the one view that
 * may be stored as null.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;
import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.widgets.AwardView;
import com.baijiayun.liveuibase.widgets.DragFrameLayout;
import com.baijiayun.liveuibase.widgets.LiveCountdownView;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;

/**
 * Instances are built only through bind, because the constructor is private, and every field is
 * final, so a binding always points at the views of the one root it was bound to.
 */
public final class ActivityLiveRoomPadBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind also stores this same object in
   * activityLiveRoomRootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View activityClassEyeCareLayer;

  @NonNull
  public final DragFrameLayout activityDialogTimerPad;

  @NonNull
  public final LinearLayout activityLiveActiveContainer;

  @NonNull
  public final LiveCountdownView activityLiveCountdownView;

  @NonNull
  public final FrameLayout activityLiveRoomLotteryPad;

  @NonNull
  public final RelativeLayout activityLiveRoomPadBackground;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomErrorContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomFullScreenContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomInteractionContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomMainVideoContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomPptContainer;

  @NonNull
  public final LinearLayout activityLiveRoomPadRoomRightContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomTopContainer;

  /**
   * The only field that can be null, because bind does not require this view; check for null
   * before each use.
   */
  @Nullable
  public final LinearLayout activityLiveRoomPadRoomTopParent;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomVideosContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadShopContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadShopExplainContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPptManage;

  @NonNull
  public final FrameLayout activityLiveRoomRedPacketPad;

  /**
   * Not found by id: bind fills it with the root itself, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout activityLiveRoomRootContainer;

  @NonNull
  public final FrameLayout activityLiveRoomVideoPreview;

  @NonNull
  public final BaseLayer activityLiveToolbox;

  @NonNull
  public final AwardView awardView;

  @NonNull
  public final ControllerWebView bjyLiveActivityWebview;

  @NonNull
  public final TextView msgWallTv;

  /**
   * Takes its arguments in field order; bind's checks ensure that every argument except
   * activityLiveRoomPadRoomTopParent is non-null.
   */
  private ActivityLiveRoomPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View activityClassEyeCareLayer, @NonNull DragFrameLayout activityDialogTimerPad,
      @NonNull LinearLayout activityLiveActiveContainer,
      @NonNull LiveCountdownView activityLiveCountdownView,
      @NonNull FrameLayout activityLiveRoomLotteryPad,
      @NonNull RelativeLayout activityLiveRoomPadBackground,
      @NonNull FrameLayout activityLiveRoomPadRoomErrorContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomFullScreenContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomInteractionContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomMainVideoContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomPptContainer,
      @NonNull LinearLayout activityLiveRoomPadRoomRightContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomTopContainer,
      @Nullable LinearLayout activityLiveRoomPadRoomTopParent,
      @NonNull FrameLayout activityLiveRoomPadRoomVideosContainer,
      @NonNull FrameLayout activityLiveRoomPadShopContainer,
      @NonNull FrameLayout activityLiveRoomPadShopExplainContainer,
      @NonNull FrameLayout activityLiveRoomPptManage, @NonNull FrameLayout activityLiveRoomRedPacketPad,
      @NonNull ConstraintLayout activityLiveRoomRootContainer,
      @NonNull FrameLayout activityLiveRoomVideoPreview, @NonNull BaseLayer activityLiveToolbox,
      @NonNull AwardView awardView, @NonNull ControllerWebView bjyLiveActivityWebview,
      @NonNull TextView msgWallTv) {
    this.rootView = rootView;
    this.activityClassEyeCareLayer = activityClassEyeCareLayer;
    this.activityDialogTimerPad = activityDialogTimerPad;
    this.activityLiveActiveContainer = activityLiveActiveContainer;
    this.activityLiveCountdownView = activityLiveCountdownView;
    this.activityLiveRoomLotteryPad = activityLiveRoomLotteryPad;
    this.activityLiveRoomPadBackground = activityLiveRoomPadBackground;
    this.activityLiveRoomPadRoomErrorContainer = activityLiveRoomPadRoomErrorContainer;
    this.activityLiveRoomPadRoomFullScreenContainer = activityLiveRoomPadRoomFullScreenContainer;
    this.activityLiveRoomPadRoomInteractionContainer = activityLiveRoomPadRoomInteractionContainer;
    this.activityLiveRoomPadRoomMainVideoContainer = activityLiveRoomPadRoomMainVideoContainer;
    this.activityLiveRoomPadRoomPptContainer = activityLiveRoomPadRoomPptContainer;
    this.activityLiveRoomPadRoomRightContainer = activityLiveRoomPadRoomRightContainer;
    this.activityLiveRoomPadRoomTopContainer = activityLiveRoomPadRoomTopContainer;
    this.activityLiveRoomPadRoomTopParent = activityLiveRoomPadRoomTopParent;
    this.activityLiveRoomPadRoomVideosContainer = activityLiveRoomPadRoomVideosContainer;
    this.activityLiveRoomPadShopContainer = activityLiveRoomPadShopContainer;
    this.activityLiveRoomPadShopExplainContainer = activityLiveRoomPadShopExplainContainer;
    this.activityLiveRoomPptManage = activityLiveRoomPptManage;
    this.activityLiveRoomRedPacketPad = activityLiveRoomRedPacketPad;
    this.activityLiveRoomRootContainer = activityLiveRoomRootContainer;
    this.activityLiveRoomVideoPreview = activityLiveRoomVideoPreview;
    this.activityLiveToolbox = activityLiveToolbox;
    this.awardView = awardView;
    this.bjyLiveActivityWebview = bjyLiveActivityWebview;
    this.msgWallTv = msgWallTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, typed as ConstraintLayout rather than View.
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so LayoutInflater returns the inflated root itself
    // rather than the parent, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_live_room_pad, parent, false);
    // Attaching by hand requires a non-null parent; with attachToParent true and a null parent,
    // addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing, the root stays attached to
    // parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomPadBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id kept for the error message.
    int id;
    // Checks run top to bottom, so the error names the first missing view in this order; for
    // example, if both the eye-care layer and the timer pad are absent, the message names
    // activity_class_eye_care_layer.
    missingId: {
      // id is set before each required lookup, so at any break it holds the id that just failed.
      id = R.id.activity_class_eye_care_layer;
      // findChildViewById searches rootView's descendants, and Java casts the generic result to
      // the declared type; a view with the right id but the wrong class throws ClassCastException
      // here instead of the missing-view error.
      View activityClassEyeCareLayer = ViewBindings.findChildViewById(rootView, id);
      if (activityClassEyeCareLayer == null) {
        break missingId;
      }

      id = R.id.activity_dialog_timer_pad;
      DragFrameLayout activityDialogTimerPad = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogTimerPad == null) {
        break missingId;
      }

      id = R.id.activity_live_active_container;
      LinearLayout activityLiveActiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveActiveContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_countdown_view;
      LiveCountdownView activityLiveCountdownView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveCountdownView == null) {
        break missingId;
      }

      id = R.id.activity_live_room_lottery_pad;
      FrameLayout activityLiveRoomLotteryPad = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomLotteryPad == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_background;
      RelativeLayout activityLiveRoomPadBackground = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadBackground == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_error_container;
      FrameLayout activityLiveRoomPadRoomErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomErrorContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_full_screen_container;
      FrameLayout activityLiveRoomPadRoomFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomFullScreenContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_interaction_container;
      FrameLayout activityLiveRoomPadRoomInteractionContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomInteractionContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_main_video_container;
      FrameLayout activityLiveRoomPadRoomMainVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomMainVideoContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_ppt_container;
      FrameLayout activityLiveRoomPadRoomPptContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomPptContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_right_container;
      LinearLayout activityLiveRoomPadRoomRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomRightContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_top_container;
      FrameLayout activityLiveRoomPadRoomTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomTopContainer == null) {
        break missingId;
      }

      // Optional: not present in every configuration of this layout.
      LinearLayout activityLiveRoomPadRoomTopParent = ViewBindings.findChildViewById(rootView,
          R.id.activity_live_room_pad_room_top_parent);

      // The optional lookup above never set id, so id still holds the top container's id, but it
      // is overwritten here before any later break can report it.
      id = R.id.activity_live_room_pad_room_videos_container;
      FrameLayout activityLiveRoomPadRoomVideosContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomVideosContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_shop_container;
      FrameLayout activityLiveRoomPadShopContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadShopContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_shop_explain_container;
      FrameLayout activityLiveRoomPadShopExplainContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadShopExplainContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_ppt_manage;
      FrameLayout activityLiveRoomPptManage = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPptManage == null) {
        break missingId;
      }

      id = R.id.activity_live_room_red_packet_pad;
      FrameLayout activityLiveRoomRedPacketPad = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomRedPacketPad == null) {
        break missingId;
      }

      // No lookup happens here; a root that is not a ConstraintLayout throws ClassCastException at
      // this cast, after all earlier lookups have succeeded.
      ConstraintLayout activityLiveRoomRootContainer = (ConstraintLayout) rootView;

      id = R.id.activity_live_room_video_preview;
      FrameLayout activityLiveRoomVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomVideoPreview == null) {
        break missingId;
      }

      // BaseLayer is a project widget; like every other required child, it must be found and be of
      // this class, or bind fails.
      id = R.id.activity_live_toolbox;
      BaseLayer activityLiveToolbox = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveToolbox == null) {
        break missingId;
      }

      id = R.id.award_view;
      AwardView awardView = ViewBindings.findChildViewById(rootView, id);
      if (awardView == null) {
        break missingId;
      }

      id = R.id.bjy_live_activity_webview;
      ControllerWebView bjyLiveActivityWebview = ViewBindings.findChildViewById(rootView, id);
      if (bjyLiveActivityWebview == null) {
        break missingId;
      }

      // This is the last required check; passing it means every non-null argument below has been
      // found.
      id = R.id.msg_wall_tv;
      TextView msgWallTv = ViewBindings.findChildViewById(rootView, id);
      if (msgWallTv == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order exactly, because neighboring
      // parameters share types and a swap would still compile; rootView is cast again, giving the
      // same object that activityLiveRoomRootContainer holds.
      return new ActivityLiveRoomPadBinding((ConstraintLayout) rootView,
          activityClassEyeCareLayer, activityDialogTimerPad, activityLiveActiveContainer,
          activityLiveCountdownView, activityLiveRoomLotteryPad, activityLiveRoomPadBackground,
          activityLiveRoomPadRoomErrorContainer, activityLiveRoomPadRoomFullScreenContainer,
          activityLiveRoomPadRoomInteractionContainer, activityLiveRoomPadRoomMainVideoContainer,
          activityLiveRoomPadRoomPptContainer, activityLiveRoomPadRoomRightContainer,
          activityLiveRoomPadRoomTopContainer, activityLiveRoomPadRoomTopParent,
          activityLiveRoomPadRoomVideosContainer, activityLiveRoomPadShopContainer,
          activityLiveRoomPadShopExplainContainer, activityLiveRoomPptManage,
          activityLiveRoomRedPacketPad, activityLiveRoomRootContainer, activityLiveRoomVideoPreview,
          activityLiveToolbox, awardView, bjyLiveActivityWebview, msgWallTv);
    }
    // This line is reached only through a break, so id names the view that failed; getResourceName
    // turns the numeric id into its package:type/entry form, ending in id/award_view when the
    // award view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a dedicated exception type, so
    // callers that want to handle a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
