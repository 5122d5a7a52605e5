/*
 * Holds typed references to the views of the live show activity layout, so callers reach them
 * through fields instead of repeated id lookups. Either inflate method builds the tree from
 * R.layout.bjy_show_activity_live_show and passes its root to bind. bind looks up each required id
 * in a fixed order and wraps three included sections in their own binding objects. It then either
 * returns a fully populated instance or throws, naming the first id it could not find. Instances
 * are read-only after construction, and getRoot hands out the top ConstraintLayout for display.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.view.CustomerGiftView;
import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout;
import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryCommandBubbleView;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;

/**
 * All fields are final and set once by the private constructor, so a binding never points at a
 * different view after bind returns.
 */
public final class BjyShowActivityLiveShowBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot; bind casts the view it
   * receives to this type, so a layout whose root is another kind of view fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activeContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomErrorContainer;

  @NonNull
  public final View backBackgroundView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final ControllerWebView bjyShowActivityWebview;

  @NonNull
  public final Button btnStartClass;

  @NonNull
  public final ClearScreenLayout clearScreenContainer;

  @NonNull
  public final ConstraintLayout dragContainer;

  @NonNull
  public final FrameLayout dynamicGiftEffectsContainer;

  @NonNull
  public final TextView exitClearedTv;

  /**
   * An included layout kept as its own binding: bind finds its root view by id and hands it to
   * that class's bind, so its inner views are reached through this object.
   */
  @NonNull
  public final BjyShowActivityFeatureContainerBinding featureContainer;

  @NonNull
  public final FrameLayout fullContainer;

  @NonNull
  public final LinearLayout giftContainer;

  @NonNull
  public final CustomerGiftView giftView;

  @NonNull
  public final BaseLayer liveShowToolboxWindowLayer;

  @NonNull
  public final FrameLayout lotteryAnimContainer;

  @NonNull
  public final LotteryCommandBubbleView lotteryContainer;

  @NonNull
  public final FrameLayout mainVideoContainer;

  /**
   * Another included layout, bound the same way as featureContainer.
   */
  @NonNull
  public final BjyShowLayoutPlaceholderBinding placeHolderContainer;

  @NonNull
  public final FrameLayout pptContainer;

  @NonNull
  public final FrameLayout productExplainContainer;

  @NonNull
  public final FrameLayout shopContainer;

  @NonNull
  public final FrameLayout tempContainer;

  /**
   * The header include, also wrapped in its own binding rather than kept as a bare view.
   */
  @NonNull
  public final BjyShowLayoutHeaderBinding topHeaderLayout;

  private BjyShowActivityLiveShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activeContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomErrorContainer, @NonNull View backBackgroundView,
      @NonNull AppCompatImageView backIv, @NonNull ControllerWebView bjyShowActivityWebview,
      @NonNull Button btnStartClass, @NonNull ClearScreenLayout clearScreenContainer,
      @NonNull ConstraintLayout dragContainer,
      @NonNull FrameLayout dynamicGiftEffectsContainer, @NonNull TextView exitClearedTv,
      @NonNull BjyShowActivityFeatureContainerBinding featureContainer,
      @NonNull FrameLayout fullContainer, @NonNull LinearLayout giftContainer,
      @NonNull CustomerGiftView giftView, @NonNull BaseLayer liveShowToolboxWindowLayer,
      @NonNull FrameLayout lotteryAnimContainer, @NonNull LotteryCommandBubbleView lotteryContainer,
      @NonNull FrameLayout mainVideoContainer,
      @NonNull BjyShowLayoutPlaceholderBinding placeHolderContainer,
      @NonNull FrameLayout pptContainer, @NonNull FrameLayout productExplainContainer,
      @NonNull FrameLayout shopContainer, @NonNull FrameLayout tempContainer,
      @NonNull BjyShowLayoutHeaderBinding topHeaderLayout) {
    this.rootView = rootView;
    this.activeContainer = activeContainer;
    this.activityLiveRoomPadRoomErrorContainer = activityLiveRoomPadRoomErrorContainer;
    this.backBackgroundView = backBackgroundView;
    this.backIv = backIv;
    this.bjyShowActivityWebview = bjyShowActivityWebview;
    this.btnStartClass = btnStartClass;
    this.clearScreenContainer = clearScreenContainer;
    this.dragContainer = dragContainer;
    this.dynamicGiftEffectsContainer = dynamicGiftEffectsContainer;
    this.exitClearedTv = exitClearedTv;
    this.featureContainer = featureContainer;
    this.fullContainer = fullContainer;
    this.giftContainer = giftContainer;
    this.giftView = giftView;
    this.liveShowToolboxWindowLayer = liveShowToolboxWindowLayer;
    this.lotteryAnimContainer = lotteryAnimContainer;
    this.lotteryContainer = lotteryContainer;
    this.mainVideoContainer = mainVideoContainer;
    this.placeHolderContainer = placeHolderContainer;
    this.pptContainer = pptContainer;
    this.productExplainContainer = productExplainContainer;
    this.shopContainer = shopContainer;
    this.tempContainer = tempContainer;
    this.topHeaderLayout = topHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root each time; nothing is re-inflated.
    return rootView;
  }

  @NonNull
  public static BjyShowActivityLiveShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowActivityLiveShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a given parent only supplies layout params, and the returned
    // view stays the layout's own root instead of the parent, with attaching done explicitly
    // below.
    View root = inflater.inflate(R.layout.bjy_show_activity_live_show, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null because addView
      // is called on it directly.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static BjyShowActivityLiveShowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The block ends in a return, so control reaches the lines after it only through a break, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.activeContainer;
      // Each lookup searches below rootView by id; the order decides which id gets reported, since
      // the first null ends the search.
      LinearLayout activeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_error_container;
      FrameLayout activityLiveRoomPadRoomErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomErrorContainer == null) {
        break missingId;
      }

      id = R.id.back_background_view;
      View backBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backBackgroundView == null) {
        break missingId;
      }

      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bjy_show_activity_webview;
      ControllerWebView bjyShowActivityWebview = ViewBindings.findChildViewById(rootView, id);
      if (bjyShowActivityWebview == null) {
        break missingId;
      }

      id = R.id.btnStartClass;
      Button btnStartClass = ViewBindings.findChildViewById(rootView, id);
      if (btnStartClass == null) {
        break missingId;
      }

      id = R.id.clearScreenContainer;
      ClearScreenLayout clearScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenContainer == null) {
        break missingId;
      }

      id = R.id.dragContainer;
      ConstraintLayout dragContainer = ViewBindings.findChildViewById(rootView, id);
      if (dragContainer == null) {
        break missingId;
      }

      id = R.id.dynamic_gift_effects_container;
      FrameLayout dynamicGiftEffectsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicGiftEffectsContainer == null) {
        break missingId;
      }

      id = R.id.exitClearedTv;
      TextView exitClearedTv = ViewBindings.findChildViewById(rootView, id);
      if (exitClearedTv == null) {
        break missingId;
      }

      id = R.id.featureContainer;
      // Looked up as a plain View because the included layout's root is bound next by its own
      // binding class.
      View featureContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureContainer == null) {
        break missingId;
      }
      // Done inline before the remaining lookups, so anything this call throws stops bind before
      // full_container is checked.
      BjyShowActivityFeatureContainerBinding binding_featureContainer = BjyShowActivityFeatureContainerBinding.bind(featureContainer);

      id = R.id.full_container;
      FrameLayout fullContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullContainer == null) {
        break missingId;
      }

      id = R.id.giftContainer;
      LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.giftView;
      CustomerGiftView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.live_show_toolbox_window_layer;
      BaseLayer liveShowToolboxWindowLayer = ViewBindings.findChildViewById(rootView, id);
      if (liveShowToolboxWindowLayer == null) {
        break missingId;
      }

      id = R.id.lottery_anim_container;
      FrameLayout lotteryAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryAnimContainer == null) {
        break missingId;
      }

      id = R.id.lottery_container;
      LotteryCommandBubbleView lotteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryContainer == null) {
        break missingId;
      }

      id = R.id.mainVideoContainer;
      FrameLayout mainVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainVideoContainer == null) {
        break missingId;
      }

      id = R.id.placeHolderContainer;
      View placeHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderContainer == null) {
        break missingId;
      }
      BjyShowLayoutPlaceholderBinding binding_placeHolderContainer = BjyShowLayoutPlaceholderBinding.bind(placeHolderContainer);

      id = R.id.pptContainer;
      FrameLayout pptContainer = ViewBindings.findChildViewById(rootView, id);
      if (pptContainer == null) {
        break missingId;
      }

      id = R.id.productExplainContainer;
      FrameLayout productExplainContainer = ViewBindings.findChildViewById(rootView, id);
      if (productExplainContainer == null) {
        break missingId;
      }

      id = R.id.shopContainer;
      FrameLayout shopContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopContainer == null) {
        break missingId;
      }

      id = R.id.tempContainer;
      FrameLayout tempContainer = ViewBindings.findChildViewById(rootView, id);
      if (tempContainer == null) {
        break missingId;
      }

      id = R.id.top_header_layout;
      View topHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderLayout == null) {
        break missingId;
      }
      BjyShowLayoutHeaderBinding binding_topHeaderLayout = BjyShowLayoutHeaderBinding.bind(topHeaderLayout);

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // id was found.
      return new BjyShowActivityLiveShowBinding((ConstraintLayout) rootView, activeContainer,
          activityLiveRoomPadRoomErrorContainer, backBackgroundView, backIv,
          bjyShowActivityWebview, btnStartClass, clearScreenContainer, dragContainer,
          dynamicGiftEffectsContainer, exitClearedTv, binding_featureContainer, fullContainer,
          giftContainer, giftView, liveShowToolboxWindowLayer, lotteryAnimContainer,
          lotteryContainer, mainVideoContainer, binding_placeHolderContainer, pptContainer,
          productExplainContainer, shopContainer, tempContainer, binding_topHeaderLayout);
    }
    // Example: if back_iv is absent, the first three lookups pass and the fourth breaks, leaving
    // id equal to R.id.back_iv; getResourceName turns it into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
