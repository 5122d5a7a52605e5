/*
 * Binds the remote speaker item layout to typed fields. Both inflate overloads build the tree from
 * R.layout.bjy_base_item_view_speaker_remote and end in bind. bind looks up eight required child
 * views, including the network text and the video label image, and stores them with the
 * RelativeLayout root. If any view is missing, bind throws with that view's resource name and no
 * binding is created.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseItemViewSpeakerRemoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout itemSpeakSpeakerAvatarContainer;

  @NonNull
  public final TextView itemSpeakSpeakerAwardCountTv;

  @NonNull
  public final LinearLayout itemSpeakSpeakerLoadingContainer;

  @NonNull
  public final ImageView itemSpeakSpeakerLoadingImg;

  @NonNull
  public final TextView itemSpeakSpeakerLoadingTip;

  @NonNull
  public final TextView itemSpeakSpeakerName;

  @NonNull
  public final TextView itemSpeakSpeakerNetwork;

  @NonNull
  public final ImageView itemSpeakSpeakerVideoLabel;

  /**
   * Private constructor; bind is the only caller and passes views it has already checked for null.
   */
  private BjyBaseItemViewSpeakerRemoteBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout itemSpeakSpeakerAvatarContainer,
      @NonNull TextView itemSpeakSpeakerAwardCountTv,
      @NonNull LinearLayout itemSpeakSpeakerLoadingContainer,
      @NonNull ImageView itemSpeakSpeakerLoadingImg,
      @NonNull TextView itemSpeakSpeakerLoadingTip, @NonNull TextView itemSpeakSpeakerName,
      @NonNull TextView itemSpeakSpeakerNetwork, @NonNull ImageView itemSpeakSpeakerVideoLabel) {
    this.rootView = rootView;
    this.itemSpeakSpeakerAvatarContainer = itemSpeakSpeakerAvatarContainer;
    this.itemSpeakSpeakerAwardCountTv = itemSpeakSpeakerAwardCountTv;
    this.itemSpeakSpeakerLoadingContainer = itemSpeakSpeakerLoadingContainer;
    this.itemSpeakSpeakerLoadingImg = itemSpeakSpeakerLoadingImg;
    this.itemSpeakSpeakerLoadingTip = itemSpeakSpeakerLoadingTip;
    this.itemSpeakSpeakerName = itemSpeakSpeakerName;
    this.itemSpeakSpeakerNetwork = itemSpeakSpeakerNetwork;
    this.itemSpeakSpeakerVideoLabel = itemSpeakSpeakerVideoLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseItemViewSpeakerRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseItemViewSpeakerRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only provides layout params. Attaching is then a
    // separate addView, which needs a non-null parent whenever attachToParent is true, or it
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.bjy_base_item_view_speaker_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseItemViewSpeakerRemoteBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each one sets id first. A break therefore reports the
    // earliest missing view. If the name, network and video label views are all absent, only the
    // name's ID appears in the exception, since it is checked first.
    missingId: {
      id = R.id.item_speak_speaker_avatar_container;
      FrameLayout itemSpeakSpeakerAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerAvatarContainer == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_award_count_tv;
      TextView itemSpeakSpeakerAwardCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerAwardCountTv == null) {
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

      id = R.id.item_speak_speaker_name;
      TextView itemSpeakSpeakerName = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerName == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the views below rootView, so a view with this ID
      // on the root itself would not be found here.
      id = R.id.item_speak_speaker_network;
      TextView itemSpeakSpeakerNetwork = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerNetwork == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_video_label;
      ImageView itemSpeakSpeakerVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerVideoLabel == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException when bind receives a root of
      // another type. That check happens only after all eight lookups have succeeded.
      return new BjyBaseItemViewSpeakerRemoteBinding((RelativeLayout) rootView,
          itemSpeakSpeakerAvatarContainer, itemSpeakSpeakerAwardCountTv,
          itemSpeakSpeakerLoadingContainer, itemSpeakSpeakerLoadingImg, itemSpeakSpeakerLoadingTip,
          itemSpeakSpeakerName, itemSpeakSpeakerNetwork, itemSpeakSpeakerVideoLabel);
    }
    // Reached only through a break, when id still holds the failed lookup's ID. getResourceName
    // turns it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
