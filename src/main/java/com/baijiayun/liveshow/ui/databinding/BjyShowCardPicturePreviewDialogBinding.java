/*
 * Binds the card picture preview layout: a preview image, a name, a description, action text, a
 * close icon and a divider. Either inflate method builds
 * R.layout.bjy_show_card_picture_preview_dialog and passes the root to bind. bind resolves six ids
 * in order and returns an instance only when all of them exist; otherwise it throws with the
 * resource name of the first missing one.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * Fields are final and filled once, by bind through the private constructor.
 */
public final class BjyShowCardPicturePreviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardActionTv;

  @NonNull
  public final AppCompatImageView cardCloseIv;

  @NonNull
  public final TextView cardDescribeTv;

  @NonNull
  public final TextView cardNameTv;

  @NonNull
  public final AppCompatImageView cardPreviewIv;

  /**
   * The divider_line id also appears in the common fragment binding; each binding looks ids up
   * only under its own root, so the two never pick up each other's view.
   */
  @NonNull
  public final View dividerLine;

  private BjyShowCardPicturePreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardActionTv, @NonNull AppCompatImageView cardCloseIv,
      @NonNull TextView cardDescribeTv, @NonNull TextView cardNameTv,
      @NonNull AppCompatImageView cardPreviewIv, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.cardActionTv = cardActionTv;
    this.cardCloseIv = cardCloseIv;
    this.cardDescribeTv = cardDescribeTv;
    this.cardNameTv = cardNameTv;
    this.cardPreviewIv = cardPreviewIv;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowCardPicturePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowCardPicturePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attaching, if requested,
    // happens by hand next, and then parent must not be null.
    View root = inflater.inflate(R.layout.bjy_show_card_picture_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static BjyShowCardPicturePreviewDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from this block jumps past the return to the throw, leaving id at the lookup that
    // failed.
    missingId: {
      id = R.id.card_action_tv;
      TextView cardActionTv = ViewBindings.findChildViewById(rootView, id);
      if (cardActionTv == null) {
        break missingId;
      }

      id = R.id.card_close_iv;
      AppCompatImageView cardCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (cardCloseIv == null) {
        break missingId;
      }

      id = R.id.card_describe_tv;
      TextView cardDescribeTv = ViewBindings.findChildViewById(rootView, id);
      if (cardDescribeTv == null) {
        break missingId;
      }

      id = R.id.card_name_tv;
      TextView cardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTv == null) {
        break missingId;
      }

      id = R.id.card_preview_iv;
      AppCompatImageView cardPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewIv == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or the cast throws.
      return new BjyShowCardPicturePreviewDialogBinding((ConstraintLayout) rootView, cardActionTv,
          cardCloseIv, cardDescribeTv, cardNameTv, cardPreviewIv, dividerLine);
    }
    // Example: if card_preview_iv is absent, the first four lookups pass and the fifth breaks, so
    // the message names card_preview_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
