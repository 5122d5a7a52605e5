/*
 * Holds typed references to the root ConstraintLayout and thirteen child views of the
 * feature-container layout. inflate builds the view tree from
 * R.layout.bjy_show_activity_feature_container and hands it to bind. bind looks up every child by
 * id and constructs the binding only when all of them are present. A missing child makes bind
 * throw an exception naming the first absent id, so renaming or removing an id in the layout fails
 * at bind time rather than leaving a null field.
 */
package com.baijiayun.liveshow.ui.databinding;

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

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveuibase.liveshow.like.TCHeartLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class BjyShowActivityFeatureContainerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView callManageIc;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final AppCompatImageView giftMenuIv;

  @NonNull
  public final TCHeartLayout heartLayout;

  @NonNull
  public final TextView likeCountTv;

  @NonNull
  public final SVGAImageView likeMenuIv;

  @NonNull
  public final AppCompatImageView menuIv;

  @NonNull
  public final AppCompatImageView openChatIv;

  @NonNull
  public final RelativeLayout openChatRl;

  @NonNull
  public final SVGAImageView shopMenuIv;

  @NonNull
  public final AppCompatImageView speakApplyIv;

  @NonNull
  public final TextView speakApplyNumberTv;

  @NonNull
  public final TextView speakMessage;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private BjyShowActivityFeatureContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView callManageIc, @NonNull FrameLayout chatContainer,
      @NonNull AppCompatImageView giftMenuIv, @NonNull TCHeartLayout heartLayout,
      @NonNull TextView likeCountTv, @NonNull SVGAImageView likeMenuIv,
      @NonNull AppCompatImageView menuIv, @NonNull AppCompatImageView openChatIv,
      @NonNull RelativeLayout openChatRl, @NonNull SVGAImageView shopMenuIv,
      @NonNull AppCompatImageView speakApplyIv, @NonNull TextView speakApplyNumberTv,
      @NonNull TextView speakMessage) {
    this.rootView = rootView;
    this.callManageIc = callManageIc;
    this.chatContainer = chatContainer;
    this.giftMenuIv = giftMenuIv;
    this.heartLayout = heartLayout;
    this.likeCountTv = likeCountTv;
    this.likeMenuIv = likeMenuIv;
    this.menuIv = menuIv;
    this.openChatIv = openChatIv;
    this.openChatRl = openChatRl;
    this.shopMenuIv = shopMenuIv;
    this.speakApplyIv = speakApplyIv;
    this.speakApplyNumberTv = speakApplyNumberTv;
    this.speakMessage = speakMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowActivityFeatureContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means layout params on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowActivityFeatureContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand afterwards. This
    // keeps root as the layout's own root rather than the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.bjy_show_activity_feature_container, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowActivityFeatureContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labelled block lets any failed lookup break out while id still holds the id that failed.
    // Only a full run of lookups returns from inside the block.
    missingId: {
      id = R.id.call_manage_ic;
      // The generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException.
      AppCompatImageView callManageIc = ViewBindings.findChildViewById(rootView, id);
      if (callManageIc == null) {
        break missingId;
      }

      id = R.id.chatContainer;
      FrameLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.gift_menu_iv;
      AppCompatImageView giftMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (giftMenuIv == null) {
        break missingId;
      }

      id = R.id.heartLayout;
      TCHeartLayout heartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.like_count_tv;
      TextView likeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTv == null) {
        break missingId;
      }

      id = R.id.like_menu_iv;
      SVGAImageView likeMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (likeMenuIv == null) {
        break missingId;
      }

      id = R.id.menu_iv;
      AppCompatImageView menuIv = ViewBindings.findChildViewById(rootView, id);
      if (menuIv == null) {
        break missingId;
      }

      id = R.id.open_chat_iv;
      AppCompatImageView openChatIv = ViewBindings.findChildViewById(rootView, id);
      if (openChatIv == null) {
        break missingId;
      }

      id = R.id.open_chat_rl;
      RelativeLayout openChatRl = ViewBindings.findChildViewById(rootView, id);
      if (openChatRl == null) {
        break missingId;
      }

      id = R.id.shop_menu_iv;
      SVGAImageView shopMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (shopMenuIv == null) {
        break missingId;
      }

      id = R.id.speak_apply_iv;
      AppCompatImageView speakApplyIv = ViewBindings.findChildViewById(rootView, id);
      if (speakApplyIv == null) {
        break missingId;
      }

      id = R.id.speak_apply_number_tv;
      TextView speakApplyNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (speakApplyNumberTv == null) {
        break missingId;
      }

      id = R.id.speakMessage;
      TextView speakMessage = ViewBindings.findChildViewById(rootView, id);
      if (speakMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException once all the children are found.
      return new BjyShowActivityFeatureContainerBinding((ConstraintLayout) rootView, callManageIc,
          chatContainer, giftMenuIv, heartLayout, likeCountTv, likeMenuIv, menuIv, openChatIv,
          openChatRl, shopMenuIv, speakApplyIv, speakApplyNumberTv, speakMessage);
    }
    // getResourceName gives the full name in package:type/entry form for the message, for example
    // ending in id/speak_apply_iv if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
