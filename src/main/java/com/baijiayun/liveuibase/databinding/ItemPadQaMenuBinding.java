/*
 * Wraps a layout whose root is itself a TextView, so binding needs no child lookups: the inflated
 * view is simply cast and stored. inflate inflates without attaching and then adds the view to the
 * parent only when attachToParent is true.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class ItemPadQaMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPadQaMenuBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPadQaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPadQaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is attached only below and only on request;
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_pad_qa_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPadQaMenuBinding bind(@NonNull View rootView) {
    // This is the only check made, since no child views are required.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException if the view given is not a TextView.
    return new ItemPadQaMenuBinding((TextView) rootView);
  }
}
