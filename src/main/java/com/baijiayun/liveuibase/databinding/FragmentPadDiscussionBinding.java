/*
 * Binds the fragment_pad_discussion layout to typed fields for a FrameLayout container, an image
 * view and a text view. inflate turns the layout into a view tree and passes its root to bind.
 * bind checks the three ids in order and either builds the binding through the private constructor
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class FragmentPadDiscussionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout discussionContainer;

  @NonNull
  public final AppCompatImageView ivDiscussionExit;

  @NonNull
  public final TextView tvDiscussionTitle;

  private FragmentPadDiscussionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout discussionContainer, @NonNull AppCompatImageView ivDiscussionExit,
      @NonNull TextView tvDiscussionTitle) {
    this.rootView = rootView;
    this.discussionContainer = discussionContainer;
    this.ivDiscussionExit = ivDiscussionExit;
    this.tvDiscussionTitle = tvDiscussionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root. Attaching, if requested,
    // happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadDiscussionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // On failure id holds the last id tried. If both discussion_container and tv_discussion_title
    // are absent, the message names discussion_container because it is checked first.
    missingId: {
      id = R.id.discussion_container;
      FrameLayout discussionContainer = ViewBindings.findChildViewById(rootView, id);
      if (discussionContainer == null) {
        break missingId;
      }

      id = R.id.iv_discussion_exit;
      AppCompatImageView ivDiscussionExit = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscussionExit == null) {
        break missingId;
      }

      id = R.id.tv_discussion_title;
      TextView tvDiscussionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussionTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of
      // returning a binding.
      return new FragmentPadDiscussionBinding((ConstraintLayout) rootView, discussionContainer,
          ivDiscussionExit, tvDiscussionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
