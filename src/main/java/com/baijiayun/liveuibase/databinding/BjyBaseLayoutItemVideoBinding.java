/*
 * Binds the video item layout to typed fields. These cover two ViewStubs for a cover view and a
 * screen share view, an award group with an icon and count, a CDN resolution label, the local
 * speaker avatar and name, a loading group, and a status placeholder group. Both inflate overloads
 * build the tree from R.layout.bjy_base_layout_item_video and end in bind. bind looks up all
 * thirteen views under the ConstraintLayout root and throws on the first that is absent. The stub
 * fields are taken once, at bind time, so bind must run while both stubs are still in the tree.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseLayoutItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the stub found when bind ran. ViewStub.inflate replaces the stub in its parent, so
   * after inflation this field still points to the detached stub and not to the inflated view.
   */
  @NonNull
  public final ViewStub coverViewStub;

  @NonNull
  public final LinearLayout itemAwardContainer;

  @NonNull
  public final TextView itemAwardCount;

  @NonNull
  public final AppCompatImageView itemAwardIcon;

  @NonNull
  public final TextView itemCdnResolution;

  @NonNull
  public final FrameLayout itemLocalSpeakerAvatarContainer;

  @NonNull
  public final TextView itemLocalSpeakerName;

  @NonNull
  public final LinearLayout itemSpeakSpeakerLoadingContainer;

  @NonNull
  public final ImageView itemSpeakSpeakerLoadingImg;

  @NonNull
  public final TextView itemSpeakSpeakerLoadingTip;

  @NonNull
  public final ImageView itemStatusPlaceholderIv;

  @NonNull
  public final LinearLayout itemStatusPlaceholderLl;

  @NonNull
  public final TextView itemStatusPlaceholderTv;

  /**
   * Has the same lifecycle as coverViewStub. Calling bind again on a tree whose screen share stub
   * was already inflated would fail at this lookup and throw.
   */
  @NonNull
  public final ViewStub screenShareStub;

  /**
   * Private; only bind calls it, with views that have each passed a null check.
   */
  private BjyBaseLayoutItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub coverViewStub, @NonNull LinearLayout itemAwardContainer,
      @NonNull TextView itemAwardCount, @NonNull AppCompatImageView itemAwardIcon,
      @NonNull TextView itemCdnResolution,
      @NonNull FrameLayout itemLocalSpeakerAvatarContainer,
      @NonNull TextView itemLocalSpeakerName,
      @NonNull LinearLayout itemSpeakSpeakerLoadingContainer,
      @NonNull ImageView itemSpeakSpeakerLoadingImg,
      @NonNull TextView itemSpeakSpeakerLoadingTip, @NonNull ImageView itemStatusPlaceholderIv,
      @NonNull LinearLayout itemStatusPlaceholderLl, @NonNull TextView itemStatusPlaceholderTv,
      @NonNull ViewStub screenShareStub) {
    this.rootView = rootView;
    this.coverViewStub = coverViewStub;
    this.itemAwardContainer = itemAwardContainer;
    this.itemAwardCount = itemAwardCount;
    this.itemAwardIcon = itemAwardIcon;
    this.itemCdnResolution = itemCdnResolution;
    this.itemLocalSpeakerAvatarContainer = itemLocalSpeakerAvatarContainer;
    this.itemLocalSpeakerName = itemLocalSpeakerName;
    this.itemSpeakSpeakerLoadingContainer = itemSpeakSpeakerLoadingContainer;
    this.itemSpeakSpeakerLoadingImg = itemSpeakSpeakerLoadingImg;
    this.itemSpeakSpeakerLoadingTip = itemSpeakSpeakerLoadingTip;
    this.itemStatusPlaceholderIv = itemStatusPlaceholderIv;
    this.itemStatusPlaceholderLl = itemStatusPlaceholderLl;
    this.itemStatusPlaceholderTv = itemStatusPlaceholderTv;
    this.screenShareStub = screenShareStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only shapes the layout params. With
    // attachToParent true, addView needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.bjy_base_layout_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLayoutItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so the first missing view in this order is the one
    // reported. For example, if the award icon and the placeholder text are both absent, the
    // icon's ID is reported because it is checked earlier. Only a run in which all thirteen views
    // are found reaches the return.
    missingId: {
      // The stubs are found by their own IDs, so this lookup succeeds only while the stub is
      // uninflated and still in the hierarchy.
      id = R.id.cover_view_stub;
      ViewStub coverViewStub = ViewBindings.findChildViewById(rootView, id);
      if (coverViewStub == null) {
        break missingId;
      }

      id = R.id.item_award_container;
      LinearLayout itemAwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemAwardContainer == null) {
        break missingId;
      }

      id = R.id.item_award_count;
      TextView itemAwardCount = ViewBindings.findChildViewById(rootView, id);
      if (itemAwardCount == null) {
        break missingId;
      }

      id = R.id.item_award_icon;
      AppCompatImageView itemAwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAwardIcon == null) {
        break missingId;
      }

      id = R.id.item_cdn_resolution;
      TextView itemCdnResolution = ViewBindings.findChildViewById(rootView, id);
      if (itemCdnResolution == null) {
        break missingId;
      }

      id = R.id.item_local_speaker_avatar_container;
      FrameLayout itemLocalSpeakerAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalSpeakerAvatarContainer == null) {
        break missingId;
      }

      id = R.id.item_local_speaker_name;
      TextView itemLocalSpeakerName = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalSpeakerName == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_loading_container;
      LinearLayout itemSpeakSpeakerLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerLoadingContainer == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_loading_img;
      ImageView itemSpeakSpeakerLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerLoadingImg == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_loading_tip;
      TextView itemSpeakSpeakerLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerLoadingTip == null) {
        break missingId;
      }

      id = R.id.item_status_placeholder_iv;
      ImageView itemStatusPlaceholderIv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusPlaceholderIv == null) {
        break missingId;
      }

      id = R.id.item_status_placeholder_ll;
      LinearLayout itemStatusPlaceholderLl = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusPlaceholderLl == null) {
        break missingId;
      }

      id = R.id.item_status_placeholder_tv;
      TextView itemStatusPlaceholderTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusPlaceholderTv == null) {
        break missingId;
      }

      id = R.id.screen_share_stub;
      ViewStub screenShareStub = ViewBindings.findChildViewById(rootView, id);
      if (screenShareStub == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind was given a
      // different root type. Unlike the cover player binding, this cast happens only after every
      // lookup has succeeded.
      return new BjyBaseLayoutItemVideoBinding((ConstraintLayout) rootView, coverViewStub,
          itemAwardContainer, itemAwardCount, itemAwardIcon, itemCdnResolution,
          itemLocalSpeakerAvatarContainer, itemLocalSpeakerName, itemSpeakSpeakerLoadingContainer,
          itemSpeakSpeakerLoadingImg, itemSpeakSpeakerLoadingTip, itemStatusPlaceholderIv,
          itemStatusPlaceholderLl, itemStatusPlaceholderTv, screenShareStub);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // it into a readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
