/*
 * Wraps the bjy_item_radio_button layout, whose root is itself the RadioButton, so the binding
 * holds no child fields and getRoot returns that button.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyItemRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private BjyItemRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_item_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemRadioButtonBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is for a null root, reported by a
    // NullPointerException that carries the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // Any root that is not a RadioButton fails this cast with ClassCastException.
      return new BjyItemRadioButtonBinding((RadioButton) rootView);
  }
}
