/*
 * Binds the cover player controller layout: the play state and zoom images, a pause image, a seek
 * bar, and four time or seek texts. inflate builds the tree from
 * R.layout.bjy_base_layout_cover_player_controller and passes it to bind. bind takes the root
 * ConstraintLayout itself as the bottom container and looks up the other eight views by ID.
 * Because of this, getRoot and coverPlayerControllerBottomContainer refer to the same object. A
 * missing view makes bind throw rather than return.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseLayoutCoverPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills both from the root that was passed in.
   * Changing its visibility or layout params changes the whole layout's root.
   */
  @NonNull
  public final ConstraintLayout coverPlayerControllerBottomContainer;

  @NonNull
  public final AppCompatImageView coverPlayerControllerImageViewPlayState;

  @NonNull
  public final AppCompatImageView coverPlayerControllerImageViewPlayZoom;

  @NonNull
  public final ImageView coverPlayerControllerPauseIv;

  @NonNull
  public final SeekBar coverPlayerControllerSeekBar;

  @NonNull
  public final TextView coverPlayerControllerSeekTotalTv;

  @NonNull
  public final TextView coverPlayerControllerSeekValueTv;

  @NonNull
  public final TextView coverPlayerControllerTextViewCurrTime;

  @NonNull
  public final TextView coverPlayerControllerTextViewTotalTime;

  /**
   * Private; bind is the only caller, and the first two arguments it passes are the same root
   * view.
   */
  private BjyBaseLayoutCoverPlayerControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coverPlayerControllerBottomContainer,
      @NonNull AppCompatImageView coverPlayerControllerImageViewPlayState,
      @NonNull AppCompatImageView coverPlayerControllerImageViewPlayZoom,
      @NonNull ImageView coverPlayerControllerPauseIv, @NonNull SeekBar coverPlayerControllerSeekBar,
      @NonNull TextView coverPlayerControllerSeekTotalTv,
      @NonNull TextView coverPlayerControllerSeekValueTv,
      @NonNull TextView coverPlayerControllerTextViewCurrTime,
      @NonNull TextView coverPlayerControllerTextViewTotalTime) {
    this.rootView = rootView;
    this.coverPlayerControllerBottomContainer = coverPlayerControllerBottomContainer;
    this.coverPlayerControllerImageViewPlayState = coverPlayerControllerImageViewPlayState;
    this.coverPlayerControllerImageViewPlayZoom = coverPlayerControllerImageViewPlayZoom;
    this.coverPlayerControllerPauseIv = coverPlayerControllerPauseIv;
    this.coverPlayerControllerSeekBar = coverPlayerControllerSeekBar;
    this.coverPlayerControllerSeekTotalTv = coverPlayerControllerSeekTotalTv;
    this.coverPlayerControllerSeekValueTv = coverPlayerControllerSeekValueTv;
    this.coverPlayerControllerTextViewCurrTime = coverPlayerControllerTextViewCurrTime;
    this.coverPlayerControllerTextViewTotalTime = coverPlayerControllerTextViewTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLayoutCoverPlayerControllerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLayoutCoverPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; when attachToParent is true, the root is attached below by
    // addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.bjy_base_layout_cover_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLayoutCoverPlayerControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bottom container is the root, so it is taken by cast instead of by ID lookup, since
      // findChildViewById only searches below rootView. This cast runs before any lookup, so a
      // root that is not a ConstraintLayout fails with ClassCastException before any missing-ID
      // check.
      ConstraintLayout coverPlayerControllerBottomContainer = (ConstraintLayout) rootView;

      // Each lookup sets id first, so after a break id names the first missing view in this order.
      // If the seek bar and both time texts are absent, the seek bar's ID is reported.
      id = R.id.cover_player_controller_image_view_play_state;
      AppCompatImageView coverPlayerControllerImageViewPlayState = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerImageViewPlayState == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_play_zoom;
      AppCompatImageView coverPlayerControllerImageViewPlayZoom = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerImageViewPlayZoom == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_pause_iv;
      ImageView coverPlayerControllerPauseIv = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerPauseIv == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_seek_bar;
      // Typed as the platform SeekBar, so the layout element with this ID must be a SeekBar or a
      // subclass. Otherwise the generic assignment fails with ClassCastException at run time.
      SeekBar coverPlayerControllerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSeekBar == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_seek_total_tv;
      TextView coverPlayerControllerSeekTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSeekTotalTv == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_seek_value_tv;
      TextView coverPlayerControllerSeekValueTv = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSeekValueTv == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_curr_time;
      TextView coverPlayerControllerTextViewCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTextViewCurrTime == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_total_time;
      TextView coverPlayerControllerTextViewTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTextViewTotalTime == null) {
        break missingId;
      }

      // The root is cast again here. It is passed both as rootView and as the bottom container, so
      // one object fills two fields.
      return new BjyBaseLayoutCoverPlayerControllerBinding((ConstraintLayout) rootView,
          coverPlayerControllerBottomContainer, coverPlayerControllerImageViewPlayState,
          coverPlayerControllerImageViewPlayZoom, coverPlayerControllerPauseIv,
          coverPlayerControllerSeekBar, coverPlayerControllerSeekTotalTv,
          coverPlayerControllerSeekValueTv, coverPlayerControllerTextViewCurrTime,
          coverPlayerControllerTextViewTotalTime);
    }
    // Reached only after a break. The resource name of the pending id makes the exception say
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
