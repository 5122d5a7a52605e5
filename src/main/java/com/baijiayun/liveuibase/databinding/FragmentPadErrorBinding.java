/*
 * Declares the abstract data-binding base for the fragment_pad_error layout: typed view fields,
 * two bindable variables for an ErrorFragmentModel and an ErrorPadFragment, and static factories.
 * Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this
 * layout's id. The overloads without a component parameter pass
 * DataBindingUtil.getDefaultComponent(). Setting the variables is left to subclasses through the
 * abstract setters, while the getters simply read the protected fields.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.error.ErrorFragmentModel;
import com.baijiayun.liveuibase.error.ErrorPadFragment;

public abstract class FragmentPadErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView liveBaseDialogMainDisplay;

  @NonNull
  public final RelativeLayout liveBaseDialogMainDisplayContainer;

  @NonNull
  public final TextView liveBaseDialogNegative;

  @NonNull
  public final TextView liveBaseDialogPositiveRed;

  @NonNull
  public final TextView liveBaseDialogTech;

  @NonNull
  public final RelativeLayout liveCommonDialogRootContainer;

  @Bindable
  protected ErrorFragmentModel mErrorModel;

  @Bindable
  protected ErrorPadFragment mErrorFragment;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding first, then stores
   * the view references, which are final and set only here.
   */
  protected FragmentPadErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView liveBaseDialogMainDisplay, RelativeLayout liveBaseDialogMainDisplayContainer,
      TextView liveBaseDialogNegative, TextView liveBaseDialogPositiveRed,
      TextView liveBaseDialogTech, RelativeLayout liveCommonDialogRootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveBaseDialogMainDisplay = liveBaseDialogMainDisplay;
    this.liveBaseDialogMainDisplayContainer = liveBaseDialogMainDisplayContainer;
    this.liveBaseDialogNegative = liveBaseDialogNegative;
    this.liveBaseDialogPositiveRed = liveBaseDialogPositiveRed;
    this.liveBaseDialogTech = liveBaseDialogTech;
    this.liveCommonDialogRootContainer = liveCommonDialogRootContainer;
  }

  public abstract void setErrorModel(@Nullable ErrorFragmentModel errorModel);

  @Nullable
  public ErrorFragmentModel getErrorModel() {
    return mErrorModel;
  }

  public abstract void setErrorFragment(@Nullable ErrorPadFragment errorFragment);

  @Nullable
  public ErrorPadFragment getErrorFragment() {
    return mErrorFragment;
  }

  @NonNull
  public static FragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here attachment is decided inside inflateInternal, which receives attachToRoot directly,
    // rather than by a separate addView call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPadErrorBinding>inflateInternal(inflater, R.layout.fragment_pad_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, passing the given component, which may be null,
    // straight through.
    return ViewDataBinding.<FragmentPadErrorBinding>inflateInternal(inflater, R.layout.fragment_pad_error, null, false, component);
  }

  @NonNull
  public static FragmentPadErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPadErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id, then casts the returned
    // binding to this abstract type.
    return (FragmentPadErrorBinding)bind(component, view, R.layout.fragment_pad_error);
  }
}
