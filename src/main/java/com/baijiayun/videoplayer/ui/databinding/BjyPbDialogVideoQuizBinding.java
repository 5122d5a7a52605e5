/*
 * Binds the video quiz dialog layout. Its ConstraintLayout root holds nested ConstraintLayout
 * containers for the quiz, its content and its result. It also holds title, type, confirm, skip,
 * back-off tip and analysis TextViews, illustration and result ImageViews, a RecyclerView of
 * options and a plain split View. Both inflate methods lead into bind, which looks up fourteen
 * child ids in turn and fails on the first absent one with a NullPointerException naming it. The
 * root is exposed twice, through getRoot and through videoQuizWindowContainer, and both refer to
 * the same object.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/**
 * A view binding class for the layout resource {@code R.layout.bjy_pb_dialog_video_quiz}.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class BjyPbDialogVideoQuizBinding implements ViewBinding {
  /**
   * Same object as videoQuizWindowContainer; bind assigns both from the one rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view at {@code R.id.video_quiz_backoff_tip}.
   */
  @NonNull
  public final TextView videoQuizBackoffTip;

  /**
   * A view at {@code R.id.video_quiz_confirm_tv}.
   */
  @NonNull
  public final TextView videoQuizConfirmTv;

  /**
   * A view at {@code R.id.video_quiz_container}.
   */
  @NonNull
  public final ConstraintLayout videoQuizContainer;

  /**
   * A view at {@code R.id.video_quiz_content_container}.
   */
  @NonNull
  public final ConstraintLayout videoQuizContentContainer;

  /**
   * A view at {@code R.id.video_quiz_illustration_iv}.
   */
  @NonNull
  public final ImageView videoQuizIllustrationIv;

  /**
   * A view at {@code R.id.video_quiz_options_recycler}.
   */
  @NonNull
  public final RecyclerView videoQuizOptionsRecycler;

  /**
   * A view at {@code R.id.video_quiz_result_analysis_tv}.
   */
  @NonNull
  public final TextView videoQuizResultAnalysisTv;

  /**
   * A view at {@code R.id.video_quiz_result_container}.
   */
  @NonNull
  public final ConstraintLayout videoQuizResultContainer;

  /**
   * A view at {@code R.id.video_quiz_result_iv}.
   */
  @NonNull
  public final ImageView videoQuizResultIv;

  /**
   * A view at {@code R.id.video_quiz_skip_tv}.
   */
  @NonNull
  public final TextView videoQuizSkipTv;

  /**
   * A view at {@code R.id.video_quiz_split}.
   */
  @NonNull
  public final View videoQuizSplit;

  /**
   * A view at {@code R.id.video_quiz_title_tv}.
   */
  @NonNull
  public final TextView videoQuizTitleTv;

  /**
   * A view at {@code R.id.video_quiz_type_tv}.
   */
  @NonNull
  public final TextView videoQuizTypeTv;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final ConstraintLayout videoQuizWindowContainer;

  /**
   * A view at {@code R.id.video_quiz_window_title}.
   */
  @NonNull
  public final TextView videoQuizWindowTitle;

  /**
   * Fifteen view arguments follow the root: the fourteen looked-up children plus the root again as
   * videoQuizWindowContainer, in the order bind finds them.
   */
  private BjyPbDialogVideoQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView videoQuizBackoffTip, @NonNull TextView videoQuizConfirmTv,
      @NonNull ConstraintLayout videoQuizContainer,
      @NonNull ConstraintLayout videoQuizContentContainer,
      @NonNull ImageView videoQuizIllustrationIv, @NonNull RecyclerView videoQuizOptionsRecycler,
      @NonNull TextView videoQuizResultAnalysisTv,
      @NonNull ConstraintLayout videoQuizResultContainer, @NonNull ImageView videoQuizResultIv,
      @NonNull TextView videoQuizSkipTv, @NonNull View videoQuizSplit,
      @NonNull TextView videoQuizTitleTv, @NonNull TextView videoQuizTypeTv,
      @NonNull ConstraintLayout videoQuizWindowContainer, @NonNull TextView videoQuizWindowTitle) {
    this.rootView = rootView;
    this.videoQuizBackoffTip = videoQuizBackoffTip;
    this.videoQuizConfirmTv = videoQuizConfirmTv;
    this.videoQuizContainer = videoQuizContainer;
    this.videoQuizContentContainer = videoQuizContentContainer;
    this.videoQuizIllustrationIv = videoQuizIllustrationIv;
    this.videoQuizOptionsRecycler = videoQuizOptionsRecycler;
    this.videoQuizResultAnalysisTv = videoQuizResultAnalysisTv;
    this.videoQuizResultContainer = videoQuizResultContainer;
    this.videoQuizResultIv = videoQuizResultIv;
    this.videoQuizSkipTv = videoQuizSkipTv;
    this.videoQuizSplit = videoQuizSplit;
    this.videoQuizTitleTv = videoQuizTitleTv;
    this.videoQuizTypeTv = videoQuizTypeTv;
    this.videoQuizWindowContainer = videoQuizWindowContainer;
    this.videoQuizWindowTitle = videoQuizWindowTitle;
  }

  /**
   * Returns rootView, the same instance as videoQuizWindowContainer, so either can be used to
   * attach or show the layout.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbDialogVideoQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbDialogVideoQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and attaches the root afterwards with addView
    // when requested. This way bind always gets the ConstraintLayout root rather than the parent.
    View root = inflater.inflate(R.layout.bjy_pb_dialog_video_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbDialogVideoQuizBinding bind(@NonNull View rootView) {
    // Tracks the current lookup; after a break it is the id that getResourceName reports.
    int id;
    missingId: {
      id = R.id.video_quiz_backoff_tip;
      TextView videoQuizBackoffTip = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizBackoffTip == null) {
        break missingId;
      }

      id = R.id.video_quiz_confirm_tv;
      TextView videoQuizConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizConfirmTv == null) {
        break missingId;
      }

      id = R.id.video_quiz_container;
      ConstraintLayout videoQuizContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizContainer == null) {
        break missingId;
      }

      id = R.id.video_quiz_content_container;
      ConstraintLayout videoQuizContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizContentContainer == null) {
        break missingId;
      }

      id = R.id.video_quiz_illustration_iv;
      ImageView videoQuizIllustrationIv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizIllustrationIv == null) {
        break missingId;
      }

      // The options list is found like any other view; this code sets no adapter or layout manager
      // on it.
      id = R.id.video_quiz_options_recycler;
      RecyclerView videoQuizOptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizOptionsRecycler == null) {
        break missingId;
      }

      id = R.id.video_quiz_result_analysis_tv;
      TextView videoQuizResultAnalysisTv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizResultAnalysisTv == null) {
        break missingId;
      }

      id = R.id.video_quiz_result_container;
      ConstraintLayout videoQuizResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizResultContainer == null) {
        break missingId;
      }

      id = R.id.video_quiz_result_iv;
      ImageView videoQuizResultIv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizResultIv == null) {
        break missingId;
      }

      id = R.id.video_quiz_skip_tv;
      TextView videoQuizSkipTv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizSkipTv == null) {
        break missingId;
      }

      // Typed as a plain View, so any widget carrying this id satisfies the lookup.
      id = R.id.video_quiz_split;
      View videoQuizSplit = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizSplit == null) {
        break missingId;
      }

      id = R.id.video_quiz_title_tv;
      TextView videoQuizTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizTitleTv == null) {
        break missingId;
      }

      id = R.id.video_quiz_type_tv;
      TextView videoQuizTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizTypeTv == null) {
        break missingId;
      }

      // No lookup happens here: the window container is the root itself, so id is not updated. If
      // the root is not a ConstraintLayout, this throws ClassCastException before
      // video_quiz_window_title is searched.
      ConstraintLayout videoQuizWindowContainer = (ConstraintLayout) rootView;

      // Last required child. Because it is searched after the root cast, a missing window title is
      // reported only for a ConstraintLayout root.
      id = R.id.video_quiz_window_title;
      TextView videoQuizWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizWindowTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same reference as
      // videoQuizWindowContainer.
      return new BjyPbDialogVideoQuizBinding((ConstraintLayout) rootView, videoQuizBackoffTip,
          videoQuizConfirmTv, videoQuizContainer, videoQuizContentContainer, videoQuizIllustrationIv,
          videoQuizOptionsRecycler, videoQuizResultAnalysisTv, videoQuizResultContainer,
          videoQuizResultIv, videoQuizSkipTv, videoQuizSplit, videoQuizTitleTv, videoQuizTypeTv,
          videoQuizWindowContainer, videoQuizWindowTitle);
    }
    // Worked case: if the layout lacks video_quiz_result_iv, the first eight lookups succeed and
    // id becomes R.id.video_quiz_result_iv. The break then skips the remaining five lookups, and
    // the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
