/*
 * Binds the bjysc_dialog_note layout: a RelativeLayout root, a CheckBox, a ConstraintLayout named
 * rlContainer, a TextView and two StateTextViews. inflate builds the hierarchy and passes it to
 * bind. bind takes the root itself as bjyscCommonDialogRootContainer, then looks up the five
 * children in a fixed order and stops at the first one that is absent.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.R;
import com.baijiayun.livebase.widgets.view.StateTextView;

public final class BjyscDialogNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot() and this field refer to one view.
   */
  @NonNull
  public final RelativeLayout bjyscCommonDialogRootContainer;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final TextView tvMainText;

  @NonNull
  public final StateTextView tvNegative;

  @NonNull
  public final StateTextView tvPositive;

  private BjyscDialogNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bjyscCommonDialogRootContainer, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout rlContainer, @NonNull TextView tvMainText,
      @NonNull StateTextView tvNegative, @NonNull StateTextView tvPositive) {
    this.rootView = rootView;
    this.bjyscCommonDialogRootContainer = bjyscCommonDialogRootContainer;
    this.checkbox = checkbox;
    this.rlContainer = rlContainer;
    this.tvMainText = tvMainText;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyscDialogNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyscDialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to the parent afterwards, so root is the RelativeLayout and not
    // the parent. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bjysc_dialog_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyscDialogNoteBinding bind(@NonNull View rootView) {
    // The root view doubles as the dialog root container.
    @NonNull RelativeLayout bjyscCommonDialogRootContainer = (RelativeLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is checkbox, rlContainer, tvMainText, tvNegative, tvPositive. If tvMainText is
    // missing, for example, id still holds R.id.tvMainText when the block is left. The two
    // StateTextViews are then never searched, and the exception names tvMainText.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      ConstraintLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tvMainText;
      TextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      StateTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      StateTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout has already failed with ClassCastException at the
      // container cast above, before any lookup, so this cast cannot fail.
      return new BjyscDialogNoteBinding((RelativeLayout) rootView,
          bjyscCommonDialogRootContainer, checkbox, rlContainer, tvMainText, tvNegative,
          tvPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
