/*
 * Binds the outline item layout, a single name text inside a LinearLayout root. Both inflate
 * overloads funnel into bind. bind looks up bjplayer_tv_ppt_name and wraps it together with the
 * root, or throws a NullPointerException carrying the id's resource name when the layout lacks it.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbPlayerItemPptRoomOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bjplayerTvPptName;

  private BjyPbPlayerItemPptRoomOutlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bjplayerTvPptName) {
    this.rootView = rootView;
    this.bjplayerTvPptName = bjplayerTvPptName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbPlayerItemPptRoomOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbPlayerItemPptRoomOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; inflating with attach true would return the
    // parent instead of this root.
    View root = inflater.inflate(R.layout.bjy_pb_player_item_ppt_room_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbPlayerItemPptRoomOutlineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bjplayer_tv_ppt_name;
      TextView bjplayerTvPptName = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerTvPptName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException here rather than the missing-view error.
      return new BjyPbPlayerItemPptRoomOutlineBinding((LinearLayout) rootView, bjplayerTvPptName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
