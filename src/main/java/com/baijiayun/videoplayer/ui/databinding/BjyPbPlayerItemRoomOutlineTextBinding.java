/*
 * Binds the outline text item layout: a page image, a placeholder LinearLayout, a text container,
 * and name and time texts, plus the root itself exposed a second time as an item container field.
 * Callers get an instance from inflate, which forwards the freshly inflated root to bind, or by
 * calling bind on an existing view. bind looks up five children by id in order and stops at the
 * first one missing, throwing a NullPointerException with that id's resource name. The root needs
 * no lookup, so a returned binding has all six public fields non-null.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbPlayerItemRoomOutlineTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bjplayerIvPptRoomOutlinePage;

  @NonNull
  public final LinearLayout bjplayerPptPlaceHolder;

  /**
   * Always the same object as rootView, because bind assigns it from the root cast rather than
   * from a child lookup.
   */
  @NonNull
  public final RelativeLayout bjplayerPptRoomOutLineItemContainer;

  @NonNull
  public final RelativeLayout bjplayerPptRoomOutLineTextContainer;

  @NonNull
  public final TextView bjplayerTvPptRoomOutlineName;

  @NonNull
  public final TextView bjplayerTvPptRoomOutlineTime;

  private BjyPbPlayerItemRoomOutlineTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bjplayerIvPptRoomOutlinePage,
      @NonNull LinearLayout bjplayerPptPlaceHolder,
      @NonNull RelativeLayout bjplayerPptRoomOutLineItemContainer,
      @NonNull RelativeLayout bjplayerPptRoomOutLineTextContainer,
      @NonNull TextView bjplayerTvPptRoomOutlineName,
      @NonNull TextView bjplayerTvPptRoomOutlineTime) {
    this.rootView = rootView;
    this.bjplayerIvPptRoomOutlinePage = bjplayerIvPptRoomOutlinePage;
    this.bjplayerPptPlaceHolder = bjplayerPptPlaceHolder;
    this.bjplayerPptRoomOutLineItemContainer = bjplayerPptRoomOutLineItemContainer;
    this.bjplayerPptRoomOutLineTextContainer = bjplayerPptRoomOutLineTextContainer;
    this.bjplayerTvPptRoomOutlineName = bjplayerTvPptRoomOutlineName;
    this.bjplayerTvPptRoomOutlineTime = bjplayerTvPptRoomOutlineTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbPlayerItemRoomOutlineTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbPlayerItemRoomOutlineTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_player_item_room_outline_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbPlayerItemRoomOutlineTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bjplayer_iv_ppt_room_outline_page;
      ImageView bjplayerIvPptRoomOutlinePage = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerIvPptRoomOutlinePage == null) {
        break missingId;
      }

      id = R.id.bjplayer_ppt_place_holder;
      LinearLayout bjplayerPptPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerPptPlaceHolder == null) {
        break missingId;
      }

      // There is no lookup here and id is left unchanged, because the item container is the root
      // itself. id still holds the placeholder's id, which was already found, and the next step
      // overwrites it before any failure can be reported.
      RelativeLayout bjplayerPptRoomOutLineItemContainer = (RelativeLayout) rootView;

      // If this lookup fails, the message names bjplayer_ppt_room_out_line_text_container, since
      // id is set just before the search.
      id = R.id.bjplayer_ppt_room_out_line_text_container;
      RelativeLayout bjplayerPptRoomOutLineTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerPptRoomOutLineTextContainer == null) {
        break missingId;
      }

      id = R.id.bjplayer_tv_ppt_room_outline_name;
      TextView bjplayerTvPptRoomOutlineName = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerTvPptRoomOutlineName == null) {
        break missingId;
      }

      id = R.id.bjplayer_tv_ppt_room_outline_time;
      TextView bjplayerTvPptRoomOutlineTime = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerTvPptRoomOutlineTime == null) {
        break missingId;
      }

      return new BjyPbPlayerItemRoomOutlineTextBinding((RelativeLayout) rootView,
          bjplayerIvPptRoomOutlinePage, bjplayerPptPlaceHolder, bjplayerPptRoomOutLineItemContainer,
          bjplayerPptRoomOutLineTextContainer, bjplayerTvPptRoomOutlineName,
          bjplayerTvPptRoomOutlineTime);
    }
    // Only reached through a break, so id is whatever was assigned last before the failed lookup;
    // the root-as-container step never sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
