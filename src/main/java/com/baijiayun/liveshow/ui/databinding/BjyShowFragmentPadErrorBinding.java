/*
 * Binds the pad error layout to typed view references and two bindable variables: an
 * ErrorFragmentModel and the LiveShowErrorFragment that owns the screen. The six views are stored
 * once at construction. A subclass implements the two setters so it can mark a change before the
 * views are refreshed. Every inflate and bind overload ends in ViewDataBinding, and the shorter
 * forms supply DataBindingUtil's default component.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.error.LiveShowErrorFragment;
import com.baijiayun.liveuibase.error.ErrorFragmentModel;

public abstract class BjyShowFragmentPadErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fragmentErrorBack;

  @NonNull
  public final TextView fragmentErrorReason;

  @NonNull
  public final TextView fragmentErrorRetry;

  @NonNull
  public final TextView fragmentErrorSuggestion;

  @NonNull
  public final TextView fragmentErrorTitle;

  @NonNull
  public final TextView tvLogo;

  /**
   * Held here so getErrorModel can return it, but written only through the abstract setter, which
   * lets the implementing class flag the change and schedule a refresh.
   */
  @Bindable
  protected ErrorFragmentModel mErrorModel;

  /**
   * Receives the back and retry clicks and decides the logo visibility, once the implementing
   * class has read it.
   */
  @Bindable
  protected LiveShowErrorFragment mErrorFragment;

  /**
   * The view arguments are stored exactly as passed; the implementing class casts them from its
   * mapped view array before calling this. _localFieldCount is forwarded so ViewDataBinding knows
   * how many observable fields to track.
   */
  protected BjyShowFragmentPadErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fragmentErrorBack, TextView fragmentErrorReason, TextView fragmentErrorRetry,
      TextView fragmentErrorSuggestion, TextView fragmentErrorTitle, TextView tvLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentErrorBack = fragmentErrorBack;
    this.fragmentErrorReason = fragmentErrorReason;
    this.fragmentErrorRetry = fragmentErrorRetry;
    this.fragmentErrorSuggestion = fragmentErrorSuggestion;
    this.fragmentErrorTitle = fragmentErrorTitle;
    this.tvLogo = tvLogo;
  }

  public abstract void setErrorModel(@Nullable ErrorFragmentModel errorModel);

  @Nullable
  public ErrorFragmentModel getErrorModel() {
    return mErrorModel;
  }

  public abstract void setErrorFragment(@Nullable LiveShowErrorFragment errorFragment);

  @Nullable
  public LiveShowErrorFragment getErrorFragment() {
    return mErrorFragment;
  }

  @NonNull
  public static BjyShowFragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether ViewDataBinding adds the inflated
    // view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BjyShowFragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BjyShowFragmentPadErrorBinding>inflateInternal(inflater, R.layout.bjy_show_fragment_pad_error, root, attachToRoot, component);
  }

  @NonNull
  public static BjyShowFragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BjyShowFragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container layout params are applied during inflation.
    return ViewDataBinding.<BjyShowFragmentPadErrorBinding>inflateInternal(inflater, R.layout.bjy_show_fragment_pad_error, null, false, component);
  }

  public static BjyShowFragmentPadErrorBinding bind(@NonNull View view) {
    // For a view tree already inflated from bjy_show_fragment_pad_error, for example one created
    // without this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BjyShowFragmentPadErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind helper returns the base binding type, so the result is cast to this layout's
    // class.
    return (BjyShowFragmentPadErrorBinding)bind(component, view, R.layout.bjy_show_fragment_pad_error);
  }
}
