/*
 * Inflates the bjy_pb_fragment_comment layout and holds typed references to its ConstraintLayout
 * root and seven descendants: image and text views, a RecyclerView, a RelativeLayout, an
 * AppCompatImageView and a SmartRefreshLayout. Control runs from inflate to bind to the private
 * constructor. bind returns only when all seven ids resolve, so no public field is ever null;
 * otherwise it throws, naming the missing id.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BjyPbFragmentCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentEmptyIv;

  @NonNull
  public final TextView commentEmptyTv;

  @NonNull
  public final RecyclerView commentRecycler;

  @NonNull
  public final RelativeLayout commentRl;

  @NonNull
  public final AppCompatImageView openCommentExpressionIv;

  @NonNull
  public final TextView openCommentTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only bind calls this, after every lookup has succeeded. The root is kept private and exposed
   * through getRoot.
   */
  private BjyPbFragmentCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentEmptyIv, @NonNull TextView commentEmptyTv,
      @NonNull RecyclerView commentRecycler, @NonNull RelativeLayout commentRl,
      @NonNull AppCompatImageView openCommentExpressionIv, @NonNull TextView openCommentTv,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.commentEmptyIv = commentEmptyIv;
    this.commentEmptyTv = commentEmptyTv;
    this.commentRecycler = commentRecycler;
    this.commentRl = commentRl;
    this.openCommentExpressionIv = openCommentExpressionIv;
    this.openCommentTv = openCommentTv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbFragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to inflate, so the returned view
    // is always the layout root that bind expects. A true value with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bjy_pb_fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbFragmentCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out with id still
    // set to that view's id. Lookups run in field order, so if only refreshLayout is absent, the
    // six earlier ones succeed and the message names refreshLayout.
    missingId: {
      id = R.id.comment_empty_iv;
      ImageView commentEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (commentEmptyIv == null) {
        break missingId;
      }

      id = R.id.comment_empty_tv;
      TextView commentEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (commentEmptyTv == null) {
        break missingId;
      }

      id = R.id.comment_recycler;
      RecyclerView commentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentRecycler == null) {
        break missingId;
      }

      id = R.id.comment_rl;
      RelativeLayout commentRl = ViewBindings.findChildViewById(rootView, id);
      if (commentRl == null) {
        break missingId;
      }

      id = R.id.open_comment_expression_iv;
      AppCompatImageView openCommentExpressionIv = ViewBindings.findChildViewById(rootView, id);
      if (openCommentExpressionIv == null) {
        break missingId;
      }

      id = R.id.open_comment_tv;
      TextView openCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (openCommentTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new BjyPbFragmentCommentBinding((ConstraintLayout) rootView, commentEmptyIv,
          commentEmptyTv, commentRecycler, commentRl, openCommentExpressionIv, openCommentTv,
          refreshLayout);
    }
    // getResourceName maps the int id back to its full resource name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
