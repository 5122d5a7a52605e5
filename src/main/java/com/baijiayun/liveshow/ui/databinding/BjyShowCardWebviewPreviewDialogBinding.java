/*
 * Binds a card preview layout built around a BJWebViewImpl, with a name label, a close icon and a
 * scale icon. inflate builds R.layout.bjy_show_card_webview_preview_dialog and hands the root to
 * bind, which resolves four ids in a fixed order. A complete set yields an instance whose fields
 * never change, while any gap throws with the missing id's name.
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

import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveshow.ui.R;

/**
 * Only bind can create instances, through the private constructor, so each public field is
 * non-null once an instance exists.
 */
public final class BjyShowCardWebviewPreviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cardCloseIv;

  @NonNull
  public final TextView cardNameTv;

  @NonNull
  public final BJWebViewImpl cardPreviewWebview;

  @NonNull
  public final AppCompatImageView cardScaleIv;

  private BjyShowCardWebviewPreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cardCloseIv, @NonNull TextView cardNameTv,
      @NonNull BJWebViewImpl cardPreviewWebview, @NonNull AppCompatImageView cardScaleIv) {
    this.rootView = rootView;
    this.cardCloseIv = cardCloseIv;
    this.cardNameTv = cardNameTv;
    this.cardPreviewWebview = cardPreviewWebview;
    this.cardScaleIv = cardScaleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowCardWebviewPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root carries no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowCardWebviewPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always the layout root, even when a parent
    // is given.
    View root = inflater.inflate(R.layout.bjy_show_card_webview_preview_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null here because addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowCardWebviewPreviewDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks to the throw below, with id naming the view that was missing.
    missingId: {
      id = R.id.card_close_iv;
      AppCompatImageView cardCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (cardCloseIv == null) {
        break missingId;
      }

      id = R.id.card_name_tv;
      TextView cardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTv == null) {
        break missingId;
      }

      id = R.id.card_preview_webview;
      // The web view is found like any other view; bind does not load or configure content in it.
      BJWebViewImpl cardPreviewWebview = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewWebview == null) {
        break missingId;
      }

      id = R.id.card_scale_iv;
      AppCompatImageView cardScaleIv = ViewBindings.findChildViewById(rootView, id);
      if (cardScaleIv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new BjyShowCardWebviewPreviewDialogBinding((ConstraintLayout) rootView, cardCloseIv,
          cardNameTv, cardPreviewWebview, cardScaleIv);
    }
    // Example: a layout lacking card_scale_iv passes three lookups and breaks on the fourth, so
    // the message names card_scale_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
