/*
 * Binds the red-packet fragment layout: a RelativeLayout root holding several nested
 * RelativeLayout sections, a ListView, a TransparentSurfaceView and many image and text views, all
 * exposed as typed final fields. bind resolves each child in field order. Three views are looked
 * up without checks and may stay null. Every other child is required, and binding stops with an
 * exception at the first one absent. One child is an included layout, stored as its own
 * UibaseWindowCommonTitleLayoutBinding rather than as a raw view.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.toolbox.redpacket.widget.TransparentSurfaceView;

public final class BjyBaseFragmentRedPacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nullable, unlike most fields: bind stores whatever the lookup returned, so callers must check
   * this field and the next two before use.
   */
  @Nullable
  public final AppCompatImageView baseRedPacketResultCloseIv;

  @Nullable
  public final View baseRedPacketResultDividerView;

  @Nullable
  public final TextView baseRedPacketResultTitleTv;

  @NonNull
  public final RelativeLayout bjyRedPacketResultContainer;

  @NonNull
  public final AppCompatImageView bjyRedPacketResultImg;

  @NonNull
  public final TextView bjyRedPacketResultMessage;

  @NonNull
  public final TextView bjyRedPacketResultRepublish;

  /**
   * Holds a binding object, not a View. bind builds it by passing the view found under
   * bjy_red_packet_result_title_container to that class's bind.
   */
  @NonNull
  public final UibaseWindowCommonTitleLayoutBinding bjyRedPacketResultTitleContainer;

  @NonNull
  public final TextView bjyRedPacketResultWatch;

  @NonNull
  public final ImageView btnRebPhbClose;

  @NonNull
  public final ImageView ivPhbBg;

  @NonNull
  public final ImageView ivRedNoneIcon;

  @NonNull
  public final ImageView ivRedNotIcon;

  @NonNull
  public final ImageView ivRedPacketBgStart;

  @NonNull
  public final ImageView ivRedPacketBgStartBubble;

  @NonNull
  public final LinearLayout llFragmentRedTitle;

  @NonNull
  public final LinearLayout llRedCredit;

  @NonNull
  public final ListView lvFragmentTop;

  @NonNull
  public final TextView redPocketGoTv;

  @NonNull
  public final RelativeLayout rlFragmentRedpacketPhb;

  @NonNull
  public final RelativeLayout rlFragmentRedpacketTime;

  @NonNull
  public final RelativeLayout rlLpUiRedpackNone;

  @NonNull
  public final RelativeLayout rlNotRed;

  /**
   * Same object as rootView and getRoot(); it is the layout root itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rlRedPacket;

  @NonNull
  public final RelativeLayout rlRedRob;

  @NonNull
  public final TransparentSurfaceView tsfRedPacket;

  @NonNull
  public final TextView tvRedHaveButton;

  @NonNull
  public final TextView tvRedNotNext;

  @NonNull
  public final TextView tvRedPacketTimeStart;

  @NonNull
  public final TextView tvRedRobCredit;

  /**
   * Takes views that are already resolved. Only bind calls it, so the non-null fields rely on
   * bind's checks, while the three nullable arguments pass through unchecked.
   */
  private BjyBaseFragmentRedPacketBinding(@NonNull RelativeLayout rootView,
      @Nullable AppCompatImageView baseRedPacketResultCloseIv,
      @Nullable View baseRedPacketResultDividerView, @Nullable TextView baseRedPacketResultTitleTv,
      @NonNull RelativeLayout bjyRedPacketResultContainer,
      @NonNull AppCompatImageView bjyRedPacketResultImg,
      @NonNull TextView bjyRedPacketResultMessage, @NonNull TextView bjyRedPacketResultRepublish,
      @NonNull UibaseWindowCommonTitleLayoutBinding bjyRedPacketResultTitleContainer,
      @NonNull TextView bjyRedPacketResultWatch, @NonNull ImageView btnRebPhbClose,
      @NonNull ImageView ivPhbBg, @NonNull ImageView ivRedNoneIcon,
      @NonNull ImageView ivRedNotIcon, @NonNull ImageView ivRedPacketBgStart,
      @NonNull ImageView ivRedPacketBgStartBubble, @NonNull LinearLayout llFragmentRedTitle,
      @NonNull LinearLayout llRedCredit, @NonNull ListView lvFragmentTop,
      @NonNull TextView redPocketGoTv, @NonNull RelativeLayout rlFragmentRedpacketPhb,
      @NonNull RelativeLayout rlFragmentRedpacketTime, @NonNull RelativeLayout rlLpUiRedpackNone,
      @NonNull RelativeLayout rlNotRed, @NonNull RelativeLayout rlRedPacket,
      @NonNull RelativeLayout rlRedRob, @NonNull TransparentSurfaceView tsfRedPacket,
      @NonNull TextView tvRedHaveButton, @NonNull TextView tvRedNotNext,
      @NonNull TextView tvRedPacketTimeStart, @NonNull TextView tvRedRobCredit) {
    this.rootView = rootView;
    this.baseRedPacketResultCloseIv = baseRedPacketResultCloseIv;
    this.baseRedPacketResultDividerView = baseRedPacketResultDividerView;
    this.baseRedPacketResultTitleTv = baseRedPacketResultTitleTv;
    this.bjyRedPacketResultContainer = bjyRedPacketResultContainer;
    this.bjyRedPacketResultImg = bjyRedPacketResultImg;
    this.bjyRedPacketResultMessage = bjyRedPacketResultMessage;
    this.bjyRedPacketResultRepublish = bjyRedPacketResultRepublish;
    this.bjyRedPacketResultTitleContainer = bjyRedPacketResultTitleContainer;
    this.bjyRedPacketResultWatch = bjyRedPacketResultWatch;
    this.btnRebPhbClose = btnRebPhbClose;
    this.ivPhbBg = ivPhbBg;
    this.ivRedNoneIcon = ivRedNoneIcon;
    this.ivRedNotIcon = ivRedNotIcon;
    this.ivRedPacketBgStart = ivRedPacketBgStart;
    this.ivRedPacketBgStartBubble = ivRedPacketBgStartBubble;
    this.llFragmentRedTitle = llFragmentRedTitle;
    this.llRedCredit = llRedCredit;
    this.lvFragmentTop = lvFragmentTop;
    this.redPocketGoTv = redPocketGoTv;
    this.rlFragmentRedpacketPhb = rlFragmentRedpacketPhb;
    this.rlFragmentRedpacketTime = rlFragmentRedpacketTime;
    this.rlLpUiRedpackNone = rlLpUiRedpackNone;
    this.rlNotRed = rlNotRed;
    this.rlRedPacket = rlRedPacket;
    this.rlRedRob = rlRedRob;
    this.tsfRedPacket = tsfRedPacket;
    this.tvRedHaveButton = tvRedHaveButton;
    this.tvRedNotNext = tvRedNotNext;
    this.tvRedPacketTimeStart = tvRedPacketTimeStart;
    this.tvRedRobCredit = tvRedRobCredit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static BjyBaseFragmentRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Delegates all child lookups to bind after inflating. With attachToParent true the parent must
   * not be null, because addView is called on it directly.
   */
  @NonNull
  public static BjyBaseFragmentRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_base_fragment_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on a view tree inflated elsewhere, as long as it has a RelativeLayout root and
   * contains every required id.
   */
  @NonNull
  public static BjyBaseFragmentRedPacketBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so when several required views are missing the exception names
    // the earliest. For example, with both iv_phb_bg and tv_red_not_next absent, it reports
    // iv_phb_bg.
    missingId: {
      // These three views are optional and may be absent from the layout.
      AppCompatImageView baseRedPacketResultCloseIv = ViewBindings.findChildViewById(rootView,
          R.id.base_red_packet_result_close_iv);

      View baseRedPacketResultDividerView = ViewBindings.findChildViewById(rootView,
          R.id.base_red_packet_result_divider_view);

      TextView baseRedPacketResultTitleTv = ViewBindings.findChildViewById(rootView,
          R.id.base_red_packet_result_title_tv);

      id = R.id.bjy_red_packet_result_container;
      // findChildViewById returns its generic type unchecked, so a view under this id that is not
      // a RelativeLayout throws ClassCastException at this assignment rather than the missing-view
      // exception; the same holds for each typed lookup below.
      RelativeLayout bjyRedPacketResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (bjyRedPacketResultContainer == null) {
        break missingId;
      }

      id = R.id.bjy_red_packet_result_img;
      AppCompatImageView bjyRedPacketResultImg = ViewBindings.findChildViewById(rootView, id);
      if (bjyRedPacketResultImg == null) {
        break missingId;
      }

      id = R.id.bjy_red_packet_result_message;
      TextView bjyRedPacketResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (bjyRedPacketResultMessage == null) {
        break missingId;
      }

      id = R.id.bjy_red_packet_result_republish;
      TextView bjyRedPacketResultRepublish = ViewBindings.findChildViewById(rootView, id);
      if (bjyRedPacketResultRepublish == null) {
        break missingId;
      }

      id = R.id.bjy_red_packet_result_title_container;
      // Found as a plain View because only its presence is checked here; typed access to its
      // contents comes from the wrapper binding built on the next step.
      View bjyRedPacketResultTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bjyRedPacketResultTitleContainer == null) {
        break missingId;
      }
      // The null check above runs first, so this bind always receives a real view. The resulting
      // binding, not the raw View, is what the constructor stores.
      UibaseWindowCommonTitleLayoutBinding binnjyRedPacketResultTitleContainer = UibaseWindowCommonTitleLayoutBinding.bind(bjyRedPacketResultTitleContainer);

      id = R.id.bjy_red_packet_result_watch;
      TextView bjyRedPacketResultWatch = ViewBindings.findChildViewById(rootView, id);
      if (bjyRedPacketResultWatch == null) {
        break missingId;
      }

      id = R.id.btn_reb_phb_close;
      ImageView btnRebPhbClose = ViewBindings.findChildViewById(rootView, id);
      if (btnRebPhbClose == null) {
        break missingId;
      }

      id = R.id.iv_phb_bg;
      ImageView ivPhbBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPhbBg == null) {
        break missingId;
      }

      id = R.id.iv_red_none_icon;
      ImageView ivRedNoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRedNoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_red_not_icon;
      ImageView ivRedNotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRedNotIcon == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_bg_start;
      ImageView ivRedPacketBgStart = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacketBgStart == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_bg_start_bubble;
      ImageView ivRedPacketBgStartBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacketBgStartBubble == null) {
        break missingId;
      }

      id = R.id.ll_fragment_red_title;
      LinearLayout llFragmentRedTitle = ViewBindings.findChildViewById(rootView, id);
      if (llFragmentRedTitle == null) {
        break missingId;
      }

      id = R.id.ll_red_credit;
      LinearLayout llRedCredit = ViewBindings.findChildViewById(rootView, id);
      if (llRedCredit == null) {
        break missingId;
      }

      id = R.id.lv_fragment_top;
      ListView lvFragmentTop = ViewBindings.findChildViewById(rootView, id);
      if (lvFragmentTop == null) {
        break missingId;
      }

      id = R.id.red_pocket_go_tv;
      TextView redPocketGoTv = ViewBindings.findChildViewById(rootView, id);
      if (redPocketGoTv == null) {
        break missingId;
      }

      id = R.id.rl_fragment_redpacket_phb;
      RelativeLayout rlFragmentRedpacketPhb = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentRedpacketPhb == null) {
        break missingId;
      }

      id = R.id.rl_fragment_redpacket_time;
      RelativeLayout rlFragmentRedpacketTime = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentRedpacketTime == null) {
        break missingId;
      }

      id = R.id.rl_lp_ui_redpack_none;
      RelativeLayout rlLpUiRedpackNone = ViewBindings.findChildViewById(rootView, id);
      if (rlLpUiRedpackNone == null) {
        break missingId;
      }

      id = R.id.rl_not_red;
      RelativeLayout rlNotRed = ViewBindings.findChildViewById(rootView, id);
      if (rlNotRed == null) {
        break missingId;
      }

      // The root is taken by a cast, not a lookup, and id keeps its previous value. A root of
      // another type fails with ClassCastException, not the missing-view exception.
      RelativeLayout rlRedPacket = (RelativeLayout) rootView;

      id = R.id.rl_red_rob;
      RelativeLayout rlRedRob = ViewBindings.findChildViewById(rootView, id);
      if (rlRedRob == null) {
        break missingId;
      }

      id = R.id.tsf_red_packet;
      TransparentSurfaceView tsfRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tsfRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_red_have_button;
      TextView tvRedHaveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRedHaveButton == null) {
        break missingId;
      }

      id = R.id.tv_red_not_next;
      TextView tvRedNotNext = ViewBindings.findChildViewById(rootView, id);
      if (tvRedNotNext == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_time_start;
      TextView tvRedPacketTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_red_rob_credit;
      TextView tvRedRobCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvRedRobCredit == null) {
        break missingId;
      }

      // rlRedPacket is passed twice, as rootView and as its own field, so getRoot() and
      // rlRedPacket return the same RelativeLayout.
      return new BjyBaseFragmentRedPacketBinding(rlRedPacket, baseRedPacketResultCloseIv,
          baseRedPacketResultDividerView, baseRedPacketResultTitleTv, bjyRedPacketResultContainer,
          bjyRedPacketResultImg, bjyRedPacketResultMessage, bjyRedPacketResultRepublish,
          binnjyRedPacketResultTitleContainer, bjyRedPacketResultWatch, btnRebPhbClose, ivPhbBg,
          ivRedNoneIcon, ivRedNotIcon, ivRedPacketBgStart, ivRedPacketBgStartBubble,
          llFragmentRedTitle, llRedCredit, lvFragmentTop, redPocketGoTv, rlFragmentRedpacketPhb,
          rlFragmentRedpacketTime, rlLpUiRedpackNone, rlNotRed, rlRedPacket, rlRedRob,
          tsfRedPacket, tvRedHaveButton, tvRedNotNext, tvRedPacketTimeStart, tvRedRobCredit);
    }
    // Reached only through a break. id names the required lookup that returned null, and
    // getResourceName turns it into a name of the form package:id/rl_red_rob for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
