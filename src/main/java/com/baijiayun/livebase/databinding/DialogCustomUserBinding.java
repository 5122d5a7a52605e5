/*
 * Binds the dialog_custom_user layout: a LinearLayout root that also serves as container, plus a
 * ScrollView, an ImageView and four TextViews. inflate creates the views and calls bind. bind
 * casts the root first, then resolves six child ids in order, and returns the binding only when
 * every one is found.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.R;

public final class DialogCustomUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot(). It is never looked up by id, so it cannot be
   * reported missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView navigateTv;

  @NonNull
  public final TextView positiveTv;

  @NonNull
  public final TextView titleTv;

  private DialogCustomUserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ScrollView contentContainer,
      @NonNull TextView contentTv, @NonNull ImageView logoIv, @NonNull TextView navigateTv,
      @NonNull TextView positiveTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.container = container;
    this.contentContainer = contentContainer;
    this.contentTv = contentTv;
    this.logoIv = logoIv;
    this.navigateTv = navigateTv;
    this.positiveTv = positiveTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so that root stays the LinearLayout
    // that bind casts. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomUserBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    @NonNull LinearLayout container = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    // Order is content_container, content_tv, logo_iv, navigate_tv, positive_tv, title_tv. If
    // logo_iv is absent, for example, the block exits with id set to R.id.logo_iv. The last three
    // ids are then not checked, and the message reports logo_iv's resource name.
    missingId: {
      id = R.id.content_container;
      ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.navigate_tv;
      TextView navigateTv = ViewBindings.findChildViewById(rootView, id);
      if (navigateTv == null) {
        break missingId;
      }

      id = R.id.positive_tv;
      TextView positiveTv = ViewBindings.findChildViewById(rootView, id);
      if (positiveTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The container cast above already throws ClassCastException for a non-LinearLayout root
      // before any lookup, so this cast only repeats it.
      return new DialogCustomUserBinding((LinearLayout) rootView, container, contentContainer,
          contentTv, logoIv, navigateTv, positiveTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
