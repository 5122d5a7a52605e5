/*
 * View binding for the common window title layout, which exposes only its ConstraintLayout root.
 * inflate inflates without attaching, adds the view to the parent by hand if asked, and then calls
 * bind. bind wraps the root after a null check.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

/**
 * Binding of the common window title included by the red-packet result; no code reads its views,
 * so it wraps the ConstraintLayout root.
 */
public final class UibaseWindowCommonTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private UibaseWindowCommonTitleLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UibaseWindowCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UibaseWindowCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the returned root the layout itself. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.uibase_window_common_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UibaseWindowCommonTitleLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with "rootView" as the message; a root that is not a ConstraintLayout
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UibaseWindowCommonTitleLayoutBinding((ConstraintLayout) rootView);
  }
}
