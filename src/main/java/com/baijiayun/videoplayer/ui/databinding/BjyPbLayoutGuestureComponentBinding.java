/*
 * Wraps the gesture overlay layout, a RelativeLayout root with brightness, fast-forward and volume
 * boxes plus their text and image views, in one object whose fields point straight at those views.
 * Both inflate overloads end in bind, which resolves every child by id in the order the fields are
 * declared and hands them to the private constructor. Either all eight views are found and an
 * instance is returned, or bind throws naming the first id it could not find, so no partly filled
 * binding exists.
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

public final class BjyPbLayoutGuestureComponentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact view passed to bind, only cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds a descendant of rootView found in bind; none can be null, because bind
   * throws before reaching the constructor when any lookup fails.
   */
  @NonNull
  public final LinearLayout coverPlayerGestureOperationBrightnessBox;

  @NonNull
  public final TextView coverPlayerGestureOperationBrightnessText;

  @NonNull
  public final LinearLayout coverPlayerGestureOperationFastForwardBox;

  @NonNull
  public final TextView coverPlayerGestureOperationFastForwardTextViewProgressTime;

  @NonNull
  public final ImageView coverPlayerGestureOperationFastForwardTextViewStepTime;

  @NonNull
  public final LinearLayout coverPlayerGestureOperationVolumeBox;

  @NonNull
  public final ImageView coverPlayerGestureOperationVolumeIcon;

  @NonNull
  public final TextView coverPlayerGestureOperationVolumeText;

  private BjyPbLayoutGuestureComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout coverPlayerGestureOperationBrightnessBox,
      @NonNull TextView coverPlayerGestureOperationBrightnessText,
      @NonNull LinearLayout coverPlayerGestureOperationFastForwardBox,
      @NonNull TextView coverPlayerGestureOperationFastForwardTextViewProgressTime,
      @NonNull ImageView coverPlayerGestureOperationFastForwardTextViewStepTime,
      @NonNull LinearLayout coverPlayerGestureOperationVolumeBox,
      @NonNull ImageView coverPlayerGestureOperationVolumeIcon,
      @NonNull TextView coverPlayerGestureOperationVolumeText) {
    this.rootView = rootView;
    this.coverPlayerGestureOperationBrightnessBox = coverPlayerGestureOperationBrightnessBox;
    this.coverPlayerGestureOperationBrightnessText = coverPlayerGestureOperationBrightnessText;
    this.coverPlayerGestureOperationFastForwardBox = coverPlayerGestureOperationFastForwardBox;
    this.coverPlayerGestureOperationFastForwardTextViewProgressTime = coverPlayerGestureOperationFastForwardTextViewProgressTime;
    this.coverPlayerGestureOperationFastForwardTextViewStepTime = coverPlayerGestureOperationFastForwardTextViewStepTime;
    this.coverPlayerGestureOperationVolumeBox = coverPlayerGestureOperationVolumeBox;
    this.coverPlayerGestureOperationVolumeIcon = coverPlayerGestureOperationVolumeIcon;
    this.coverPlayerGestureOperationVolumeText = coverPlayerGestureOperationVolumeText;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no LayoutParams until a later addView
   * supplies them.
   */
  @NonNull
  public static BjyPbLayoutGuestureComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutGuestureComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater builds LayoutParams of the parent's type; attaching
    // stays false here so inflate returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.bjy_pb_layout_guesture_component, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required id is missing the exception is thrown with the
    // root already attached.
    return bind(root);
  }

  /**
   * findChildViewById searches the root's descendants, not the root itself, and id is set before
   * each lookup so that a break leaves it holding the id that failed.
   */
  @NonNull
  public static BjyPbLayoutGuestureComponentBinding bind(@NonNull View rootView) {
    int id;
    // The success path returns from inside this labeled block, so the lines after it run only when
    // a lookup breaks out.
    missingId: {
      id = R.id.cover_player_gesture_operation_brightness_box;
      // The lookup is generic, so a view with this id but another class raises ClassCastException
      // here instead of counting as a miss.
      LinearLayout coverPlayerGestureOperationBrightnessBox = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationBrightnessBox == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_brightness_text;
      TextView coverPlayerGestureOperationBrightnessText = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationBrightnessText == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_fast_forward_box;
      LinearLayout coverPlayerGestureOperationFastForwardBox = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationFastForwardBox == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time;
      TextView coverPlayerGestureOperationFastForwardTextViewProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationFastForwardTextViewProgressTime == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_fast_forward_text_view_step_time;
      ImageView coverPlayerGestureOperationFastForwardTextViewStepTime = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationFastForwardTextViewStepTime == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_volume_box;
      LinearLayout coverPlayerGestureOperationVolumeBox = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationVolumeBox == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_volume_icon;
      ImageView coverPlayerGestureOperationVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationVolumeIcon == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_volume_text;
      TextView coverPlayerGestureOperationVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationVolumeText == null) {
        break missingId;
      }

      // The root type is checked only after all eight lookups; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new BjyPbLayoutGuestureComponentBinding((RelativeLayout) rootView,
          coverPlayerGestureOperationBrightnessBox, coverPlayerGestureOperationBrightnessText,
          coverPlayerGestureOperationFastForwardBox,
          coverPlayerGestureOperationFastForwardTextViewProgressTime,
          coverPlayerGestureOperationFastForwardTextViewStepTime,
          coverPlayerGestureOperationVolumeBox, coverPlayerGestureOperationVolumeIcon,
          coverPlayerGestureOperationVolumeText);
    }
    // getResourceName gives the full package:type/entry form, so a layout lacking only the volume
    // text yields a message ending in id/cover_player_gesture_operation_volume_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
