/*
 * Wraps the announcement dialog layout and looks up its confirm button and content text by id, so
 * callers get typed fields. inflate inflates without attaching, adds the root to the parent only
 * when asked, and then hands it to bind. bind throws when either view is missing and casts the
 * root to ConstraintLayout.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * Binds the announcement dialog (R.layout.bjy_show_ann_dialog): its text and its confirm button.
 */
public final class BjyShowAnnDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvAnnouncementContent;

  private BjyShowAnnDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView tvAnnouncementContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvAnnouncementContent = tvAnnouncementContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowAnnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is the layout root and not the
    // parent; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bjy_show_ann_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowAnnDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id, which becomes a
    // resource name in the exception message.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementContent;
      TextView tvAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementContent == null) {
        break missingId;
      }

      // Reached only when both views were found; a root that isn't a ConstraintLayout fails this
      // cast.
      return new BjyShowAnnDialogBinding((ConstraintLayout) rootView, btnConfirm, tvAnnouncementContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
