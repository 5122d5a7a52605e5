/*
 * Gives typed access to the views of the bjy_ee_activity_live_room layout. inflate builds the
 * layout and hands its root to bind. bind looks up each required view id beneath that root in a
 * fixed order. If all are found, it passes them to the private constructor; otherwise it stops at
 * the first id it cannot find and throws a NullPointerException naming it. The object holds only
 * final references, so each public field stays set to the same view for the binding's lifetime.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryCommandBubbleView;
import com.baijiayun.liveuibase.widgets.AwardView;
import com.baijiayun.liveuibase.widgets.DragFrameLayout;
import com.baijiayun.liveuibase.widgets.LiveCountdownView;
import com.baijiayun.liveuiee.R;
import com.baijiayun.liveuiee.widget.ClickFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class BjyEeActivityLiveRoomBinding implements ViewBinding {
  /**
   * The view passed to bind and returned unchanged by getRoot. It is also stored a second time as
   * activityLiveEeRoomRootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View activityClassEyeCareLayer;

  @NonNull
  public final DragFrameLayout activityDialogTimerPad;

  @NonNull
  public final LiveCountdownView activityLiveCountdownView;

  /**
   * Same object as rootView: bind puts the root itself into this field instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout activityLiveEeRoomRootContainer;

  @NonNull
  public final FrameLayout activityLiveRoomLotteryPad;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomErrorContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadShopContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadShopExplainContainer;

  @NonNull
  public final AwardView awardView;

  @NonNull
  public final FrameLayout branchHallFragmentContainer;

  @NonNull
  public final FrameLayout discussionFragmentContainer;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final FrameLayout interactionFragmentContainer;

  @NonNull
  public final BaseLayer liveAnswerLayer;

  @NonNull
  public final BaseLayer liveToolboxLayer;

  @NonNull
  public final FrameLayout liveToolboxShadowContainer;

  @NonNull
  public final LotteryCommandBubbleView lotteryCommandBubbleView;

  /**
   * Typed as the module's ClickFrameLayout, so main_video_fragment_container in the layout must be
   * that class. Another view type fails in bind with a ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  public final ClickFrameLayout mainVideoFragmentContainer;

  @NonNull
  public final AppCompatImageView moreItemIv;

  @NonNull
  public final TextView msgWallTv;

  @NonNull
  public final BaseLayer responderButtonContainer;

  @NonNull
  public final TextView roomTitleTv;

  /**
   * Like every field here, this view is required: if the layout lacks shop_menu_iv, bind throws
   * instead of leaving the field null.
   */
  @NonNull
  public final SVGAImageView shopMenuIv;

  @NonNull
  public final FrameLayout speakContainer;

  @NonNull
  public final RelativeLayout timerShowyContainer;

  @NonNull
  public final FrameLayout toolsFragmentContainer;

  /**
   * Reached only from bind, which has already checked every argument for null, so the constructor
   * just stores them.
   */
  private BjyEeActivityLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View activityClassEyeCareLayer, @NonNull DragFrameLayout activityDialogTimerPad,
      @NonNull LiveCountdownView activityLiveCountdownView,
      @NonNull ConstraintLayout activityLiveEeRoomRootContainer,
      @NonNull FrameLayout activityLiveRoomLotteryPad,
      @NonNull FrameLayout activityLiveRoomPadRoomErrorContainer,
      @NonNull FrameLayout activityLiveRoomPadShopContainer,
      @NonNull FrameLayout activityLiveRoomPadShopExplainContainer, @NonNull AwardView awardView,
      @NonNull FrameLayout branchHallFragmentContainer,
      @NonNull FrameLayout discussionFragmentContainer, @NonNull FrameLayout fullscreenContainer,
      @NonNull FrameLayout interactionFragmentContainer, @NonNull BaseLayer liveAnswerLayer,
      @NonNull BaseLayer liveToolboxLayer, @NonNull FrameLayout liveToolboxShadowContainer,
      @NonNull LotteryCommandBubbleView lotteryCommandBubbleView,
      @NonNull ClickFrameLayout mainVideoFragmentContainer, @NonNull AppCompatImageView moreItemIv,
      @NonNull TextView msgWallTv, @NonNull BaseLayer responderButtonContainer,
      @NonNull TextView roomTitleTv, @NonNull SVGAImageView shopMenuIv,
      @NonNull FrameLayout speakContainer, @NonNull RelativeLayout timerShowyContainer,
      @NonNull FrameLayout toolsFragmentContainer) {
    this.rootView = rootView;
    this.activityClassEyeCareLayer = activityClassEyeCareLayer;
    this.activityDialogTimerPad = activityDialogTimerPad;
    this.activityLiveCountdownView = activityLiveCountdownView;
    this.activityLiveEeRoomRootContainer = activityLiveEeRoomRootContainer;
    this.activityLiveRoomLotteryPad = activityLiveRoomLotteryPad;
    this.activityLiveRoomPadRoomErrorContainer = activityLiveRoomPadRoomErrorContainer;
    this.activityLiveRoomPadShopContainer = activityLiveRoomPadShopContainer;
    this.activityLiveRoomPadShopExplainContainer = activityLiveRoomPadShopExplainContainer;
    this.awardView = awardView;
    this.branchHallFragmentContainer = branchHallFragmentContainer;
    this.discussionFragmentContainer = discussionFragmentContainer;
    this.fullscreenContainer = fullscreenContainer;
    this.interactionFragmentContainer = interactionFragmentContainer;
    this.liveAnswerLayer = liveAnswerLayer;
    this.liveToolboxLayer = liveToolboxLayer;
    this.liveToolboxShadowContainer = liveToolboxShadowContainer;
    this.lotteryCommandBubbleView = lotteryCommandBubbleView;
    this.mainVideoFragmentContainer = mainVideoFragmentContainer;
    this.moreItemIv = moreItemIv;
    this.msgWallTv = msgWallTv;
    this.responderButtonContainer = responderButtonContainer;
    this.roomTitleTv = roomTitleTv;
    this.shopMenuIv = shopMenuIv;
    this.speakContainer = speakContainer;
    this.timerShowyContainer = timerShowyContainer;
    this.toolsFragmentContainer = toolsFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // bind has already cast this view successfully, so callers get it as a ConstraintLayout
    // without casting.
    return rootView;
  }

  @NonNull
  public static BjyEeActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEeActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand, so root is the layout's
    // own top view. Inflating with true would return the parent instead. A given parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.bjy_ee_activity_live_room, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyEeActivityLiveRoomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path below with the id of the missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, if both award_view and
      // speak_container are absent, the exception names award_view because it is checked first.
      id = R.id.activity_class_eye_care_layer;
      // findChildViewById searches beneath rootView, and its generic result is cast to the local's
      // type. A view of the wrong class therefore throws ClassCastException and never reaches the
      // missing-view path.
      View activityClassEyeCareLayer = ViewBindings.findChildViewById(rootView, id);
      if (activityClassEyeCareLayer == null) {
        break missingId;
      }

      id = R.id.activity_dialog_timer_pad;
      DragFrameLayout activityDialogTimerPad = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogTimerPad == null) {
        break missingId;
      }

      id = R.id.activity_live_countdown_view;
      LiveCountdownView activityLiveCountdownView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveCountdownView == null) {
        break missingId;
      }

      // The root itself fills this field, with no lookup. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, and only after the three lookups above have succeeded.
      ConstraintLayout activityLiveEeRoomRootContainer = (ConstraintLayout) rootView;

      id = R.id.activity_live_room_lottery_pad;
      FrameLayout activityLiveRoomLotteryPad = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomLotteryPad == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_error_container;
      FrameLayout activityLiveRoomPadRoomErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomErrorContainer == null) {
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

      id = R.id.award_view;
      AwardView awardView = ViewBindings.findChildViewById(rootView, id);
      if (awardView == null) {
        break missingId;
      }

      id = R.id.branch_hall_fragment_container;
      FrameLayout branchHallFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (branchHallFragmentContainer == null) {
        break missingId;
      }

      id = R.id.discussion_fragment_container;
      FrameLayout discussionFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (discussionFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_container;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.interaction_fragment_container;
      FrameLayout interactionFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactionFragmentContainer == null) {
        break missingId;
      }

      id = R.id.live_answer_layer;
      BaseLayer liveAnswerLayer = ViewBindings.findChildViewById(rootView, id);
      if (liveAnswerLayer == null) {
        break missingId;
      }

      id = R.id.live_toolbox_layer;
      BaseLayer liveToolboxLayer = ViewBindings.findChildViewById(rootView, id);
      if (liveToolboxLayer == null) {
        break missingId;
      }

      id = R.id.live_toolbox_shadow_container;
      FrameLayout liveToolboxShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveToolboxShadowContainer == null) {
        break missingId;
      }

      id = R.id.lottery_command_bubble_view;
      LotteryCommandBubbleView lotteryCommandBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryCommandBubbleView == null) {
        break missingId;
      }

      id = R.id.main_video_fragment_container;
      ClickFrameLayout mainVideoFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainVideoFragmentContainer == null) {
        break missingId;
      }

      id = R.id.more_item_iv;
      AppCompatImageView moreItemIv = ViewBindings.findChildViewById(rootView, id);
      if (moreItemIv == null) {
        break missingId;
      }

      id = R.id.msg_wall_tv;
      TextView msgWallTv = ViewBindings.findChildViewById(rootView, id);
      if (msgWallTv == null) {
        break missingId;
      }

      id = R.id.responder_button_container;
      BaseLayer responderButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (responderButtonContainer == null) {
        break missingId;
      }

      id = R.id.room_title_tv;
      TextView roomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleTv == null) {
        break missingId;
      }

      id = R.id.shop_menu_iv;
      SVGAImageView shopMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (shopMenuIv == null) {
        break missingId;
      }

      id = R.id.speak_container;
      FrameLayout speakContainer = ViewBindings.findChildViewById(rootView, id);
      if (speakContainer == null) {
        break missingId;
      }

      id = R.id.timer_showy_container;
      RelativeLayout timerShowyContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerShowyContainer == null) {
        break missingId;
      }

      id = R.id.tools_fragment_container;
      FrameLayout toolsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsFragmentContainer == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again and passed both
      // as the binding root and as activityLiveEeRoomRootContainer.
      return new BjyEeActivityLiveRoomBinding((ConstraintLayout) rootView,
          activityClassEyeCareLayer, activityDialogTimerPad, activityLiveCountdownView,
          activityLiveEeRoomRootContainer, activityLiveRoomLotteryPad,
          activityLiveRoomPadRoomErrorContainer, activityLiveRoomPadShopContainer,
          activityLiveRoomPadShopExplainContainer, awardView, branchHallFragmentContainer,
          discussionFragmentContainer, fullscreenContainer, interactionFragmentContainer,
          liveAnswerLayer, liveToolboxLayer, liveToolboxShadowContainer, lotteryCommandBubbleView,
          mainVideoFragmentContainer, moreItemIv, msgWallTv, responderButtonContainer, roomTitleTv,
          shopMenuIv, speakContainer, timerShowyContainer, toolsFragmentContainer);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the package:id/name form, so the message names the view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
