/*
 * Binds the bjy_pb_activity_playback layout, a ConstraintLayout root with fifteen typed children.
 * The children include drag layouts, video views, a gift view and container, chat and menu icons,
 * and a nested layout exposed as BjyPbLayoutAlbumEmptyBinding. inflate produces the tree and hands
 * it to bind. bind looks up each child by ID in a fixed order and wraps the album empty view in
 * its own binding. The root itself is reused as pbRoomRootContainer instead of being searched for.
 * The holder is built only when every lookup succeeds; otherwise bind throws with the first
 * missing ID's resource name.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.baijiayun.videoplayer.ui.widget.CustomerGiftView;
import com.baijiayun.liveuibase.widgets.DragFrameLayout;

@SuppressWarnings({"ununsed", "NullableProblems"})
public final class BjyPbActivityPlaybackBinding implements ViewBinding {
  // Same object as pbRoomRootContainer; both come from the view passed to bind.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DragFrameLayout activityCloudVideoContainer;

  @NonNull
  public final DragFrameLayout activityDialogQuestionTool;

  // Exposed as a nested binding, so callers reach that layout's children through this object
  // rather than through a plain View.
  @NonNull
  public final BjyPbLayoutAlbumEmptyBinding albumEmptyView;

  @NonNull
  public final FrameLayout flPbChatContentContainer;

  @NonNull
  public final BJYPlaybackContainer flPbContainerBig;

  @NonNull
  public final ImageView fragmentLeftMenuAnnouncement;

  @NonNull
  public final ImageView fragmentLeftMenuQuestionAnswer;

  @NonNull
  public final ImageView ivPbChatSwitch;

  @NonNull
  public final BJYVideoView pbBjyCloudVideoView;

  @NonNull
  public final LinearLayout pbBjyGiftContainer;

  @NonNull
  public final CustomerGiftView pbBjyGiftView;

  @NonNull
  public final BJYVideoView pbBjyVideoview;

  // Not looked up by ID; bind assigns the root view here, so this field and getRoot() return the
  // same ConstraintLayout.
  @NonNull
  public final ConstraintLayout pbRoomRootContainer;

  @NonNull
  public final ImageView switchIv;

  @NonNull
  public final DragFrameLayout videoDragLayout;

  private BjyPbActivityPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragFrameLayout activityCloudVideoContainer,
      @NonNull DragFrameLayout activityDialogQuestionTool,
      @NonNull BjyPbLayoutAlbumEmptyBinding albumEmptyView,
      @NonNull FrameLayout flPbChatContentContainer, @NonNull BJYPlaybackContainer flPbContainerBig,
      @NonNull ImageView fragmentLeftMenuAnnouncement,
      @NonNull ImageView fragmentLeftMenuQuestionAnswer,
      @NonNull ImageView ivPbChatSwitch, @NonNull BJYVideoView pbBjyCloudVideoView,
      @NonNull LinearLayout pbBjyGiftContainer, @NonNull CustomerGiftView pbBjyGiftView,
      @NonNull BJYVideoView pbBjyVideoview, @NonNull ConstraintLayout pbRoomRootContainer,
      @NonNull ImageView switchIv, @NonNull DragFrameLayout videoDragLayout) {
    this.rootView = rootView;
    this.activityCloudVideoContainer = activityCloudVideoContainer;
    this.activityDialogQuestionTool = activityDialogQuestionTool;
    this.albumEmptyView = albumEmptyView;
    this.flPbChatContentContainer = flPbChatContentContainer;
    this.flPbContainerBig = flPbContainerBig;
    this.fragmentLeftMenuAnnouncement = fragmentLeftMenuAnnouncement;
    this.fragmentLeftMenuQuestionAnswer = fragmentLeftMenuQuestionAnswer;
    this.ivPbChatSwitch = ivPbChatSwitch;
    this.pbBjyCloudVideoView = pbBjyCloudVideoView;
    this.pbBjyGiftContainer = pbBjyGiftContainer;
    this.pbBjyGiftView = pbBjyGiftView;
    this.pbBjyVideoview = pbBjyVideoview;
    this.pbRoomRootContainer = pbRoomRootContainer;
    this.switchIv = switchIv;
    this.videoDragLayout = videoDragLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. A parent, if given,
    // only supplies layout params until it is added below. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.bjy_pb_activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbActivityPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup. Any break leaves it naming the first child that was not
    // found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.activity_cloud_video_container;
      DragFrameLayout activityCloudVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCloudVideoContainer == null) {
        break missingId;
      }

      id = R.id.activity_dialog_question_tool;
      DragFrameLayout activityDialogQuestionTool = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogQuestionTool == null) {
        break missingId;
      }

      id = R.id.album_empty_view;
      // Looked up as a plain View because it is converted into its own binding on the next step
      // instead of being stored directly.
      View albumEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (albumEmptyView == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind, which runs before the remaining lookups. If that
      // call throws, the later IDs are never checked.
      BjyPbLayoutAlbumEmptyBinding binding_albumEmptyView = BjyPbLayoutAlbumEmptyBinding.bind(albumEmptyView);

      id = R.id.fl_pb_chat_content_container;
      FrameLayout flPbChatContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPbChatContentContainer == null) {
        break missingId;
      }

      id = R.id.fl_pb_container_big;
      BJYPlaybackContainer flPbContainerBig = ViewBindings.findChildViewById(rootView, id);
      if (flPbContainerBig == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_announcement;
      ImageView fragmentLeftMenuAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftMenuAnnouncement == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_question_answer;
      ImageView fragmentLeftMenuQuestionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftMenuQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.iv_pb_chat_switch;
      ImageView ivPbChatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPbChatSwitch == null) {
        break missingId;
      }

      id = R.id.pb_bjy_cloud_video_view;
      BJYVideoView pbBjyCloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyCloudVideoView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_container;
      LinearLayout pbBjyGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyGiftContainer == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_view;
      CustomerGiftView pbBjyGiftView = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyGiftView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_videoview;
      BJYVideoView pbBjyVideoview = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyVideoview == null) {
        break missingId;
      }

      // Uses the root directly rather than a lookup, so this step cannot hit the missing-ID path.
      // The cast requires a ConstraintLayout root.
      ConstraintLayout pbRoomRootContainer = (ConstraintLayout) rootView;

      id = R.id.switch_iv;
      ImageView switchIv = ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.video_drag_layout;
      DragFrameLayout videoDragLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoDragLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen ID lookups returned non-null. The same cast root is passed
      // both as rootView and as pbRoomRootContainer.
      return new BjyPbActivityPlaybackBinding((ConstraintLayout) rootView,
          activityCloudVideoContainer, activityDialogQuestionTool, binding_albumEmptyView,
          flPbChatContentContainer, flPbContainerBig, fragmentLeftMenuAnnouncement,
          fragmentLeftMenuQuestionAnswer, ivPbChatSwitch, pbBjyCloudVideoView,
          pbBjyGiftContainer, pbBjyGiftView, pbBjyVideoview,
          pbRoomRootContainer, switchIv, videoDragLayout);
    }
    // Example: if every view up to pb_bjy_videoview exists but switch_iv does not, id holds
    // switch_iv. Its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
